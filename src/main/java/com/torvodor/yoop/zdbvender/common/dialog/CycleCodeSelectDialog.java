/*
 * Drop-down popup that lists CommonDataBean rows, each showing its text with a checked or
 * unchecked box taken from isIsselect. The popup owns its own list: setData copies the caller's
 * items into it and refreshes the adapter. A row tap hands the position and that row's bean to the
 * ItemClick set through setListener. This class draws selection but never changes it, so to show a
 * new state the caller updates the beans and calls setData again. The four-argument showAsDropDown
 * is ignored while the popup is already showing.
 */
package com.torvodor.yoop.zdbvender.common.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseSingleAdapter;
import com.torvodor.yoop.zdbvender.business.entity.CommonDataBean;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 循环码选择
 */
public class CycleCodeSelectDialog extends PopupWindow {

    private Context mContext;

    /**
     * This list is handed to the adapter once. setData only replaces its contents, so the adapter
     * keeps reading the same list object.
     */
    private List<CommonDataBean> mList = new ArrayList<>();

    private RecyclerView mRecyclerView;

    private BaseSingleAdapter<CommonDataBean> mSingleAdapter;

    private ItemClick mItemClick;


    public CycleCodeSelectDialog(Context context) {
        super(context);
        init(context);
    }

    public CycleCodeSelectDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    private void init(Context context) {
        this.mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_cyclecode_select_layout, null);
        mRecyclerView = view.findViewById(R.id.rv_cyclecode);
        setContentView(view);//设置View
        setBackgroundDrawable(new BitmapDrawable());//设置背景
        setOutsideTouchable(false);//设置点击事件的有效范围
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // This fully transparent drawable replaces the one set above and is the background in
        // effect.
        ColorDrawable dw = new ColorDrawable(0x00000000);//设置着色
        setBackgroundDrawable(dw);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.listview_divider_line).setDrawLastLine(false));
        mSingleAdapter = new BaseSingleAdapter<CommonDataBean>(R.layout.itemview_cyclecode, mList) {
            @Override
            public void convertCallback(BaseViewHolder helper, CommonDataBean item) {
                ImageView mSelectFlag = helper.getView(R.id.iv_select_image);
                TextView mCycleCodeContent = helper.getView(R.id.tv_select_text);
                mCycleCodeContent.setText(item.getDatatext());
                // On each bind, the checkbox image follows the bean's isIsselect flag.
                if (item.isIsselect()) {
                    mSelectFlag.setImageResource(R.drawable.checkbox1_checked);
                } else {
                    mSelectFlag.setImageResource(R.drawable.checkbox1_unchecked);
                }
            }
        };
        mRecyclerView.setAdapter(mSingleAdapter);
        mSingleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // There is no null check, so setListener must be called before any row can be
                // tapped. The position indexes mList, the same list the adapter shows.
                mItemClick.onItemClick(position, mList.get(position));
            }
        });

    }


    public CycleCodeSelectDialog setData(List<CommonDataBean> list) {
        // A null or empty list is ignored, so the old rows stay and no refresh happens. For
        // example, setData with an empty list after three items still shows those three.
        if (list != null && list.size() > 0) {
            mList.clear();
            mList.addAll(list);
            mSingleAdapter.notifyDataSetChanged();
        }

        return this;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // Showing again while the popup is already visible does nothing.
        if (!isShowing()) {
            super.showAsDropDown(anchor, xoff, yoff, gravity);
        }
    }

    /**
     * Returns this so it can be chained with setData.
     */
    public CycleCodeSelectDialog setListener(ItemClick itemClick) {
        this.mItemClick = itemClick;
        return this;
    }

    public interface ItemClick {
        void onItemClick(int position, CommonDataBean sincodeBean);
    }


}
