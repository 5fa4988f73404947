/*
 * Shows a list of strings in a RecyclerView that slides up inside a bottom dialog, and reports the
 * tapped row to a callback the caller sets. Each constructor builds the views, the adapter and the
 * two slide animations before it wires the listeners, because the listeners use the adapter and
 * the animations. show() starts the open slide. A row tap (when a callback is set) or a tap on the
 * root view starts the close slide, and the dialog is dismissed only when that close slide ends.
 */
package com.torvodor.yoop.zdbvender.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseSingleAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 基于RecyclerView的底部弹窗实现
 */
public class BottomDialog extends Dialog {

    private RelativeLayout mRootView;//整个弹窗

    private Context mContext;

    private RecyclerView mContentList;//弹窗内容显示列表

    private bottonDialogClick bottonDialogClick;

    /**
     * The constructor replaces this with the caller's list; the adapter renders that same list
     * object and item clicks read from it by position.
     */
    private List<String> mDatas = new ArrayList<>();

    private BaseSingleAdapter<String> mAdapter;

    private RelativeLayout mBottomViewWrap;//底部弹窗容器

    private TranslateAnimation openTranslateAnimation;

    private TranslateAnimation closeTranslateAnimation;


    public BottomDialog(@NonNull Context context, List<String> datas) {
        super(context, R.style.DialogFilter);
        // Must be assigned before initView, because the adapter and both slide distances are built
        // from this list there.
        this.mDatas = datas;
        initView(context);
        initListener();
    }

    public BottomDialog(@NonNull Context context, List<String> datas, int themeResId) {
        super(context, themeResId);
        this.mDatas = datas;
        initView(context);
        initListener();
    }

    private void initView(Context context) {
        this.mContext = context;
        setContentView(R.layout.dialog_bottom_dialog);
        Window window = getWindow();
        // Makes the window full width and content height with FILL gravity, so where the list sits
        // inside the window comes from the dialog layout.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.FILL;
        window.setAttributes(params);
        mRootView = (RelativeLayout) findViewById(R.id.bottomdialog_rootview);
        mBottomViewWrap = (RelativeLayout) findViewById(R.id.bottomview_wrap);
        mContentList = (RecyclerView) findViewById(R.id.bottomdialog_contentlist);
        mContentList.setLayoutManager(new LinearLayoutManager(mContext));
        mContentList.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1, mContext.getResources().getColor(R.color.color_d9d9d9)));//设置分割线
        mAdapter = new BaseSingleAdapter<String>(R.layout.item_common_singletext, mDatas) {
            @Override
            public void convertCallback(BaseViewHolder helper, String item) {
                TextView textView = helper.getView(R.id.tv_common_singletext);
                textView.setText(item);
            }
        };
        mContentList.setAdapter(mAdapter);

        // The slide distance is the dp_40 dimension times the item count, and it is computed once
        // here. For example, with 3 items the container starts 3 × dp_40 below its place and
        // decelerates up over 300 ms. With an empty list the distance is 0 and nothing moves.
        openTranslateAnimation = new TranslateAnimation(0, 0, mContext.getResources().getDimension(R.dimen.dp_40) * mDatas.size(), 0);
        closeTranslateAnimation = new TranslateAnimation(0, 0, 0, mContext.getResources().getDimension(R.dimen.dp_40) * mDatas.size());
        openTranslateAnimation.setInterpolator(new DecelerateInterpolator());
        closeTranslateAnimation.setInterpolator(new DecelerateInterpolator());
        openTranslateAnimation.setDuration(300);
        closeTranslateAnimation.setDuration(300);

    }

    private void initListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Without a callback a row tap does nothing, and the dialog does not close.
                if (bottonDialogClick != null) {
                    // The callback runs first, then the close slide starts; the dialog stays on
                    // screen until that slide ends.
                    bottonDialogClick.onClick(position, mDatas.get(position));
                    mBottomViewWrap.startAnimation(closeTranslateAnimation);
                }
            }
        });
        // A tap on the root view closes the dialog through the slide rather than dismissing it at
        // once.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomViewWrap.startAnimation(closeTranslateAnimation);
            }
        });

        openTranslateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clears the finished animation from the container so it rests at its layout
                // position.
                mBottomViewWrap.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        closeTranslateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Dismissal happens only here, so every close that this class starts plays the
                // slide first.
                mBottomViewWrap.clearAnimation();
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void show() {
        super.show();
        // The slide starts after super.show() so the container is already attached to a visible
        // window.
        mBottomViewWrap.startAnimation(openTranslateAnimation);
    }

    public interface bottonDialogClick {
        void onClick(int position, String data);
    }

    /**
     * Returns this so it can be chained after the constructor. Set it before the user taps a row,
     * or row taps are ignored.
     */
    public BottomDialog setBottonDialogClick(bottonDialogClick bottonDialogClick) {
        this.bottonDialogClick = bottonDialogClick;
        return this;
    }


}
