/*
 * Common contract for parsed NDEF records: each builds and returns its own view from the given
 * inflater and parent.
 */
package com.lorsaria.nfcreader.heplerclass;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface ParsedNdefRecord {

    public View getView(Activity activity, LayoutInflater inflater, ViewGroup parent, int offset);
}
