/*
 * Shows and edits the goods attached to one promotion, then returns them to the caller. initData
 * reads the store id, the editable flag, three PromTypeBean values and the starting goods list
 * from the launching Intent. initView then picks one of three adapters from the type and range
 * names, and all three share mGoodsList. The header "+" button opens either a goods picker or a
 * range picker for a result. onActivityResult refills mGoodsList in place and refreshes the
 * matching adapter. Submit checks special-offer prices, then returns goods_list and disc_list
 * through setResult.
 */
package com.torvodor.yoop.zdbvender.business.promapply.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.choosegoods.entity.GoodsValue;
import com.torvodor.yoop.zdbvender.business.promapply.adapter.OtherRangeAdapter;
import com.torvodor.yoop.zdbvender.business.promapply.adapter.OtherSingleGoodsAdapter;
import com.torvodor.yoop.zdbvender.business.promapply.adapter.SpecialOfferAdapter;
import com.torvodor.yoop.zdbvender.business.promapply.bean.PromApplyGoodsBean;
import com.torvodor.yoop.zdbvender.business.promapply.bean.PromTypeBean;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * description： 选择商品界面
 */

public class PromGoodsSelectActivity extends BaseActivity {
    @BindView(R.id.nh_promgoods_select)
    NewHeader mHeader;
    @BindView(R.id.lv_promgoods_select)
    ListView mListView;
    @BindView(R.id.rl_data_wrap)
    RelativeLayout mRlListWrap;
    @BindView(R.id.ly_empty_view)
    LinearLayout mEmptyView;
    @BindView(R.id.tv_norecord)
    TextView mTvMsg;
    @BindView(R.id.btn_promgoodsselect_submit)
    Button mBtnSubmit;
    /**
     * Request codes for startActivityForResult; onActivityResult switches on them to tell which
     * picker returned and which adapter to refresh.
     */
    public final int TYPE_SPECIAL_OFFER = 1000; //特价
    public final int TYPE_OTHER_SINGLE = 1001; //单品
    public final int TYPE_OTHER_OTHER = 1002; //其他（品牌、类别，其他）
    private PromTypeBean mPromType;
    private PromTypeBean mPromRule;
    private PromTypeBean mPromRange;
    private SpecialOfferAdapter mSpecialOfferAdapter;
    private OtherSingleGoodsAdapter mOtherSingleGoodsAdapter;
    private OtherRangeAdapter mOtherRangeAdapter;
    /**
     * Adapters are built with this list reference, so later updates use clear/addAll on it instead
     * of reassigning the field, keeping the adapters in sync.
     */
    private List<PromApplyGoodsBean> mGoodsList = new ArrayList<>(); //选择的商品列表
    /**
     * Filled only on a successful special-offer submit; for every other type it is returned empty.
     */
    private List<PromApplyGoodsBean> mDiscList = new ArrayList<>();
    private boolean mEditable = false; //true--可以添加/删除商品，编辑促销规则。false--只能查看
    /**
     * Stays -1 when the Intent carries no store_id; it is only forwarded to the pickers.
     */
    private long mStoreId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_promgoods_select);
        // Binding must come before initData, which already sets mEmptyView's visibility.
        ButterKnife.bind(this);
        // initData has to run first because initView reads mPromType, mPromRange and mGoodsList.
        initData();
        initView();
        refreshView();
        initListener();
    }

    private void initData() {
        mStoreId = getIntent().getLongExtra("store_id", -1);
        mEditable = getIntent().getBooleanExtra("editable", false);
        // initView dereferences mPromType always and mPromRange for any type other than "特价", so
        // callers must pass these extras.
        mPromType = (PromTypeBean) getIntent().getSerializableExtra("prom_type");
        mPromRule = (PromTypeBean) getIntent().getSerializableExtra("prom_rule");
        mPromRange = (PromTypeBean) getIntent().getSerializableExtra("prom_range");
        mGoodsList = (List<PromApplyGoodsBean>) getIntent().getSerializableExtra("goods_list");
        // A missing extra becomes an empty list, so adapters and loops never see null.
        if (mGoodsList == null) {
            mGoodsList = new ArrayList<>();
        }
        // The empty view is visible exactly when the list has no goods.
        if (mGoodsList != null && mGoodsList.size() != 0) {
            mEmptyView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        mHeader.setTitle(mPromType.getName());
        if (mEditable) {
            mHeader.getImgRight().setVisibility(View.VISIBLE);
            mHeader.getImgRight().setImageResource(R.drawable.icon_add);
            mTvMsg.setText("点击右上角“+”添加");
        } else {
            mHeader.getImgRight().setVisibility(View.GONE);
            mTvMsg.setText("无商品信息");
        }
        // Dispatch is by name string: "特价" gets the special-offer adapter. Any other type falls to
        // the range name, where "单品" gets the single-goods adapter and every other range name gets
        // the range adapter.
        switch (mPromType.getName()) {
            //特价
            case "特价":
                mSpecialOfferAdapter = new SpecialOfferAdapter(this, mGoodsList, mEditable);
                mListView.setAdapter(mSpecialOfferAdapter);
                break;
            //其他（单品，或品牌/类别等范围）
            default:
                if (mPromRange.getName().equals("单品")) {
                    mOtherSingleGoodsAdapter = new OtherSingleGoodsAdapter(this, mGoodsList, mEditable);
                    mListView.setAdapter(mOtherSingleGoodsAdapter);
                } else {
                    mOtherRangeAdapter = new OtherRangeAdapter(this, mGoodsList, mEditable);
                    // The range adapter is told which range name it is showing.
                    mOtherRangeAdapter.setmRangeType(mPromRange.getName());
                    // Only the range list gets a 1-pixel divider.
                    mListView.setDividerHeight(1);
                    mListView.setAdapter(mOtherRangeAdapter);
                }
                break;
        }
    }

    private void refreshView() {
        if (mEditable) {
            mBtnSubmit.setVisibility(View.VISIBLE);
        } else {
            // Copies the wrapper's current layout params so its size is kept and only the margins
            // are set to zero while the submit button is hidden.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mRlListWrap.getLayoutParams());
            params.setMargins(0, 0, 0, 0);
            mRlListWrap.setLayoutParams(params);
            mBtnSubmit.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onMiddleButtonClick() {

            }

            // Converts each current goods item to a GoodsValue marked checked, so the picker opens
            // with them preselected; the long id is cast to int.
            @Override
            public void onRightButtonClick() {
                //选择商品，传入已选中商品
                List<GoodsValue> goodsValues = new ArrayList<>();
                for (int i = 0; i < mGoodsList.size(); i++) {
                    PromApplyGoodsBean goodsBean = mGoodsList.get(i);
                    long goodsid = goodsBean.getGoodsid();
                    GoodsValue goodsValue = new GoodsValue();
                    goodsValue.setGoodsId((int) goodsid);
                    goodsValue.setChecked(true);//已选中
                    goodsValues.add(goodsValue);
                }
                Intent intent = new Intent(PromGoodsSelectActivity.this, GoodsChooseActivity.class);
                intent.putExtra("goods_list", (Serializable) goodsValues);
                intent.putExtra("store_id", mStoreId);
                // Mirrors the branching in initView, so the request code always matches the
                // adapter created there.
                switch (mPromType.getName()) {
                    case "特价":
                        //启动选择商品界面
                        startActivityForResult(intent, TYPE_SPECIAL_OFFER);
                        break;
                    default:
                        if (mPromRange.getName().equals("单品")) {
                            //启动选择商品界面
                            startActivityForResult(intent, TYPE_OTHER_SINGLE);
                        } else {
                            //带上之前选中的商品集合，进入范围选择界面
                            Intent intent2 = new Intent(PromGoodsSelectActivity.this, OtherRangeChooseActivity.class);
                            intent2.putExtra("prom_type", mPromType);
                            intent2.putExtra("prom_rule", mPromRule);
                            intent2.putExtra("prom_range", mPromRange);
                            intent2.putExtra("goods_list", (Serializable) mGoodsList);
                            intent2.putExtra("store_id", mStoreId);
                            startActivityForResult(intent2, TYPE_OTHER_OTHER);
                        }
                        break;
                }
            }
        });

        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For "特价", each goods item needs a nonzero sum of pack and bulk promo price. For
                // example, pack 0 and bulk 0 gives 0 and blocks submit, while pack 0 and bulk 5.5
                // passes. The first failing item shows a toast, the loop stops, and the screen
                // stays open.
                double discValue;
                boolean isInputPrice = true;
                if (mPromType.getName().equals("特价")) {
                    for (PromApplyGoodsBean promApplyGoodsBean : mGoodsList) {
                        discValue = promApplyGoodsBean.getPackpromprice()
                                + promApplyGoodsBean.getBulkpromprice();
                        //未输入
                        if (discValue == 0D) {
                            isInputPrice = false;
                            ToastShow.showToast(PromGoodsSelectActivity.this,
                                    "商品 " + promApplyGoodsBean.getGoodsname() + " 未输入促销价！",
                                    2000);
                            break;
                        }
                    }
                    if (isInputPrice) {
                        //根据不同的促销品种回传选择的商品
                        mDiscList.clear();
                        mDiscList.addAll(mGoodsList);
                    }
                }
                // Non-special types skip the price check and always return, with disc_list left
                // empty.
                if (isInputPrice) {
                    //NOTE:这里无论进入哪种逻辑处理，都需要商品列表
                    Intent intent = new Intent();
                    intent.putExtra("goods_list", (Serializable) mGoodsList);
                    intent.putExtra("disc_list", (Serializable) mDiscList);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Linear search by id that returns the first match, or null when the id is not in mGoodsList;
     * the int argument is widened for the comparison.
     */
    private PromApplyGoodsBean existGoods(int goodsid) {
        PromApplyGoodsBean result = null;
        for (PromApplyGoodsBean promApplyGoodsBean : mGoodsList) {
            if (promApplyGoodsBean.getGoodsid() == goodsid) {
                result = promApplyGoodsBean;
                break;
            }
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker that returns no Intent leaves the list untouched; resultCode is not consulted.
        if (data == null)
            return;
        switch (requestCode) {
            case TYPE_SPECIAL_OFFER://特价
                // The picker's list decides membership and order. Ids already present keep their
                // existing bean, so prices entered earlier survive, while new ids become fresh
                // beans through copyForm. For example, current [A priced 3, B] and returned [B, C]
                // give [B existing, C new], and A is dropped.
                List<GoodsValue> goodsValues = (List<GoodsValue>) data.getSerializableExtra("goods_list");
                List<PromApplyGoodsBean> tempList = new ArrayList<>();
                for (GoodsValue goodsValue : goodsValues) {
                    PromApplyGoodsBean promApplyGoodsBean = existGoods(goodsValue.getGoodsId());
                    if (promApplyGoodsBean == null) {
                        tempList.add(PromApplyGoodsBean.copyForm(goodsValue));
                    } else {
                        tempList.add(promApplyGoodsBean);
                    }
                }
                // Updated in place so the adapter built on this list sees the change before
                // notifyDataSetChanged.
                mGoodsList.clear();
                mGoodsList.addAll(tempList);
                mSpecialOfferAdapter.notifyDataSetChanged();
                if (mGoodsList != null && mGoodsList.size() != 0) {
                    mEmptyView.setVisibility(View.GONE);
                } else {
                    mEmptyView.setVisibility(View.VISIBLE);
                }
                break;
            // Same merge as the special-offer case, but it refreshes the single-goods adapter.
            case TYPE_OTHER_SINGLE: //单品
                List<GoodsValue> goodsValues1 = (List<GoodsValue>) data.getSerializableExtra("goods_list");
                List<PromApplyGoodsBean> tempList1 = new ArrayList<>();
                for (GoodsValue goodsValue : goodsValues1) {
                    PromApplyGoodsBean promApplyGoodsBean = existGoods(goodsValue.getGoodsId());
                    if (promApplyGoodsBean == null) {
                        tempList1.add(PromApplyGoodsBean.copyForm(goodsValue));
                    } else {
                        tempList1.add(promApplyGoodsBean);
                    }
                }
                mGoodsList.clear();
                mGoodsList.addAll(tempList1);
                mOtherSingleGoodsAdapter.notifyDataSetChanged();
                if (mGoodsList != null && mGoodsList.size() != 0) {
                    mEmptyView.setVisibility(View.GONE);
                } else {
                    mEmptyView.setVisibility(View.VISIBLE);
                }
                break;
            // The range picker returns complete beans under "range_list".
            case TYPE_OTHER_OTHER: //其他（品牌、类别，其他）
                List<PromApplyGoodsBean> goosBeans = (List<PromApplyGoodsBean>) data.getSerializableExtra("range_list");
                // The returned beans replace the list wholesale, with no merge against existing
                // entries.
                mGoodsList.clear();
                mGoodsList.addAll(goosBeans);
                mOtherRangeAdapter.notifyDataSetChanged();
                if (mGoodsList != null && mGoodsList.size() != 0) {
                    mEmptyView.setVisibility(View.GONE);
                } else {
                    mEmptyView.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }
}
