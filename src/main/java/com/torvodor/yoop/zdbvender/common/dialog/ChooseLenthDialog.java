package com.torvodor.yoop.zdbvender.common.dialog;

import android.content.Context;

import com.torvodor.ypb.proto.common.response.QueryParaListResponse;

import java.util.List;

/**
 * Picks the print width; the same list pick as ChooseStateDialog.
 */
public class ChooseLenthDialog extends ChooseStateDialog {
    public ChooseLenthDialog(Context context, int themeResId, String current, List<QueryParaListResponse.ParaDto> list) {
        super(context, themeResId, current, list);
    }
}
