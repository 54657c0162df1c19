/*
 * Room entity for one read tag, filled through setters and handed around whole, since it is
 * Serializable. StaticUtils.checkObjectType tells it apart from the other history rows (code 1)
 * and reads isSelected to draw the row's look.
 */
package com.lorsaria.nfcreader.roomdatabase.tables;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * Room entity; each row is one tag that was read: the decoded content, its type key, its size and
 * when it was read.
 */
@Entity
public class ReadTagHistory implements Serializable {

    /**
     * Room assigns the id on insert while it is still 0, so new rows should leave it unset.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String scanData;
    private boolean isSelected;
    private long insertedDataTime;
    private String dataType;
    private String dataSize;

    public ReadTagHistory() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getScanData() {
        return scanData;
    }

    public void setScanData(String scanData) {
        this.scanData = scanData;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public long getInsertedDataTime() {
        return insertedDataTime;
    }

    public void setInsertedDataTime(long insertedDataTime) {
        this.insertedDataTime = insertedDataTime;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getDataSize() {
        return dataSize;
    }

    public void setDataSize(String dataSize) {
        this.dataSize = dataSize;
    }
}
