/*
 * Holds ad settings: three on/off flags and string codes for app-open, splash and exit banners,
 * and per-screen interstitials. Gson builds it from JSON whose keys come from the @SerializedName
 * annotations. Gson calls the no-arg constructor when one exists. That constructor and the field
 * initializers give all ten string codes a value, so keys missing from the JSON keep those
 * defaults. A key present with an explicit null still replaces its String default with null.
 */
package com.lorsaria.nfcreader.models;

import com.google.gson.annotations.SerializedName;

public class AdCodesConfig {
    /**
     * The three flags start false and neither constructor changes them, so they turn true only
     * through JSON or a setter.
     */
    @SerializedName("isAppOpen")
    private boolean isAppOpen = false;
    /**
     * The JSON key is "isshowExitBanner" with a lowercase s, unlike the field name. Gson matches
     * keys exactly, so the config must use this spelling.
     */
    @SerializedName("isshowExitBanner")
    private boolean isShowExitBanner = false;
    @SerializedName("isShowSplashBanner")
    private boolean isShowSplashBanner = false;
    @SerializedName("splash_interstitial")
    private String splashInterstitial;
    @SerializedName("read_interstitial")
    private String readInterstitial;
    @SerializedName("write_interstitial")
    private String writeInterstitial;
    @SerializedName("preview_interstitial")
    private String previewInterstitial;
    @SerializedName("history_interstitial")
    private String historyInterstitial;
    @SerializedName("taginfo_interstitial")
    private String taginfoInterstitial;
    @SerializedName("qr_interstitial")
    private String qrInterstitial;

    @SerializedName("appOpen")
    private String appOpen;

    /**
     * The banner codes get values only from these initializers, which run before either
     * constructor body, so both constructors keep them.
     */
    @SerializedName("splashBanner_AdCode")
    private String splashBannerAdCode = "ca-app-pub-0000000000000000/0000000001";
    @SerializedName("exitBanner_AdCode")
    private String exitBannerAdCode = "ca-app-pub-0000000000000000/0000000002";

    /**
     * Stores the seven interstitial codes as given, without null checks. It fixes the app-open
     * code to the same value the no-arg constructor uses.
     */
    public AdCodesConfig(String splashInterstitial, String readInterstitial, String writeInterstitial, String previewInterstitial,
                         String historyInterstitial, String taginfoInterstitial,
                         String qrInterstitial) {

        this.appOpen = "ca-app-pub-0000000000000000/0000000003";
        this.splashInterstitial = splashInterstitial;
        this.readInterstitial = readInterstitial;
        this.writeInterstitial = writeInterstitial;
        this.previewInterstitial = previewInterstitial;
        this.historyInterstitial = historyInterstitial;
        this.taginfoInterstitial = taginfoInterstitial;
        this.qrInterstitial = qrInterstitial;
    }

    /**
     * Fills every interstitial code and the app-open code with defaults. This is also the
     * constructor Gson runs before overwriting the fields whose keys appear in the JSON.
     */
    public AdCodesConfig() {
        this.historyInterstitial= "ca-app-pub-0000000000000000/0000000004";
        this.previewInterstitial= "ca-app-pub-0000000000000000/0000000005";
        this.appOpen = "ca-app-pub-0000000000000000/0000000003";
        this.qrInterstitial= "ca-app-pub-0000000000000000/0000000006";
        this.readInterstitial= "ca-app-pub-0000000000000000/0000000007";
        this.splashInterstitial= "ca-app-pub-0000000000000000/0000000008";
        this.taginfoInterstitial= "ca-app-pub-0000000000000000/0000000004";
        this.writeInterstitial= "ca-app-pub-0000000000000000/0000000009";
    }

    public boolean isAppOpen() {
        return isAppOpen;
    }

    /**
     * This overload takes a boolean and sets the isAppOpen flag, while setAppOpen(String) sets the
     * app-open code. The argument type alone decides which field changes.
     */
    public void setAppOpen(boolean appOpen) {
        isAppOpen = appOpen;
    }


    public boolean getIsShowExitBanner() {
        return isShowExitBanner;
    }

    public void setIsShowExitBanner(boolean showExitBanner) {
        isShowExitBanner = showExitBanner;
    }

    public String getAppOpen() {
        return appOpen;
    }

    public void setAppOpen(String appOpen) {
        this.appOpen = appOpen;
    }

    public String getSplashInterstitial() {
        return splashInterstitial;
    }

    public void setSplashInterstitial(String splashInterstitial) {
        this.splashInterstitial = splashInterstitial;
    }

    public String getReadInterstitial() {
        return readInterstitial;
    }

    public void setReadInterstitial(String readInterstitial) {
        this.readInterstitial = readInterstitial;
    }

    public String getWriteInterstitial() {
        return writeInterstitial;
    }

    public void setWriteInterstitial(String writeInterstitial) {
        this.writeInterstitial = writeInterstitial;
    }

    public String getPreviewInterstitial() {
        return previewInterstitial;
    }

    public void setPreviewInterstitial(String previewInterstitial) {
        this.previewInterstitial = previewInterstitial;
    }

    public String getHistoryInterstitial() {
        return historyInterstitial;
    }

    public void setHistoryInterstitial(String historyInterstitial) {
        this.historyInterstitial = historyInterstitial;
    }

    public String getTaginfoInterstitial() {
        return taginfoInterstitial;
    }

    public void setTaginfoInterstitial(String taginfoInterstitial) {
        this.taginfoInterstitial = taginfoInterstitial;
    }

    public String getQrInterstitial() {
        return qrInterstitial;
    }

    public void setQrInterstitial(String qrInterstitial) {
        this.qrInterstitial = qrInterstitial;
    }

    public String getExitBannerAdCode() {
        return exitBannerAdCode;
    }

    public void setExitBannerAdCode(String exitBannerAdCode) {
        this.exitBannerAdCode = exitBannerAdCode;
    }

    public boolean getIsShowSplashBanner() {
        return isShowSplashBanner;
    }

    public void setIsShowSplashBanner(boolean showSplashBanner) {
        isShowSplashBanner = showSplashBanner;
    }

    public String getSplashBannerAdCode() {
        return splashBannerAdCode;
    }

    public void setSplashBannerAdCode(String splashBannerAdCode) {
        this.splashBannerAdCode = splashBannerAdCode;
    }
}
