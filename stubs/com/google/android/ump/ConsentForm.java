// Stand-in for the User Messaging Platform: consent is never required, so no form is ever loaded
// or shown.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {

    void show(Activity activity, OnConsentFormDismissedListener onConsentFormDismissedListener);

    interface OnConsentFormDismissedListener {
        /**
         * @param formError null when the form closed without error, or was not needed
         */
        void onConsentFormDismissed(FormError formError);
    }
}
