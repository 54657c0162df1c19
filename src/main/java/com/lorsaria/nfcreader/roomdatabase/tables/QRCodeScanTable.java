/*
 * Room entity for the QR_CODE_SCAN_TABLE table, one row per stored scan, with a getter and setter
 * for each column that Room and callers use to read and write it; Serializable lets a whole row be
 * written as a Java object stream.
 */
package com.lorsaria.nfcreader.roomdatabase.tables;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "QR_CODE_SCAN_TABLE")
public class QRCodeScanTable implements Serializable {

    /**
     * autoGenerate makes Room assign the key on insert; a new object keeps 0 until then, and Room
     * treats 0 as "generate one".
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String qrCodeContent;
    /**
     * The scan time is stored as text, so a query that sorts on this column compares strings, not
     * points in time.
     */
    private String qrCodeScanTime;
    private String qrCodeFormat;
    private String qrDataType;
    /**
     * Nothing excludes this flag, so Room stores it as a column like the others.
     */
    private boolean isSelected;

    public QRCodeScanTable() {
    }

    public String getQrDataType() {
        return qrDataType;
    }

    public void setQrDataType(String qrDataType) {
        this.qrDataType = qrDataType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQrCodeContent() {
        return qrCodeContent;
    }

    public void setQrCodeContent(String qrCodeContent) {
        this.qrCodeContent = qrCodeContent;
    }

    public String getQrCodeScanTime() {
        return qrCodeScanTime;
    }

    public void setQrCodeScanTime(String qrCodeScanTime) {
        this.qrCodeScanTime = qrCodeScanTime;
    }

    public String getQrCodeFormat() {
        return qrCodeFormat;
    }

    public void setQrCodeFormat(String qrCodeFormat) {
        this.qrCodeFormat = qrCodeFormat;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
