/*
 * Static logging entry points that take a tag plus a message, exception or throwable; every method
 * body here is empty, so calls have no effect and their arguments are ignored.
 */
package com.lorsaria.nfcreader.utils.logger;

public class CustomLog {


    /**
     * Only debug and verbose accept any Object as the message; the other levels take a String.
     */
    public static void debug(final String tag, final Object message) {
    }

    public static void verbose(final String tag, final Object message) {
    }

    public static void warning(final String tag, final String message) {
    }

    public static void info(final String tag, final String message) {
    }

    public static void error(final String tag, final String message) {
    }

    public static void errorException(final String tag, final Exception e) {
    }

    public static void error(final String tag, final String message, final Throwable t) {
    }

    public static void errorThrowable(final String tag, final Throwable t) {
    }
}
