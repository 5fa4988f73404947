package com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean.CheckProcessAuditRequest;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean.CheckProcessDeleteRequest;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean.CheckProcessDetailsBean;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean.CheckProcessListResponseBean;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean.CheckProcessSubmitRequest;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.presenter.CheckProcessPresenter;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.view.CheckProcessDetailsView;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.view.CheckProcessListView;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.view.TaskCountView;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 流程审批：待我审批的单；点一单看内容，填意见后通过或驳回。
 * 右上"我的申请"列出我申请的单及其状态：被驳回的可重新提交，待审批或被驳回的可撤回（删除）
 */
public class CheckTechnologicalProcessListActivity extends BaseActivity {
    private CheckProcessPresenter mPresenter;
    private TextView mCount;
    private ListView mList;
    private View mEmpty;
    private View mDetails;
    private TextView mContent;
    private EditText mNotes;
    private final List<CheckProcessListResponseBean> mRows = new ArrayList<>();
    private long mFormid;
    private NewHeader mHeader;
    /** 列出我申请的单（否则待我审批的单） */
    private boolean mMine;
    private static final String[] STATUS = {"待审批", "已通过", "已驳回"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_check_process_list);
        mHeader = (NewHeader) findViewById(R.id.header);
        mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onMiddleButtonClick() {
            }

            @Override
            public void onRightButtonClick() {
                mMine = !mMine;
                mDetails.setVisibility(View.GONE);
                load();
            }
        });
        mCount = (TextView) findViewById(R.id.process_count);
        mList = (ListView) findViewById(R.id.process_list);
        mEmpty = findViewById(R.id.process_empty);
        mDetails = findViewById(R.id.process_details);
        mContent = (TextView) findViewById(R.id.process_details_content);
        mNotes = (EditText) findViewById(R.id.process_notes);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPresenter.queryProcessDetails(mRows.get(position).getFormid());
            }
        });
        findViewById(R.id.process_pass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                audit("pass");
            }
        });
        findViewById(R.id.process_reject).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                audit("reject");
            }
        });
        findViewById(R.id.process_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckProcessSubmitRequest request = new CheckProcessSubmitRequest();
                request.setFormid(mFormid);
                mPresenter.submitProcess(request);
            }
        });
        findViewById(R.id.process_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckProcessDeleteRequest request = new CheckProcessDeleteRequest();
                request.setFormid(mFormid);
                mPresenter.deleteProcess(request);
            }
        });
        mPresenter = new CheckProcessPresenter(this);
        mPresenter.attach(new TaskCountView() {
            @Override
            public void onSuccess(int count) {
                mCount.setText("待审批 " + count + " 单");
            }

            @Override
            public void onShow(String msg) {
                show(msg);
            }

            @Override
            public void onFailure(String msg) {
                show(msg);
            }
        });
        mPresenter.attach(new CheckProcessListView() {
            @Override
            public void onSuccess(List<CheckProcessListResponseBean> list) {
                mRows.clear();
                List<String> texts = new ArrayList<>();
                if (list != null) {
                    mRows.addAll(list);
                }
                for (CheckProcessListResponseBean b : mRows) {
                    texts.add(b.getFormname() + "  " + (mMine ? STATUS[b.getStatus()] : b.getApplyname()) + "\n" + b.getApplytime());
                }
                if (mMine) {
                    mCount.setText("我的申请 " + mRows.size() + " 单");
                }
                mList.setAdapter(new ArrayAdapter<>(CheckTechnologicalProcessListActivity.this, android.R.layout.simple_list_item_1, texts));
                mEmpty.setVisibility(mRows.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onShow(String msg) {
                show(msg);
            }

            @Override
            public void onFailure(String msg) {
                show(msg);
            }
        });
        mPresenter.attach(new CheckProcessDetailsView() {
            @Override
            public void onSuccess(CheckProcessDetailsBean details) {
                if (details == null) {      // 审批完成
                    mDetails.setVisibility(View.GONE);
                    load();
                    return;
                }
                mFormid = details.getFormid();
                mContent.setText(details.getFormname() + "  " + details.getApplyname() + "  " + details.getApplytime() + "\n" + details.getContent()
                        + (mMine ? "\n" + STATUS[details.getStatus()] + (details.getAuditnotes() == null ? "" : "  " + details.getAuditnotes()) : ""));
                mNotes.setText("");
                mNotes.setVisibility(mMine ? View.GONE : View.VISIBLE);
                findViewById(R.id.process_reject).setVisibility(mMine ? View.GONE : View.VISIBLE);
                findViewById(R.id.process_pass).setVisibility(mMine ? View.GONE : View.VISIBLE);
                findViewById(R.id.process_submit).setVisibility(mMine && details.getStatus() == 2 ? View.VISIBLE : View.GONE);
                findViewById(R.id.process_delete).setVisibility(mMine && details.getStatus() != 1 ? View.VISIBLE : View.GONE);
                mDetails.setVisibility(View.VISIBLE);
            }

            @Override
            public void onShow(String msg) {
                show(msg);
            }

            @Override
            public void onFailure(String msg) {
                show(msg);
            }
        });
        load();
    }

    /** 待审批的单数与单，或我申请的单 */
    private void load() {
        mHeader.setTitle(mMine ? "我的申请" : "流程审批");
        mHeader.getRightTitle().setText(mMine ? "待我审批" : "我的申请");
        ((TextView) mEmpty).setText(mMine ? "暂无申请的流程" : "暂无待审批的流程");
        if (!mMine) {
            mPresenter.queryTaskCount();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("type", mMine ? "apply" : "audit");
        map.put("pageNo", 1);
        map.put("pageSize", 100);
        mPresenter.queryProcessList(map);
    }

    private void audit(String result) {
        CheckProcessAuditRequest request = new CheckProcessAuditRequest();
        request.setFormid(mFormid);
        request.setAuditresult(result);
        request.setAuditnotes(mNotes.getText().toString().trim());
        mPresenter.auditProcess(request);
    }

    private void show(String msg) {
        ToastShow.showToast(this, msg, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.dettach();
    }
}
