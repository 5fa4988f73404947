/*
 * Turns CheckProcessModel listener callbacks into view calls, sorting each result into three
 * outcomes: a successful response goes to onSuccess, a server rejection or a missing body goes to
 * onShow with a message, and a transport failure goes to onFailure with the model's text. The
 * presenter owns one model for its whole life, and dettach both releases the views and cancels the
 * model's calls. Submit, audit and delete carry no data back, so on success they call onSuccess
 * with null and then show a fixed confirmation text.
 */
package com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.presenter;

import android.content.Context;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean.CheckProcessAuditRequest;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean.CheckProcessDeleteRequest;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean.CheckProcessDetailsBean;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean.CheckProcessListResponseBean;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean.CheckProcessSubmitRequest;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.model.CheckProcessModel;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.view.CheckProcessDetailsView;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.view.CheckProcessListView;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.view.TaskCountView;

import java.util.List;
import java.util.Map;

/**
 * Connects CheckProcessModel to up to three views. Task count results go to TaskCountView and list
 * results go to CheckProcessListView. Details, submit, audit and delete results go to
 * CheckProcessDetailsView. The matching attach must run before a query, or its results are dropped.
 * Results that arrive after dettach are dropped as well.
 */
public class CheckProcessPresenter {

    private Context mContext;
    /**
     * Each view field is null until its attach runs and again after dettach; every callback checks
     * its own field before touching the view.
     */
    private CheckProcessListView mProcessListView;
    private CheckProcessDetailsView mDetailsView;
    private TaskCountView mTaskCountView;
    private CheckProcessModel mProcessModel;


    public CheckProcessPresenter(Context context) {
        this.mContext = context;
        // The model is created once and never replaced; destory only clears its calls, so queries
        // after dettach still go through this same instance.
        mProcessModel = new CheckProcessModel();
    }

    public void attach(CheckProcessListView view) {
        mProcessListView = view;
    }

    public void attach(CheckProcessDetailsView view) {
        mDetailsView = view;
    }

    public void attach(TaskCountView view) {
        mTaskCountView = view;
    }

    /**
     * Clearing the views before cancelling means that results still in flight, including the
     * loadFailure Retrofit sends for each cancelled call, hit the null guards and are dropped.
     */
    public void dettach() {
        if (mProcessListView != null) {
            mProcessListView = null;
        }

        if (mDetailsView != null) {
            mDetailsView = null;
        }

        if (mTaskCountView != null) {
            mTaskCountView = null;
        }

        mProcessModel.destory();
    }

    public void queryTaskCount() {
        // The listener is typed with the full response so the success flag and server message can
        // be read before the result is unwrapped.
        mProcessModel.queryTaskCount(new CheckProcessModel.OnLoadResultListener<BaseNewResponse<Integer>>() {
            @Override
            public void loadSuccess(BaseNewResponse<Integer> response) {
                if (mTaskCountView == null) return;
                if (response != null) {
                    if (response.isSuccess()) {
                        // Only a successful response has its Integer result unboxed and passed on
                        // as an int; an unsuccessful one shows the server's message instead.
                        mTaskCountView.onSuccess(response.getResult().intValue());
                    } else {
                        mTaskCountView.onShow(response.getRetMsg());
                    }
                } else {
                    // A null body means an HTTP response arrived with nothing parsed, for example
                    // a non-2xx status; a fixed message goes to onShow rather than onFailure, so
                    // the view treats it like a server rejection.
                    mTaskCountView.onShow("访问遇到问题!");
                }
            }

            @Override
            public void loadFailure(String msg) {
                if (mTaskCountView == null) return;
                // msg is already text from NetworkUtil, so it is forwarded unchanged.
                mTaskCountView.onFailure(msg);
            }
        });
    }

    public void queryProcessList(Map<String, Object> map) {
        mProcessModel.queryProcessList(map, new CheckProcessModel.OnLoadResultListener<BaseNewResponse<List<CheckProcessListResponseBean>>>() {
            @Override
            public void loadSuccess(BaseNewResponse<List<CheckProcessListResponseBean>> response) {
                if (mProcessListView == null) return;
                if (response != null) {
                    if (response.isSuccess()) {
                        // The result list is forwarded as received, without copying or a null
                        // check.
                        mProcessListView.onSuccess(response.getResult());
                    } else {
                        mProcessListView.onShow(response.getRetMsg());
                    }
                } else {
                    mProcessListView.onShow("访问遇到问题!");
                }
            }

            @Override
            public void loadFailure(String msg) {
                if (mProcessListView == null) return;
                mProcessListView.onFailure(msg);
            }
        });
    }

    public void queryProcessDetails(long formid) {
        // formid goes to the model unchanged; the presenter does no validation of it.
        mProcessModel.queryProcessDetails(formid, new CheckProcessModel.OnLoadResultListener<BaseNewResponse<CheckProcessDetailsBean>>() {
            @Override
            public void loadSuccess(BaseNewResponse<CheckProcessDetailsBean> response) {
                if (mDetailsView == null) return;
                if (response != null) {
                    if (response.isSuccess()) {
                        mDetailsView.onSuccess(response.getResult());
                    } else {
                        mDetailsView.onShow(response.getRetMsg());
                    }
                } else {
                    mDetailsView.onShow("访问遇到问题!");
                }
            }

            @Override
            public void loadFailure(String msg) {
                if (mDetailsView == null) return;
                mDetailsView.onFailure(msg);
            }
        });
    }

    public void submitProcess(CheckProcessSubmitRequest request) {
        mProcessModel.submitProcess(request, new CheckProcessModel.OnLoadResultListener<BaseNewResponse>() {
            @Override
            public void loadSuccess(BaseNewResponse response) {
                if (mDetailsView == null) return;
                if (response != null) {
                    if (response.isSuccess()) {
                        // onSuccess(null) tells the view the submit finished, since there is no
                        // result to hand over; the confirmation text follows as a second call.
                        mDetailsView.onSuccess(null);
                        mDetailsView.onShow("提交成功!");
                    } else {
                        mDetailsView.onShow(response.getRetMsg());
                    }
                } else {
                    mDetailsView.onShow("访问遇到问题!");
                }
            }

            @Override
            public void loadFailure(String msg) {
                if (mDetailsView == null) return;
                mDetailsView.onFailure(msg);
            }
        });
    }

    public void auditProcess(CheckProcessAuditRequest request) {
        mProcessModel.auditProcess(request, new CheckProcessModel.OnLoadResultListener<BaseNewResponse>() {
            @Override
            public void loadSuccess(BaseNewResponse response) {
                if (mDetailsView == null) return;
                if (response != null) {
                    if (response.isSuccess()) {
                        mDetailsView.onSuccess(null);
                        // The captured request, not the response, picks the message: an
                        // auditresult equal to "pass" shows the approval text, and any other value
                        // shows the rejection text. The value is only read after the server
                        // reports success, so a failed audit never reaches this choice.
                        if (request.getAuditresult().equals("pass")) {
                            mDetailsView.onShow("审批已通过!");
                        } else {
                            mDetailsView.onShow("审批已驳回!");
                        }
                    } else {
                        mDetailsView.onShow(response.getRetMsg());
                    }
                } else {
                    mDetailsView.onShow("访问遇到问题!");
                }
            }

            @Override
            public void loadFailure(String msg) {
                if (mDetailsView == null) return;
                mDetailsView.onFailure(msg);
            }
        });
    }

    public void deleteProcess(CheckProcessDeleteRequest request) {
        mProcessModel.deleteProcess(request, new CheckProcessModel.OnLoadResultListener<BaseNewResponse>() {
            @Override
            public void loadSuccess(BaseNewResponse response) {
                if (mDetailsView == null) return;
                if (response != null) {
                    if (response.isSuccess()) {
                        // Same completion pattern as submit: onSuccess with null first, then a
                        // fixed confirmation text.
                        mDetailsView.onSuccess(null);
                        mDetailsView.onShow("删除成功!");
                    } else {
                        mDetailsView.onShow(response.getRetMsg());
                    }
                } else {
                    mDetailsView.onShow("访问遇到问题!");
                }
            }

            @Override
            public void loadFailure(String msg) {
                if (mDetailsView == null) return;
                // Failures after dettach, including those caused by cancelling the delete call,
                // end at the null guard above.
                mDetailsView.onFailure(msg);
            }
        });
    }


}
