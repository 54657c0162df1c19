/*
 * Holds one installed app's label, package name and icon for a list row, plus a selection flag; it
 * has no logic, so callers fill each field through its setter after construction.
 */
package com.lorsaria.nfcreader.models;

import android.graphics.drawable.Drawable;

/**
 * One installed launchable app: label, package name and icon.
 */
public class AllAppModel {

    private String appName;
    private String packageName;
    private Drawable appIcon;
    /**
     * Starts false; setSelected is the only member that changes it.
     */
    private boolean isSelected;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
