/*
 * Callback notified once when a dialog is shown and once when it is dismissed.
 */
package com.lorsaria.nfcreader.interfaces;

public interface NfcListener {

    void onDialogDisplayed();

    void onDialogDismissed();

}
