/*
 * Adds floating-label behaviour to an EditText. setEditTextListener copies the hint into a title
 * view, slides the title in when the text changes, hides it once the text becomes empty, hides an
 * error view on every edit, shows an underline view on focus, and forwards every TextWatcher event
 * to an EditTextChangeListener. The private helpers change visibility only when the current state
 * differs, so repeated calls do nothing and the slide-in plays once each time the label appears.
 */
package com.lorsaria.nfcreader.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.lorsaria.nfcreader.R;
import com.lorsaria.nfcreader.interfaces.EditTextChangeListener;

public class CustomEditTextUtils {

    public static void hideKeyBoardOnActionDone(Context context, EditText editText) {
        // Pressing Done requires the context to be a FragmentActivity; any other Context throws
        // ClassCastException there. Returning true consumes Done, and false leaves other actions
        // to the default handling.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                StaticUtils.hideKeyboard((FragmentActivity) context);
                return true;
            }
            return false;
        });
    }

    private static void setLabelAnimation(Context context, TextView tvTitle) {

        // Animates only on a change from GONE; a title that is INVISIBLE is left as it is.
        if (tvTitle.getVisibility() == View.GONE) {
            tvTitle.setVisibility(View.VISIBLE);
            Animation slideInAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_top);
            tvTitle.clearAnimation();
            tvTitle.startAnimation(slideInAnimation);
        }
    }

    private static void setErrorGone(TextView tvError) {
        if (tvError.getVisibility() == View.VISIBLE) {
            tvError.setVisibility(View.GONE);
        }
    }

    /**
     * The context is not used; the method only hides the error.
     */
    public static void hideErroeWhenClick(Context context, AppCompatTextView tvError) {
        setErrorGone(tvError);
    }

    private static void setLabelGone(TextView tvLabel) {
        if (tvLabel.getVisibility() == View.VISIBLE) {
            tvLabel.setVisibility(View.GONE);
        }

    }

    public static void setEditTextListener(Context context, EditText editText, TextView tvTitle, TextView tvError,
                                           TextView tvLine, EditTextChangeListener callback) {
        //Label text
        tvTitle.setText(editText.getHint());

        editText.setOnFocusChangeListener((v, hasFocus) -> {
            // The line is shown when focus is gained but is never hidden again here.
            if (hasFocus) {
                setVisibilityOnBottomLine(tvLine);
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                setErrorGone(tvError);
                // callback must be non-null, because every event is passed on to it after the
                // error is hidden.
                callback.beforeTextChanged(editText, s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setErrorGone(tvError);
                setLabelAnimation(context, tvTitle);
                callback.onTextChanged(editText, s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Deleting the last character first runs onTextChanged, which leaves a visible
                // label as it is, and then this check hides it, so clearing the field always ends
                // with the label gone.
                if (s.toString().isEmpty()) {
                    setLabelGone(tvTitle);
                }
                callback.afterTextChanged(editText, s);
            }
        });
    }

    private static void setVisibilityOnBottomLine(TextView tvLine) {
        if (tvLine.getVisibility() == View.GONE) {
            tvLine.setVisibility(View.VISIBLE);
        }
    }
}
