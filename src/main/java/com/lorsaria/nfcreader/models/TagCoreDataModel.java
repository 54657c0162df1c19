/*
 * Pairs a header string with its data string. The constructor sets both, and setters can replace
 * either later, with no null checks.
 */
package com.lorsaria.nfcreader.models;

public class TagCoreDataModel {



    private String dataHeader;
    private String actualCoreData;

    public TagCoreDataModel(String dataHeader, String actualCoreData) {
        this.dataHeader = dataHeader;
        this.actualCoreData = actualCoreData;
    }

    public String getDataHeader() {
        return dataHeader;
    }

    public void setDataHeader(String dataHeader) {
        this.dataHeader = dataHeader;
    }

    public String getActualCoreData() {
        return actualCoreData;
    }

    public void setActualCoreData(String actualCoreData) {
        this.actualCoreData = actualCoreData;
    }
}
