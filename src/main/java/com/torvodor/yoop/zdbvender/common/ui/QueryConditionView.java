/*
 * Builds one horizontal row of query conditions, one equally weighted text cell per
 * QueryConditionBean, and tracks which cell was clicked last. setContent creates the cells and
 * fills three parallel lists (text views, wrappers, beans), and setOnClickListener must come after
 * it because it walks those lists by index. A click restyles the row through refreshTextStatus
 * before it reports the bean's item name. That method also records mLastCheckPosition, which
 * closeLastPosition later uses to collapse an expandable cell. mDefountStr is the label shown
 * again on the "更多" cell when one of the first two conditions is picked.
 */
package com.torvodor.yoop.zdbvender.common.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.bean.QueryConditionBean;
import com.torvodor.yoop.zdbvender.common.util.SearchDataUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 一栏条件的view
 */
public class QueryConditionView extends LinearLayout {
    private List<TextView> mTextViewList = new ArrayList<>();
    private List<LinearLayout> mTextViewWrapList = new ArrayList<>();
    private List<QueryConditionBean> mContentList = new ArrayList<>();
    /**
     * Index of the last clicked cell; it starts at 0, so closeLastPosition refers to the first
     * cell until something is clicked.
     */
    private int mLastCheckPosition = 0;
    private String mDefountStr = "自定义";

    public QueryConditionView(Context context) {
        super(context);
    }

    public QueryConditionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public List<TextView> getTextViewList() {
        return mTextViewList;
    }

    public QueryConditionView setContent(List<QueryConditionBean> content) {
        mContentList.clear();
        mContentList.addAll(content);
        for (QueryConditionBean queryConditionBean : content) {
            LinearLayout textWrap = new LinearLayout(getContext());
            TextView textView = new TextView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // A weight of 1 on every wrapper splits the row width evenly among the conditions.
            layoutParams.weight = 1;
            textWrap.setLayoutParams(layoutParams);
            textWrap.setGravity(Gravity.CENTER);
            // Default conditions start in the highlight color and all others in the normal grey.
            if (queryConditionBean.isDefault()) {
                textView.setTextColor(getResources().getColor(R.color.color_ea1c1c));
            } else {
                textView.setTextColor(getResources().getColor(R.color.color_595959));
            }
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setMaxLines(1);
            textView.setTextSize(14);
            textView.setText(queryConditionBean.getShowname());
            textWrap.addView(textView);
            mTextViewWrapList.add(textWrap);
            if (queryConditionBean.isCanopen()) {
                // Expandable conditions get a down arrow on their right side.
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
            }
            addView(textWrap);
            mTextViewList.add(textView);
        }
        return this;
    }

    public QueryConditionView setOnClickListener(final onTextClickListener onClickListener) {
        // Indexes the three parallel lists together, so they must have equal length, as setContent
        // builds them.
        for (int i = 0; i < mTextViewList.size(); i++) {
            final TextView view1 = mTextViewList.get(i);
            LinearLayout textWrap = mTextViewWrapList.get(i);
            final QueryConditionBean bean = mContentList.get(i);
            final int finalI = i;
            textWrap.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With a null listener, clicks neither restyle the row nor report anything.
                    if (onClickListener != null) {
                        // Restyling runs before the callback, so the callback sees
                        // mLastCheckPosition already set to this cell.
                        refreshTextStatus(finalI);
                        onClickListener.onTextClick(bean.getItemname());
                    }
                }
            });
        }
        return this;
    }

    /**
     * 设置当前项的文字，自定义用
     * @param position
     * @param name
     */
    public void setItemShowName(int position, String name){
        // Changes both the bean and the shown text so that later lookups by index agree with the
        // screen.
        QueryConditionBean bean = mContentList.get(position);
        bean.setShowname(name);
        TextView textView = mTextViewList.get(position);
        textView.setText(name);
    }

    /**
     * 关闭最后一次点击的位置
     */
    public void closeLastPosition() {
        QueryConditionBean conditionBean = mContentList.get(mLastCheckPosition);
        if (conditionBean.isCanopen()) {
            // The helper takes a 1-based position, hence the plus one; passing false asks it to
            // show the collapsed state.
            SearchDataUtils.changeSingleView(getContext(), mTextViewList, mLastCheckPosition + 1, false);
        }
    }

    /**
     * 切换选择时，文字颜色变成红色
     *
     * @param position
     */
    public void refreshTextStatus(int position) {
        for (int i = 0; i < mTextViewList.size(); i++) {
            TextView textView = mTextViewList.get(i);
            QueryConditionBean conditionBean = mContentList.get(i);
            // Picking the first or second condition resets any later cell named "更多" back to the
            // mDefountStr label, so a custom choice shown there is dropped.
            if(i>1){
                if(position==0||position==1){
                    if(conditionBean.getItemname().equals("更多")){
                        setItemShowName(i, mDefountStr);
                    }
                }
            }
            // The clicked cell turns red and becomes the last checked position; if it can expand,
            // the helper is told to show it open.
            if (i == position) {
                mLastCheckPosition = i;
                textView.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                if (conditionBean.isCanopen()) {
                    SearchDataUtils.changeSingleView(getContext(), mTextViewList, i + 1, true);
                }
            } else {
                // When the fourth cell is clicked, only cells after index 2 are reset to grey, and
                // cells 0 to 2 keep their color unless mDefountStr is "上月"; with the default
                // "自定义", an earlier red cell stays red.
                if(position==3){
                    if(i>2){
                        textView.setTextColor(getResources().getColor(R.color.color_595959));
                        if (conditionBean.isCanopen()) {
                            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                        }
                    }else{
                        if(mDefountStr.equals("上月")){
                            textView.setTextColor(getResources().getColor(R.color.color_595959));
                            if (conditionBean.isCanopen()) {
                                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                            }
                        }
                    }
                }else{
                    // For any other clicked position, every other cell goes back to grey, and
                    // expandable ones get their down arrow back.
                    textView.setTextColor(getResources().getColor(R.color.color_595959));
                    if (conditionBean.isCanopen()) {
                        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                    }
                }

            }
        }
    }

    public interface onTextClickListener {
        void onTextClick(String text);
    }

    public String getmDefountStr() {
        return mDefountStr;
    }

    /**
     * Changing this affects both the label restored on the "更多" cell and the "上月" check when the
     * fourth cell is clicked.
     */
    public void setmDefountStr(String mDefountStr) {
        this.mDefountStr = mDefountStr;
    }
}
