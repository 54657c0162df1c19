// Stand-in for Play services Tasks: a task completes once with a result or an exception, and its
// listeners are called on the main looper, never inside the call that adds them.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Made and completed through a TaskCompletionSource.
 */
public class Task<TResult> {
    private final List<Runnable> waitingListeners = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    Task() {
    }

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    /**
     * Activity-scoped, like the other Activity overload: nothing is delivered once the activity
     * is destroyed.
     */
    public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
        whenComplete(activity, () -> listener.onComplete(this));
        return this;
    }

    public Task<TResult> addOnSuccessListener(Activity activity, OnSuccessListener<? super TResult> listener) {
        whenComplete(activity, () -> {
            if (exception == null) {
                listener.onSuccess(result);
            }
        });
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        whenComplete(null, () -> {
            if (exception != null) {
                listener.onFailure(exception);
            }
        });
        return this;
    }

    void complete(TResult result, Exception exception) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        this.result = result;
        this.exception = exception;
        complete = true;
        for (Runnable listener : waitingListeners) {
            post(listener);
        }
        waitingListeners.clear();
    }

    private void whenComplete(Activity activity, Runnable delivery) {
        Runnable listener = activity == null ? delivery : () -> {
            if (!activity.isDestroyed()) {
                delivery.run();
            }
        };
        if (complete) {
            post(listener);
        } else {
            waitingListeners.add(listener);
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
