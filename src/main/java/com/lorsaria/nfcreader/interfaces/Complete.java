/*
 * Callback with a single no-argument method that signals some work has finished.
 */
package com.lorsaria.nfcreader.interfaces;

public interface Complete {
    void onComplete();
}
