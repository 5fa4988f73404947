/*
 * Shows a full-width drop-down list of ListPopupBean entries that closes when an entry or the
 * bottom image is tapped. The window keeps its own list, which the adapter was built over, so
 * changeData and setData change that list in place and then ask the adapter to redraw. A tap
 * passes the bean at that position to the listener, if one is registered, and then dismisses the
 * window. On API 24 and above, showAsDropDown sizes the window to reach from the anchor's bottom
 * edge to the bottom of the screen.
 */
package com.torvodor.yoop.zdbvender.common.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.torvodor.yoop.zdbvender.R;

import java.util.ArrayList;
import java.util.List;

public class ListPopupWindow extends PopupWindow {
    private Context mContext;
    private List<ListPopupBean> list = new ArrayList<>();
    private ListPopupAdapter adapter;
    private OnPopupWindowClickListener listener;
    /**
     * Bottom image of the layout; tapping it only dismisses the window.
     */
    private ImageView dlg_lv_mb_boottom;

    public ListPopupWindow(Context context) {
        super(context);
        mContext = context;
        initView();
    }



    @Override
    public void showAsDropDown(View anchor) {
        //Android 7.0 及以上才起作用
        if (Build.VERSION.SDK_INT >= 24) {
            //布局区域
            Rect rect = new Rect();
            // Gets the anchor's visible rectangle in screen coordinates.
            anchor.getGlobalVisibleRect(rect);
            // The height is the screen height minus the anchor's bottom edge: with a 1920-pixel
            // screen and an anchor ending at 300, the window is 1620 pixels tall.
            int heigh = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            //设置高度
            setHeight(heigh);
        }
        super.showAsDropDown(anchor);
    }

    private void initView() {
        LayoutInflater mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupWindowView = mLayoutInflater.inflate(R.layout.list_popupwindow, null);
        setContentView(popupWindowView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(false);
        // An empty background drawable is set so that, with outside touches enabled on the next
        // line, a tap outside the window dismisses it.
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        adapter = new ListPopupAdapter(mContext, list);
        ListView listView = (ListView) popupWindowView.findViewById(R.id.popupwindow);
        dlg_lv_mb_boottom = (ImageView) popupWindowView.findViewById(R.id.dlg_lv_mb_boottom);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // The bean is read from the window's own list, so positions match what
                    // changeData last loaded.
                    listener.onPopupWindowItemClick(list.get(position));
                }
                dismiss();
            }
        });

        dlg_lv_mb_boottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public void setOnPopupWindowClickListener(OnPopupWindowClickListener listener) {
        this.listener = listener;
    }

    public interface OnPopupWindowClickListener {
        void onPopupWindowItemClick(ListPopupBean bean);
    }

    /**
     * Replaces the contents rather than the list object, because the adapter holds this same list.
     */
    public void changeData(List<ListPopupBean> mList) {
        list.clear();
        list.addAll(mList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Marks only the entries whose pId equals selectpid as selected.
     */
    public void setData(int selectpid, String middleText) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getpId() == selectpid) {
                    list.get(i).setSelect(true);
                } else {
                    list.get(i).setSelect(false);
                }
                // Middle text is changed only when a non-empty text is given: matching entries get
                // it and all others are blanked, while an empty or null text leaves every middle
                // text as it was.
                if (middleText != null && !middleText.equals("")) {
                    if (list.get(i).getpId() == selectpid) {
                        list.get(i).setMiddleText(middleText);
                    } else {
                        list.get(i).setMiddleText("");
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void setSelect(int selectpid) {
        for (int i = 0; i < list.size(); i++) {
        }
    }
}
