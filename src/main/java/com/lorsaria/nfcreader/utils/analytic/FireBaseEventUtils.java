/*
 * Thin static wrappers that log Firebase Analytics events. initializeFirebase must run first to
 * store the FirebaseAnalytics instance in the shared static field; until then every logging method
 * sees null and returns without logging, so early events are dropped instead of failing. Each
 * method builds a fresh Bundle, mostly the screen name plus one detail string, and logs it under a
 * fixed event name. The exception is sendFireBaseEvent, whose event name comes from the caller.
 */
package com.lorsaria.nfcreader.utils.analytic;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FireBaseEventUtils {
    /**
     * This field is written only by initializeFirebase and is null before that call; every sender
     * checks it before logging.
     */
    private static FirebaseAnalytics firebaseAnalytics;

    public static void initializeFirebase(Context context) {
        // getInstance returns the app-wide analytics instance, so calling this again only
        // reassigns the same object.
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }


    public static void sendTagTechnologies(String screenName, String tagTechnologies) {
        if (firebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("screenName", screenName);
            bundle.putString("tagTechnologies", tagTechnologies);
            // The event name is fixed, so reports group these events by the screenName and
            // tagTechnologies values.
            firebaseAnalytics.logEvent("TagTechnologies", bundle);
        }
    }

    public static void sendComeForReadOrWrite(String screenName, String comeFor) {
        if (firebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("screenName", screenName);
            bundle.putString("comeFor", comeFor);
            firebaseAnalytics.logEvent("ComeForReadOrWrite", bundle);
        }
    }

    public static void readDataCategory(String screenName, String dataCategory) {
        if (firebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("screenName", screenName);
            bundle.putString("dataCategory", dataCategory);
            firebaseAnalytics.logEvent("ReadDataCategory", bundle);
        }
    }

    public static void writeDataCategory(String screenName, String dataCategory) {
        if (firebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("screenName", screenName);
            bundle.putString("dataCategory", dataCategory);
            firebaseAnalytics.logEvent("WriteDataCategory", bundle);
        }
    }

    public static void tagNotSupportedExceptionWhileWriteData(String screenName, String tagNotSupportedExeDuringWrite) {
        if (firebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("screenName", screenName);
            bundle.putString("tagNotSupportedExeDuringWrite", tagNotSupportedExeDuringWrite);
            firebaseAnalytics.logEvent("TagNotSupportedExceptionWhileWriteData", bundle);
        }
    }

    public static void convertTagToNdefFormat(String screenName) {
        if (firebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("screenName", screenName);
            // The second parameter is a fixed value, so only the screen name varies between these
            // events.
            bundle.putString("convertTagToNdefFormat", "convertToNDEF");
            firebaseAnalytics.logEvent("ConvertTagToNdefFormat", bundle);
        }
    }
    /**
     * THis method is used to send firebase event
     *
     * @param evenName name of the event
     */
    public static void sendFireBaseEvent(String evenName) {
        if (firebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            // The caller's string serves as both the parameter key and the event name, with "true"
            // as the value, so every distinct name becomes its own event.
            bundle.putString(evenName, "true");
            firebaseAnalytics.logEvent(evenName, bundle);
        }
    }
    public static void eventForStaticDataSet(String reason) {
        if (firebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            // The reason text varies per call, while the event name and parameter key stay fixed.
            bundle.putString("Static_Code_Set", reason);
            firebaseAnalytics.logEvent("StaticDataSet", bundle);
        }
    }


}
