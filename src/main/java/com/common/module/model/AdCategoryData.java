package com.common.module.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One entry of AdDataResponse.getData(): the apps advertised in one category.
 */
public class AdCategoryData {

    @SerializedName("adsOfThisCategory")
    private List<AdsOfThisCategory> adsOfThisCategory;

    public List<AdsOfThisCategory> getAdsOfThisCategory() {
        return adsOfThisCategory;
    }
}
