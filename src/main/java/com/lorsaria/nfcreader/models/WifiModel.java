/*
 * Immutable record of one Wi-Fi network that can travel through a Parcel: an int icon plus SSID,
 * BSSID, authentication type and encryption type strings. Values are set once, by the public
 * constructor or the Parcel constructor, and are only read afterwards.
 */
package com.lorsaria.nfcreader.models;

import android.os.Parcel;
import android.os.Parcelable;

public class WifiModel implements Parcelable {

    private int icon;
    private String wifiSSID;
    private String wifiBSSID;
    private String authType;
    private String encType;

    public WifiModel(int icon, String wifiSSID, String wifiBSSID, String authType, String encType) {
        this.icon = icon;
        this.wifiSSID = wifiSSID;
        this.wifiBSSID = wifiBSSID;
        this.authType = authType;
        this.encType = encType;
    }

    /**
     * Must read in writeToParcel's order: an int, then four strings. Reordering either side
     * silently swaps same-typed fields, such as SSID and BSSID, on the receiving end.
     */
    private WifiModel(Parcel in) {
        icon = in.readInt();
        wifiSSID = in.readString();
        wifiBSSID = in.readString();
        authType = in.readString();
        encType = in.readString();
    }

    /**
     * The Parcelable mechanism looks up this static CREATOR to rebuild instances through the
     * private Parcel constructor.
     */
    public static final Creator<WifiModel> CREATOR = new Creator<WifiModel>() {
        @Override
        public WifiModel createFromParcel(Parcel in) {
            return new WifiModel(in);
        }

        @Override
        public WifiModel[] newArray(int size) {
            return new WifiModel[size];
        }
    };

    public int getIcon() {
        return icon;
    }

    public String getWifiSSID() {
        return wifiSSID;
    }

    public String getWifiBSSID() {
        return wifiBSSID;
    }

    public String getAuthType() {
        return authType;
    }

    public String getEncType() {
        return encType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(icon);
        dest.writeString(wifiSSID);
        dest.writeString(wifiBSSID);
        dest.writeString(authType);
        dest.writeString(encType);
    }
}
