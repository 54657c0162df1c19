/*
 * Callback that receives the code of the selected language as a string.
 */
package com.lorsaria.nfcreader.interfaces;

public interface OnLanguageSelectionCLick {
    void selectedLanguageCode(String langCode);
}
