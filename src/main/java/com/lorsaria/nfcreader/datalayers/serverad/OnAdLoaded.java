/*
 * Callback interface with one method that takes a boolean load status.
 */
package com.lorsaria.nfcreader.datalayers.serverad;

public interface OnAdLoaded {
    void adLoad(boolean status);
}
