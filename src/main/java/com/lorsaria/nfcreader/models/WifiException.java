/*
 * Checked exception carrying an int error code, such as the WEP or WPA key length constants below.
 */
package com.lorsaria.nfcreader.models;

public class WifiException extends Exception {

    public static final int WEP_KEY_LENGTH_ERROR = 1;
    public static final int WPA_KEY_LENGTH_ERROR = 2;


    /**
     * Nothing is passed to Exception, so getMessage returns null; callers read getErrorCode
     * instead.
     */
    private int errorCode;

    public WifiException(int code) {
        errorCode = code;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
