/*
 * Gson fills the three strings from the keys named in each SerializedName, leaves a field null
 * when its key is absent, and the getters return them unchanged.
 */
package com.common.module.model;

import com.google.gson.annotations.SerializedName;

/**
 * One advertised app.
 */
public class AdsOfThisCategory {

    @SerializedName("appLogo")
    private String appLogo;

    @SerializedName("appName")
    private String appName;

    @SerializedName("playStoreUrl")
    private String playStoreUrl;

    public String getAppLogo() {
        return appLogo;
    }

    public String getAppName() {
        return appName;
    }

    public String getPlayStoreUrl() {
        return playStoreUrl;
    }
}
