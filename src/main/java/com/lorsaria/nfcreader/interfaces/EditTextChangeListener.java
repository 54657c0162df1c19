/*
 * Mirrors the three TextWatcher hooks but also passes the EditText that changed, so one listener
 * can serve several fields.
 */
package com.lorsaria.nfcreader.interfaces;

import android.text.Editable;
import android.widget.EditText;

public interface EditTextChangeListener {
    void beforeTextChanged(EditText editText, CharSequence charSequence, int start, int count, int after);

    void onTextChanged(EditText editText, CharSequence charSequence, int start, int before, int count);

    void afterTextChanged(EditText editText, Editable editable);


}
