/*
 * Builds a filter bar of radio buttons and reports which position the user clicked as an index
 * from 0 to 4. An integer styleable attribute picks a five-button layout, which also has a
 * display-type icon, or a four-button layout. onButtonClickListener wires the callbacks, and every
 * later click goes through the shared mCurrentIndex field. Clicking the icon flips it between the
 * list and text drawables and reports index 4. The radio group attaches a click listener only to
 * the button that has just become checked, so it is the checked button's clicks that are reported.
 */
package com.torvodor.yoop.zdbvender.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.torvodor.yoop.zdbvender.R;

/**
 * 综合筛选条
 */

public class ComprehensiveFilterBar extends LinearLayout {
    private RadioGroup mRadioGroup;

    public RadioGroup getmRadioGroup() {
        return mRadioGroup;
    }

    /**
     * mCurrentIndex holds the position last reported to the listener, and mButtonNum holds the
     * button count read from the attributes.
     */
    private int
            mCurrentIndex = 0,//当前被选中的
            mButtonNum = 0;

    /**
     * Only the five-button layout sets this, so it stays null for four buttons and the icon logic
     * is skipped.
     */
    private ImageView mDisplayType = null;

    public ComprehensiveFilterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typeArray = context.obtainStyledAttributes(attrs,
                R.styleable.ComprehensiveFilterBar);
        // Reads the first attribute of the ComprehensiveFilterBar styleable and defaults to four
        // buttons when it is absent.
        mButtonNum = typeArray.getInt(0, 4);// 初始化个数
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = null;
        // Only the values 5 and 4 inflate a layout.
        if (mButtonNum == BUTTON_COUNT_FIVE) {
            view = layoutInflater.inflate(R.layout.comprehensive_filter_bar, null);
            mRadioGroup = (RadioGroup) view.findViewById(R.id.comprehensive_filter_rg);
            mDisplayType = (ImageView) view.findViewById(R.id.comprehensive_filter_display_type);
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.comprehensive_filter_ll);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // The inner layout is stretched to fill the bar in both directions.
            linearLayout.setLayoutParams(layoutParams);
        } else if (mButtonNum == BUTTON_COUNT_FOUR) {
            view = layoutInflater.inflate(R.layout.comprehensive_filter_bar_normal, null);
            mRadioGroup = (RadioGroup) view.findViewById(R.id.comprehensive_filter_rg);
            LinearLayout linearLayout = (LinearLayout)view.findViewById(R.id.comprehensive_filter_ll);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            linearLayout.setLayoutParams(layoutParams);
        }
        typeArray.recycle();
        addView(view);
    }

    /**
     * 清空选择
     */
    public void revert() {
        // Checking the first button resets the bar; if onButtonClickListener has already been
        // called, this fires the group's check-change listener.
        mRadioGroup.check(R.id.comprehensive_filter_one);
    }

    /**
     * 单击监听事件
     *
     * @param checkedChangeListener
     */
    public void onButtonClickListener(final OnCheckedChangeListener checkedChangeListener) {
        if (mDisplayType != null) {
            mDisplayType.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The display icon always reports index 4, which matches BUTTON_FIVE.
                    mCurrentIndex = BUTTON_FIVE;
                    checkedChangeListener.onCheckedListener(mCurrentIndex);
                    ImageView imageView = (ImageView) view;
                    if (R.id.comprehensive_filter_display_type == imageView.getId()) {
                        // The icon's current drawable is kept in its view tag, because the
                        // background resource cannot be read back; a missing tag counts as 0.
                        Integer integer = (Integer) imageView.getTag();
                        int resID = integer == null ? 0 : integer.intValue();
                        // The tag drives a two-state toggle: list becomes text, text becomes list,
                        // and an untagged icon starts at list.
                        switch (resID) {
                            case R.drawable.icon_display_list:
                                imageView.setBackgroundResource(R.drawable.icon_display_text);
                                imageView.setTag(R.drawable.icon_display_text);
                                break;
                            case R.drawable.icon_display_text:
                                imageView.setBackgroundResource(R.drawable.icon_display_list);
                                imageView.setTag(R.drawable.icon_display_list);
                                break;
                            default:
                                imageView.setBackgroundResource(R.drawable.icon_display_list);
                                imageView.setTag(R.drawable.icon_display_list);
                                break;
                        }
                    }
                }
            });
        }
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                // This is true when checkId is the button that is now checked, so unchecking
                // events are ignored.
                if (mRadioGroup.getCheckedRadioButtonId() == checkId) {
                    RadioButton radioButton = (RadioButton) findViewById(mRadioGroup.getCheckedRadioButtonId());
                    // The click listener is set on each button as it becomes checked and replaces
                    // any earlier one on that button; a button that has never been checked has no
                    // click handler from this code.
                    radioButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Maps the four button ids to indices 0 to 3; an id not listed leaves
                            // mCurrentIndex at its previous value, which is then reported again.
                            switch (view.getId()) {
                                case R.id.comprehensive_filter_one:
                                    mCurrentIndex = BUTTON_ONE;
                                    break;
                                case R.id.comprehensive_filter_two:
                                    mCurrentIndex = BUTTON_TWO;
                                    break;
                                case R.id.comprehensive_filter_three:
                                    mCurrentIndex = BUTTON_THREE;
                                    break;
                                case R.id.comprehensive_filter_four:
                                    mCurrentIndex = BUTTON_FOUR;
                                    break;
                            }
                            checkedChangeListener.onCheckedListener(mCurrentIndex);
                        }
                    });
                }
            }
        });
    }

    /**
     * Receives the position index; values 0 to 4 match the BUTTON_ constants below.
     */
    public interface OnCheckedChangeListener {
        void onCheckedListener(int index);
    }

    public static final int BUTTON_COUNT_FIVE = 5;
    public static final int BUTTON_COUNT_FOUR = 4;

    public static final int BUTTON_ONE = 0;
    public static final int BUTTON_TWO = 1;
    public static final int BUTTON_THREE = 2;
    public static final int BUTTON_FOUR = 3;
    public static final int BUTTON_FIVE = 4;
}
