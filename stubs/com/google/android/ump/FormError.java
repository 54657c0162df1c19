// Stand-in for the User Messaging Platform: consent is never required, so no consent form can be
// loaded and asking for one ends with this error.
package com.google.android.ump;

public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }
}
