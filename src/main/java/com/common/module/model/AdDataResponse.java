package com.common.module.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Server-ad response. Gson reads it from the ad service and from the cached ad file, and writes it
 * back to that file, so the same keys are used both ways.
 */
public class AdDataResponse {

    @SerializedName("isError")
    private boolean isError;

    @SerializedName("data")
    private List<AdCategoryData> data;

    @SerializedName("changeStatus")
    private ChangeStatus changeStatus;

    @SerializedName("privacyUrl")
    private String privacyUrl;

    public boolean getIsError() {
        return isError;
    }

    public List<AdCategoryData> getData() {
        return data;
    }

    /**
     * Null when the response carries no change status.
     */
    public ChangeStatus getChangeStatus() {
        return changeStatus;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }
}
