/*
 * Full-screen popup that shows a caller-supplied adapter in a ListView over a dim background, and
 * reports the choice through OnItemClick. A row tap passes the row position to onClick and then
 * closes. The back icon only closes, and the right button calls onClear and then closes. setTitle
 * decides whether that right button is visible, and show(View) places the popup at the bottom of
 * the given parent view.
 */
package com.torvodor.yoop.zdbvender.common.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;

/**
 * CommonChooseDataDialog: 选择仓库弹出框
 */
public class CommonChooseDataDialog extends PopupWindow {

    private Context mContext;

    private ListView listView;

    private ImageView mBack;

    private TextView mTitle;

    private TextView mRightBtn;

    private BaseAdapter mAdapter;

    /**
     * Row taps and the right button call this without a null check, so it must be supplied to the
     * constructor.
     */
    private OnItemClick onItemClick;

    public CommonChooseDataDialog(Context mContext, BaseAdapter adapter,OnItemClick onItemClick) {
        super(mContext);
        this.mContext = mContext;
        this.mAdapter = adapter;
        this.onItemClick=onItemClick;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_select_retrun_ware_house, null);
        listView = (ListView) view.findViewById(R.id.clearance_return_warehouse_list);

        mBack = (ImageView) view.findViewById(R.id.iv_dialog_dismiss);
        mTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
        mRightBtn = (TextView) view.findViewById(R.id.tv_dialog_rightbtn);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The ARGB color is black with 0x66 alpha, so the screen behind shows through dimmed.
        this.setBackgroundDrawable(new ColorDrawable(0x66000000));
        this.setAnimationStyle(R.style.anim_menu_bottombar);
        // Focusable lets the popup take touch and key input, including back to dismiss.
        this.setFocusable(true);
        this.setContentView(view);
        listView.setAdapter(mAdapter);
        initListener();
    }

    private void initListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The callback runs first, then the popup closes.
                onItemClick.onClick(position);
                dismiss();
            }
        });
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onClear();
                dismiss();
            }
        });
    }


    public CommonChooseDataDialog setTitle(String title) {
        // mTitle is null only if the layout has no such view; then the title and the button are
        // left untouched.
        if (mTitle != null) {
            mTitle.setText(title);
            // The right button is shown only for these exact titles, and any other title hides it.
            // The comparison is exact string equality, so a title with an extra space hides the
            // button.
            if (title.equals("销售部门") || title.equals("拍照主题") || title.equals("拍照类型") || title.equals("部门") || title.equals("仓库") || title.equals("退货类型") || title.equals("物流类型") || title.equals("物流公司") || title.equals("销售类型")) {
                mRightBtn.setVisibility(View.VISIBLE);
            } else {
                mRightBtn.setVisibility(View.GONE);
            }

        }
        return this;
    }

    public interface OnItemClick {
        void onClick(int index);
        void onClear();
    }

    /**
     * The popup uses BOTTOM gravity with zero offsets; because its width and height are
     * MATCH_PARENT, it covers the parent's window.
     */
    public CommonChooseDataDialog show(View mParentView) {
        showAtLocation(mParentView, Gravity.BOTTOM, 0, 0);
        return this;
    }
}
