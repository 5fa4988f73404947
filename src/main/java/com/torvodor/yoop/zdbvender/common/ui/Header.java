/*
 * A Fragment for a common page header. It inflates normal_header and lets the host set up a back
 * image, a right image, a title and an optional plus icon. The view fields are filled only by
 * initView or displayNew, which read from getView(). So one of the initView forms must be called
 * after the view exists and before any setter, since the setters use the fields without checks. In
 * the full initView, a null left listener finishes the host activity, and a null right listener
 * sends a Command that opens HomePageActivty through Operation. The lifecycle overrides only call
 * super.
 */
package com.torvodor.yoop.zdbvender.common.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.util.Constant;

import framework.utils.controller.Command;
import framework.utils.controller.Operation;

/**
 * 通用页面头布局
 */
public class Header extends Fragment {
    /**
     * The public fields stay null until initView runs.
     */
    public ImageView img_back;
    public TextView txt_right;
    public ImageView img_right;
    public ImageView img_new;

    public TextView txt_title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager adds the returned view to
        // the container itself.
        return inflater.inflate(R.layout.normal_header, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void initView(String title) {
        // The back and right images are both shown, each with its default action.
        initView(null, true, title, null, true);
    }

    /**
     * The right image gets rightListener (null opens the home page) and the background rightResId.
     */
    public void initView(String title, View.OnClickListener rightListener, int rightResId) {
        initView(null, true, title, rightListener, true);
        // Applied after initView because img_right is null until initView has found it.
        setRightBackgroundResource(rightResId);
    }

    public void initView(View.OnClickListener leftListener, boolean hasLeft, String title,
                         View.OnClickListener rightListener, boolean hasRight) {
        // getView() is null before onCreateView returns and after the view is destroyed, so this
        // must run while the view exists.
        img_back = (ImageView) getView().findViewById(R.id.header_img_return);
        if (hasLeft){
            img_back.setVisibility(View.VISIBLE);
        } else{
            img_back.setVisibility(View.GONE);
        }

        if (leftListener == null) {
            leftListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            };
        }
        img_back.setOnClickListener(leftListener);

        img_right = (ImageView) getView().findViewById(R.id.header_img_home);
        if (hasRight){
            img_right.setVisibility(View.VISIBLE);
        } else{
            img_right.setVisibility(View.GONE);
        }

        if (rightListener == null) {
            rightListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The target name is built from Constant.PACKAGENAME plus ".HomePageActivty",
                    // so it must match the activity's class name exactly as spelled here.
                    Command cmd = new Command(1);
                    cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME + ".HomePageActivty";
                    Operation.getInstance(getActivity()).sendTurnActivityCmd(cmd);
                }
            };
        }
        img_right.setOnClickListener(rightListener);

        txt_title = (TextView) getView().findViewById(R.id.header_tv_title);
        txt_title.setText(title);

        // txt_right is only looked up here; its text and click handling are left to the caller.
        txt_right = (TextView) getView().findViewById(R.id.header_txt_finish);
    }

    /**
     *  显示最右侧的加号
     * @param onClickListener
     */
    public void displayNew(View.OnClickListener onClickListener){
        // Looked up again on each call; the icon stays visible from then on, because nothing in
        // this class hides it.
        img_new = (ImageView) getView().findViewById(R.id.header_img_new);
        img_new.setVisibility(View.VISIBLE);
        img_new.setOnClickListener(onClickListener);
    }

    /**
     * Binds the same views but does not change their visibility and gives the right image no
     * listener.
     */
    public void initView() {
        img_back = (ImageView) getView().findViewById(R.id.header_img_return);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        img_right = (ImageView) getView().findViewById(R.id.header_img_home);
        txt_title = (TextView) getView().findViewById(R.id.header_tv_title);
        txt_right = (TextView) getView().findViewById(R.id.header_txt_finish);

    }

    /**
     * These setters use the fields directly, so one of the initView forms must have run first.
     */
    public void setLeftImg(int resId) {
        img_back.setImageResource(resId);
    }

    public void setRightImg(int resId) {
        img_right.setImageResource(resId);
    }

    public void setRightBackgroundResource(int resId) {
        img_right.setBackgroundResource(resId);
    }

    public void setTitle(String str) {
        txt_title.setText(str);
    }

    public void setTitle(int resId) {
        txt_title.setText(resId);
    }

    /**
     * Takes a colour value, whereas setBackgroundDrawable below takes a resource id; both look up
     * the header root on every call.
     */
    public void setBackground(int color) {
        RelativeLayout layout_all = (RelativeLayout) getView().findViewById(R.id.header_rly_top);
        layout_all.setBackgroundColor(color);
    }

    public void setBackgroundDrawable(int resid) {
        RelativeLayout layout_all = (RelativeLayout) getView().findViewById(R.id.header_rly_top);
        layout_all.setBackgroundResource(resid);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
