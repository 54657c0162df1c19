package com.lorsaria.nfcreader.roomdatabase.tables;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * Room entity; each row is one record that was written to a tag or saved: its type key, the JSON
 * that the create forms build, the form shown to the user, its size and when it was stored.
 */
@Entity
public class SavedDataTable implements Serializable {

    @PrimaryKey(autoGenerate = true)
    private int id;
    private String dataType;
    private String jsonData;
    private String dataForDisplay;
    private String dataSize;
    private boolean isSelected;
    private long insertedDataTime;

    public SavedDataTable() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public String getDataForDisplay() {
        return dataForDisplay;
    }

    public void setDataForDisplay(String dataForDisplay) {
        this.dataForDisplay = dataForDisplay;
    }

    public String getDataSize() {
        return dataSize;
    }

    public void setDataSize(String dataSize) {
        this.dataSize = dataSize;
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
}
