package com.torvodor.yoop.zdbvender.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;

/**
 * 页面头（自定义 View）：左边返回、中间标题（可带图）、右边图或文字；三处点击交给监听。
 * 布局里的 android:text 是标题，android:src 是右边的图；右边的图和文字默认显示，不要的页面自己隐藏（右边什么都不显示时点它无事）
 */
public class NewHeader extends RelativeLayout {

    public interface OnHeaderButtonClickListener {
        void onLeftButtonClick();

        void onMiddleButtonClick();

        void onRightButtonClick();
    }

    private final TextView mTitle;
    private final ImageView mMiddleImage;
    private final ImageView mImgRight;
    private final TextView mRightTitle;
    private final View mRight;
    private OnHeaderButtonClickListener mListener;

    public NewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.color.color_028ce6);
        LayoutInflater.from(context).inflate(R.layout.new_header, this, true);
        mTitle = (TextView) findViewById(R.id.new_header_title);
        mMiddleImage = (ImageView) findViewById(R.id.new_header_middle_img);
        mImgRight = (ImageView) findViewById(R.id.new_header_right_img);
        mRightTitle = (TextView) findViewById(R.id.new_header_right_title);
        mRight = findViewById(R.id.new_header_right);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src, android.R.attr.text});
        mImgRight.setImageDrawable(a.getDrawable(0));
        mTitle.setText(a.getText(1));
        a.recycle();
        findViewById(R.id.new_header_left).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onLeftButtonClick();
                }
            }
        });
        findViewById(R.id.new_header_middle).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onMiddleButtonClick();
                }
            }
        });
        mRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && (mImgRight.getVisibility() == VISIBLE && mImgRight.getDrawable() != null
                        || mRightTitle.getVisibility() == VISIBLE && mRightTitle.length() > 0)) {
                    mListener.onRightButtonClick();
                }
            }
        });
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public ImageView getImgRight() {
        return mImgRight;
    }

    public ImageView getMiddleImage() {
        return mMiddleImage;
    }

    public TextView getRightTitle() {
        return mRightTitle;
    }

    public void setRightVisibility(int visibility) {
        mRight.setVisibility(visibility);
    }

    public void setHeaderClickListener(OnHeaderButtonClickListener listener) {
        mListener = listener;
    }
}
