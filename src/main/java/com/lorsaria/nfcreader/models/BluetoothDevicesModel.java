/*
 * Carries one Bluetooth device's name, address, type label and paired state, and can travel
 * through a Parcel. writeToParcel and the private Parcel constructor must handle the same four
 * values in the same order. Otherwise the three strings shift into the wrong fields when
 * unparceled.
 */
package com.lorsaria.nfcreader.models;

import android.os.Parcel;
import android.os.Parcelable;

public class BluetoothDevicesModel implements Parcelable {

    private String deviceName;
    private String deviceAddress;
    private String type;
    private boolean isPaired;

    /**
     * Reads back in the order writeToParcel wrote: three strings, then a byte in which any
     * non-zero value means paired.
     */
    private BluetoothDevicesModel(Parcel in) {
        deviceName = in.readString();
        deviceAddress = in.readString();
        type = in.readString();
        isPaired = in.readByte() != 0;
    }

    /**
     * deviceType is stored in the type field, which is the only field with a setter; the paired
     * flag has no getter.
     */
    public BluetoothDevicesModel(String deviceName, String deviceAddress,String deviceType, boolean isPaired) {
        this.deviceName = deviceName;
        this.deviceAddress = deviceAddress;
        this.type = deviceType;
        this.isPaired = isPaired;
    }
    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static final Creator<BluetoothDevicesModel> CREATOR = new Creator<BluetoothDevicesModel>() {
        @Override
        public BluetoothDevicesModel createFromParcel(Parcel in) {
            return new BluetoothDevicesModel(in);
        }

        @Override
        public BluetoothDevicesModel[] newArray(int size) {
            return new BluetoothDevicesModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceName);
        dest.writeString(deviceAddress);
        dest.writeString(type);
        // The boolean is written as a single byte, 1 for paired and 0 otherwise.
        dest.writeByte((byte) (isPaired ? 1 : 0));
    }
}
