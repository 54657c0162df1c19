/*
 * Mutable holder for details read from one NFC tag: serial number, technologies, data format,
 * size, writability and protection flags, record strings and a raw payload. It has no constructor,
 * so strings and arrays start null and flags start false until a setter runs.
 */
package com.lorsaria.nfcreader.models;

public class NfcTagModel {
    private String SerialNumber;
    private String TechnologiesAvailable;
    private String DataFormat;
    private String tagSize;
    /**
     * An unset flag reads false, so a model never given setWritable reports the tag as not
     * writable.
     */
    private boolean isWritable;
    private boolean isProtectedByPassword;
    private boolean CanBeModeReadOnly;
    /**
     * Both arrays are stored and returned by reference, not copied, so a caller that edits a
     * returned array changes this model too.
     */
    private String[] dataRecordFromTag;
    private byte[] payload;

    public String getSerialNumber() {
        return SerialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        SerialNumber = serialNumber;
    }

    public String getTechnologiesAvailable() {
        return TechnologiesAvailable;
    }

    public void setTechnologiesAvailable(String technologiesAvailable) {
        TechnologiesAvailable = technologiesAvailable;
    }

    public String getDataFormat() {
        return DataFormat;
    }

    public void setDataFormat(String dataFormat) {
        DataFormat = dataFormat;
    }

    public String getTagSize() {
        return tagSize;
    }

    public void setTagSize(String tagSize) {
        this.tagSize = tagSize;
    }

    public boolean isWritable() {
        return isWritable;
    }

    public void setWritable(boolean writable) {
        isWritable = writable;
    }

    public boolean isProtectedByPassword() {
        return isProtectedByPassword;
    }

    public void setProtectedByPassword(boolean protectedByPassword) {
        isProtectedByPassword = protectedByPassword;
    }

    public boolean isCanBeModeReadOnly() {
        return CanBeModeReadOnly;
    }

    public void setCanBeModeReadOnly(boolean canBeModeReadOnly) {
        CanBeModeReadOnly = canBeModeReadOnly;
    }

    public String[] getDataRecordFromTag() {
        return dataRecordFromTag;
    }

    public void setDataRecordFromTag(String[] dataRecordFromTag) {
        this.dataRecordFromTag = dataRecordFromTag;
    }
    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }
}
