package com.common.module.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;

/**
 * Static helpers of the common module.
 */
public class CommonUtils {

    /**
     * Screen size in pixels, set by setWindowDimensions. Both read 0 until then.
     */
    public static int SCREEN_WIDTH;
    public static int SCREEN_HEIGHT;

    /**
     * Records the current screen width and height in pixels.
     */
    public static void setWindowDimensions(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        SCREEN_WIDTH = displayMetrics.widthPixels;
        SCREEN_HEIGHT = displayMetrics.heightPixels;
    }

    /**
     * Loads the app logo from its URL into ivLogo with Glide and shows the app name in tvAppName.
     */
    public static void loadImageFromPath(AppCompatImageView ivLogo, String logoUrl, String appName, AppCompatTextView tvAppName, Activity context) {
        Glide.with(context).load(logoUrl).into(ivLogo);
        tvAppName.setText(appName);
    }
}
