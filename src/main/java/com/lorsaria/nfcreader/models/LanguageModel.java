package com.lorsaria.nfcreader.models;

/**
 * One language row of the language list: its display name, its code and its flag drawable.
 */
public class LanguageModel {

    private String name;
    private String lanCode;
    private int imageId;

    public LanguageModel(String name, String lanCode, int imageId) {
        this.name = name;
        this.lanCode = lanCode;
        this.imageId = imageId;
    }

    public String getName() {
        return name;
    }

    public String getLanCode() {
        return lanCode;
    }

    public int getImageId() {
        return imageId;
    }
}
