/*
 * Callback that hands the clicked language's code string to the listener.
 */
package com.lorsaria.nfcreader.interfaces;

public interface LanguageClickListener {
    void lanClick(String langCode);
}
