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
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean.CheckProcessDetailsBean;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean.CheckProcessListResponseBean;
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
 * 流程审批：待我审批的单；点一单看内容，填意见后通过或驳回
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_check_process_list);
        NewHeader header = (NewHeader) findViewById(R.id.header);
        header.setTitle("流程审批");
        header.setRightVisibility(View.GONE);
        header.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onMiddleButtonClick() {
            }

            @Override
            public void onRightButtonClick() {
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
                    texts.add(b.getFormname() + "  " + b.getApplyname() + "\n" + b.getApplytime());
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
                mContent.setText(details.getFormname() + "  " + details.getApplyname() + "  " + details.getApplytime() + "\n" + details.getContent());
                mNotes.setText("");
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

    /** 待审批的单数与单 */
    private void load() {
        mPresenter.queryTaskCount();
        Map<String, Object> map = new HashMap<>();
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
