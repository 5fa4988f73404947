package com.torvodor.yoop.zdbvender.common.util;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.entity.AttachmentsBean;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.rpc.HttpDataInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** Looks up the photos attached to a sheet; a sheet without photos gives null. */
public class SearchAttachmentsUtils {

    interface AttachmentService {
        @GET("common/query/attachments")
        Call<BaseNewResponse<AttachmentsBean>> query(@Query("sheetid") long sheetId, @Query("type") String type);
    }

    public static void searchAttachments(long sheetId, String type, final HttpDataInterface<AttachmentsBean> callback) {
        NetworkUtil.getDefaultRetrofitInstance().create(AttachmentService.class).query(sheetId, type)
                .enqueue(new Callback<BaseNewResponse<AttachmentsBean>>() {
                    @Override
                    public void onResponse(Call<BaseNewResponse<AttachmentsBean>> call, Response<BaseNewResponse<AttachmentsBean>> response) {
                        BaseNewResponse<AttachmentsBean> body = response.body();
                        if (body != null && body.isSuccess()) {
                            callback.success(body.getResult());
                        } else {
                            callback.fail(body == null ? "附件查询失败" : body.getRetMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseNewResponse<AttachmentsBean>> call, Throwable t) {
                        callback.fail(NetworkUtil.getHttpExceptionMessage(t));
                    }
                });
    }
}
