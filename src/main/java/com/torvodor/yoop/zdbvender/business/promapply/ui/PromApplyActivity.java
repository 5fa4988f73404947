package com.torvodor.yoop.zdbvender.business.promapply.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.myclient.model.MyClientService;
import com.torvodor.yoop.zdbvender.business.promapply.bean.PromApplyBean;
import com.torvodor.yoop.zdbvender.business.promapply.bean.PromApplyGoodsBean;
import com.torvodor.yoop.zdbvender.business.promapply.bean.PromApplyRetMsgBean;
import com.torvodor.yoop.zdbvender.business.promapply.bean.PromTypeBean;
import com.torvodor.yoop.zdbvender.business.promapply.model.PromApplyService;
import com.torvodor.yoop.zdbvender.business.response.QueryCurrentUserVisitStoreListResponse.StoreDto;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.dialog.DateChooseDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 促销申请单: a new application (editable: store, promotion type, its rule and goods range, period,
 * goods through PromGoodsSelectActivity, submitted to the server) or, with the extra "apply", an
 * application read back (the goods open read-only).
 */
public class PromApplyActivity extends BaseActivity {
    private static final int REQUEST_GOODS = 1;
    private PromApplyBean mApply;
    private boolean mEditable;
    private List<StoreDto> mStores = new ArrayList<>();
    private List<PromTypeBean> mTypes = new ArrayList<>();
    private TextView mStore, mType, mRule, mRange, mBegin, mEnd, mGoods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_prom_apply);
        mApply = (PromApplyBean) getIntent().getSerializableExtra("apply");
        mEditable = mApply == null;
        NewHeader header = (NewHeader) findViewById(R.id.prom_apply_header);
        header.setTitle(mEditable ? "新增促销申请" : "促销申请单");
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
        mStore = (TextView) findViewById(R.id.prom_apply_store);
        mType = (TextView) findViewById(R.id.prom_apply_type);
        mRule = (TextView) findViewById(R.id.prom_apply_rule);
        mRange = (TextView) findViewById(R.id.prom_apply_range);
        mBegin = (TextView) findViewById(R.id.prom_apply_begin);
        mEnd = (TextView) findViewById(R.id.prom_apply_end);
        mGoods = (TextView) findViewById(R.id.prom_apply_goods);
        mGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseGoods();
            }
        });
        if (mEditable) {
            mApply = new PromApplyBean();
            mApply.setGoods(new ArrayList<PromApplyGoodsBean>());
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, 1);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            mApply.setBeginDate(format.format(day.getTime()));
            day.add(Calendar.DAY_OF_MONTH, 6);
            mApply.setEndDate(format.format(day.getTime()));
            initChoices();
            load();
        } else {
            ((TextView) findViewById(R.id.prom_apply_status)).setText(mApply.getStatusName() + "  申请日期 " + mApply.getApplyDate());
            findViewById(R.id.prom_apply_status_row).setVisibility(View.VISIBLE);
            findViewById(R.id.prom_apply_submit).setVisibility(View.GONE);
        }
        show();
    }

    /** The rows a user taps to choose, and the submit button. */
    private void initChoices() {
        mStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> names = new ArrayList<>();
                for (StoreDto s : mStores) {
                    names.add(s.getStoreName());
                }
                choose("选择门店", names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mApply.setStoreId(mStores.get(which).getStoreId());
                        mApply.setStoreName(mStores.get(which).getStoreName());
                        mApply.getGoods().clear();
                        show();
                    }
                });
            }
        });
        mType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseType("选择促销类型", "type", 0);
            }
        });
        mRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseType("选择促销规则", "rule", mApply.getPromType().getId());
            }
        });
        mRange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseType("选择促销范围", "range", 0);
            }
        });
        mBegin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseDate(true);
            }
        });
        mEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseDate(false);
            }
        });
        findViewById(R.id.prom_apply_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /** The salesman's stores and the promotion choices. */
    private void load() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", 1);
        map.put("pageSize", 100);
        NetworkUtil.getDefaultRetrofitInstance().create(MyClientService.class).queryCurrentUserVisitStoreList(map)
                .enqueue(new Callback<BaseNewResponse<List<StoreDto>>>() {
                    @Override
                    public void onResponse(Call<BaseNewResponse<List<StoreDto>>> call, Response<BaseNewResponse<List<StoreDto>>> response) {
                        if (response.body() != null && response.body().isSuccess()) {
                            mStores = response.body().getResult();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseNewResponse<List<StoreDto>>> call, Throwable t) {
                        ToastShow.showToast(PromApplyActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                    }
                });
        NetworkUtil.getDefaultRetrofitInstance().create(PromApplyService.class).queryPromTypes()
                .enqueue(new Callback<BaseNewResponse<List<PromTypeBean>>>() {
                    @Override
                    public void onResponse(Call<BaseNewResponse<List<PromTypeBean>>> call, Response<BaseNewResponse<List<PromTypeBean>>> response) {
                        if (response.body() != null && response.body().isSuccess()) {
                            mTypes = response.body().getResult();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseNewResponse<List<PromTypeBean>>> call, Throwable t) {
                        ToastShow.showToast(PromApplyActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                    }
                });
    }

    private void show() {
        mStore.setText(text(mApply.getStoreName()));
        mType.setText(text(mApply.getPromType()));
        mRule.setText(text(mApply.getPromRule()));
        mRange.setText(text(mApply.getPromRange()));
        boolean special = mApply.getPromType() == null || isSpecialOffer();
        findViewById(R.id.prom_apply_rule_row).setVisibility(special ? View.GONE : View.VISIBLE);
        findViewById(R.id.prom_apply_range_row).setVisibility(special ? View.GONE : View.VISIBLE);
        mBegin.setText(mApply.getBeginDate());
        mEnd.setText(mApply.getEndDate());
        mGoods.setText(mApply.getGoods().isEmpty() ? (mEditable ? "请选择" : "无") : "已选 " + mApply.getGoods().size() + " 项");
    }

    private boolean isSpecialOffer() {
        return "特价".equals(mApply.getPromType().getName());
    }

    private static String text(Object value) {
        if (value instanceof PromTypeBean) {
            return ((PromTypeBean) value).getName();
        }
        return value == null ? "请选择" : value.toString();
    }

    private void choose(String title, List<String> names, DialogInterface.OnClickListener listener) {
        if (names.isEmpty()) {
            ToastShow.showToast(this, "没有可选的项", 1000);
            return;
        }
        new AlertDialog.Builder(this).setTitle(title).setItems(names.toArray(new String[0]), listener).show();
    }

    /** The choices of a kind (a rule: of the chosen type); a new type or range empties the goods. */
    private void chooseType(String title, final String kind, int typeid) {
        final List<PromTypeBean> items = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (PromTypeBean t : mTypes) {
            if (kind.equals(t.getKind()) && t.getTypeid() == typeid) {
                items.add(t);
                names.add(t.getName());
            }
        }
        choose(title, names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PromTypeBean chosen = items.get(which);
                if ("type".equals(kind)) {
                    mApply.setPromType(chosen);
                    mApply.setPromRule(null);
                    mApply.setPromRange(null);
                    mApply.getGoods().clear();
                } else if ("rule".equals(kind)) {
                    mApply.setPromRule(chosen);
                } else {
                    mApply.setPromRange(chosen);
                    mApply.getGoods().clear();
                }
                show();
            }
        });
    }

    private void chooseDate(final boolean begin) {
        DateChooseDialog dialog = new DateChooseDialog(this, 0);
        dialog.setOnItemOKDateLister(new DateChooseDialog.OnItemOKDate() {
            @Override
            public void onItemOKDate(String date) {
                if (begin) {
                    mApply.setBeginDate(date);
                } else {
                    mApply.setEndDate(date);
                }
                show();
            }
        });
        dialog.show();
    }

    /** What is still missing before the goods can be chosen or the application sent, or null. */
    private String missing() {
        if (mApply.getStoreName() == null) {
            return "请选择门店";
        }
        if (mApply.getPromType() == null) {
            return "请选择促销类型";
        }
        if (!isSpecialOffer() && mApply.getPromRule() == null) {
            return "请选择促销规则";
        }
        if (!isSpecialOffer() && mApply.getPromRange() == null) {
            return "请选择促销范围";
        }
        return null;
    }

    private void chooseGoods() {
        String missing = mEditable ? missing() : null;
        if (missing != null) {
            ToastShow.showToast(this, missing, 1000);
            return;
        }
        Intent intent = new Intent(this, PromGoodsSelectActivity.class);
        intent.putExtra("store_id", mApply.getStoreId());
        intent.putExtra("editable", mEditable);
        intent.putExtra("prom_type", mApply.getPromType());
        intent.putExtra("prom_rule", mApply.getPromRule());
        intent.putExtra("prom_range", mApply.getPromRange());
        intent.putExtra("goods_list", (Serializable) mApply.getGoods());
        startActivityForResult(intent, REQUEST_GOODS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_GOODS && resultCode == RESULT_OK) {
            mApply.setGoods((List<PromApplyGoodsBean>) data.getSerializableExtra("goods_list"));
            show();
        }
    }

    private void submit() {
        String missing = missing();
        if (missing == null && mApply.getEndDate().compareTo(mApply.getBeginDate()) < 0) {
            missing = "结束日期不能早于开始日期";
        }
        if (missing == null && mApply.getGoods().isEmpty()) {
            missing = "请选择促销商品";
        }
        if (missing != null) {
            ToastShow.showToast(this, missing, 1000);
            return;
        }
        NetworkUtil.getDefaultRetrofitInstance().create(PromApplyService.class).submitPromApply(mApply)
                .enqueue(new Callback<BaseNewResponse<PromApplyBean>>() {
                    @Override
                    public void onResponse(Call<BaseNewResponse<PromApplyBean>> call, Response<BaseNewResponse<PromApplyBean>> response) {
                        BaseNewResponse<PromApplyBean> body = response.body();
                        if (body == null) {
                            ToastShow.showToast(PromApplyActivity.this, "访问遇到问题!", 1000);
                        } else if (body.isSuccess()) {
                            ToastShow.showToast(PromApplyActivity.this, "提交成功!", 1000);
                            setResult(RESULT_OK);
                            finish();
                        } else if (body.getRepeatgoodses() != null && !body.getRepeatgoodses().isEmpty()) {
                            StringBuilder goods = new StringBuilder();
                            for (PromApplyRetMsgBean repeat : body.getRepeatgoodses()) {
                                goods.append("\n").append(repeat.getGoodsname()).append("（申请单 ").append(repeat.getSheetid()).append("）");
                            }
                            new AlertDialog.Builder(PromApplyActivity.this).setTitle(body.getRetMsg())
                                    .setMessage("以下商品已在同期的促销申请中：" + goods).setPositiveButton("确定", null).show();
                        } else {
                            ToastShow.showToast(PromApplyActivity.this, body.getRetMsg(), 1000);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseNewResponse<PromApplyBean>> call, Throwable t) {
                        ToastShow.showToast(PromApplyActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                    }
                });
    }
}
