package com.common.module.model;

import com.google.gson.annotations.SerializedName;

/**
 * Promotion shown when the app has moved: a logo, a description and a button that opens the Play
 * Store page. buttonText may hold "Name##Action".
 */
public class ChangeStatus {

    @SerializedName("appLogo")
    private String appLogo;

    @SerializedName("description")
    private String description;

    @SerializedName("buttonText")
    private String buttonText;

    @SerializedName("playStoreUrl")
    private String playStoreUrl;

    public String getAppLogo() {
        return appLogo;
    }

    public String getDescription() {
        return description;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getPlayStoreUrl() {
        return playStoreUrl;
    }
}
