package com.torvodor.yoop.zdbvender.common.util;

import android.widget.ImageView;

import framework.utils.ImageHelperUtils;

public class DisplayImageUtils {
    /** Loads url into the view; placeholder (a drawable id, or -1 for none) shows while loading or without a picture. */
    public static void display(String url, ImageView view, int placeholder) {
        ImageHelperUtils.getImageLoaderView(view.getResources(), view, url, 0, 0, placeholder, placeholder);
    }
}
