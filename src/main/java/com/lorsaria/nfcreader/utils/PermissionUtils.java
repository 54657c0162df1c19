/*
 * Wraps runtime-permission checks, rationale queries and requests for activities and fragments,
 * and shows three variants of a non-cancelable dialog that explains a denied permission. Each
 * variant sizes its window as a fraction of StaticData.SCREEN_WIDTH, fills in the caller's text,
 * and wires an allow button and a cancel button that close the dialog and run the caller's
 * listener. hasPermissionDenied finds the first permission not yet granted and asks whether a
 * rationale should be shown for it.
 */
package com.lorsaria.nfcreader.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.lorsaria.nfcreader.R;
import com.lorsaria.nfcreader.utils.logger.CustomLog;

/**
 * All dialog methods share one static dialog reference. Each show overwrites it, so
 * hideDialogWhenDeniedPermission acts only on the newest dialog; a dismissed dialog drops out of
 * it.
 */
public class PermissionUtils {
    /**
     * Holds a Dialog tied to the activity passed in; forgetDialog clears the field on dismissal so
     * it does not keep that dialog after it closes.
     */
    private static Dialog requestPermissionDialog;

    /**
     * Stops at the first permission not granted. An empty array returns true because there is
     * nothing to check.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        boolean check = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                check = false;
                break;
            }
        }
        return check;
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True only if every permission should show a rationale, so one false makes the result false.
     * Below API 23, or with an empty array, the result stays true.
     */
    public static boolean shouldShowRequestPermissions(Fragment fragment, String[] permissions) {
        boolean check = true;
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!fragment.shouldShowRequestPermissionRationale(permission)) {
                    check = false;
                }
            }
        }
        return check;
    }

    /**
     * Same rule as the Fragment overload, asked of the activity instead.
     */
    public static boolean shouldShowRequestPermissions(Activity activity, String[] permissions) {
        boolean check = true;
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!activity.shouldShowRequestPermissionRationale(permission)) {
                    check = false;
                }
            }
        }
        return check;
    }

    /**
     * Goes through ActivityCompat, which handles older API levels itself, so there is no version
     * check here.
     */
    public static boolean shouldShowRequestPermission(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    public static boolean shouldShowRequestPermission(Fragment fragment, String permission) {
        return fragment.shouldShowRequestPermissionRationale(permission);
    }

    /**
     * The result is delivered to the activity's onRequestPermissionsResult with this requestCode.
     */
    public static void requestPermission(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * The result is delivered to the fragment's onRequestPermissionsResult with this requestCode.
     */
    public static void requestPermission(Fragment fragment, String[] permissions, int requestCode) {
        fragment.requestPermissions(permissions, requestCode);
    }

    /**
     * Dialog variant whose width is 9/10 of the screen: with SCREEN_WIDTH 1080 it is 1080 − 108 =
     * 972 px. permissionPropose goes into tvPermissionMsg and permissionMsg into
     * tvPurposePermissionMsg.
     */
    public static void showDialogWhenDeniedPermission(Activity activity, String permissionPropose, String permissionMsg,
                                                      View.OnClickListener pressAllowButtonListener, View.OnClickListener pressCancelButtonListener) {
        requestPermissionDialog = new Dialog(activity);
        requestPermissionDialog.setContentView(R.layout.dialog_external_permisions);
        // However the dialog closes, the static field is cleared only if it still points at this
        // dialog, so the reference to a newer dialog is kept.
        requestPermissionDialog.setOnDismissListener(PermissionUtils::forgetDialog);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = requestPermissionDialog.getWindow();
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // This MATCH_PARENT is replaced two lines below by the fixed screen-based width.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = StaticData.SCREEN_WIDTH - (StaticData.SCREEN_WIDTH / 10);
            window.setAttributes(lp);
        }

        TextView btnAllow = requestPermissionDialog.findViewById(R.id.tvAllow);
        TextView btnSkip = requestPermissionDialog.findViewById(R.id.tvSkip);
        TextView tvPermissionMessage = requestPermissionDialog.findViewById(R.id.tvPermissionMsg);
        TextView tvPurposePermissionMessage = requestPermissionDialog.findViewById(R.id.tvPurposePermissionMsg);


        tvPermissionMessage.setText(permissionPropose);
        tvPurposePermissionMessage.setText(permissionMsg);

        // Back presses and touches outside do not close the dialog; only its buttons or
        // hideDialogWhenDeniedPermission do.
        requestPermissionDialog.setCancelable(false);
        btnAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the caller's listener runs, so that listener may
                // show another dialog.
                requestPermissionDialog.dismiss();
                pressAllowButtonListener.onClick(view);
            }
        });

        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestPermissionDialog.dismiss();
                pressCancelButtonListener.onClick(view);
            }
        });
        requestPermissionDialog.show();
    }

    private static void forgetDialog(DialogInterface dialog) {
        if (requestPermissionDialog == dialog) {
            requestPermissionDialog = null;
        }
    }

    /**
     * Dismisses the current dialog only if it is showing, then clears the field in every case. It
     * logs at error level on each call, even when no dialog was open. An exception from dismiss is
     * printed, not thrown.
     */
    public static void hideDialogWhenDeniedPermission() {
        try {

            if (requestPermissionDialog != null && requestPermissionDialog.isShowing()) {
                requestPermissionDialog.dismiss();
            }

            CustomLog.error("hideDialogWhenDeniedPermission", "dismiss");
            requestPermissionDialog = null;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first permission in array order that is not granted, or "" when all are granted
     * or the array is empty.
     */
    private static String getRequiredPermissionString(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                return permission;
            }
        }
        return "";
    }

    /**
     * @return true if the first permission not yet granted should show a rationale, false otherwise
     */
    public static boolean hasPermissionDenied(Activity activity, String[] permissions) {
        // False below API 23, and also when every permission is granted, because an empty string
        // skips the query. Example: with [A, B], A granted and B denied, only B's rationale is
        // asked.
        boolean check = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String permission = getRequiredPermissionString(activity, permissions);
            if (!TextUtils.isEmpty(permission)) {
                check = activity.shouldShowRequestPermissionRationale(permission);
            }
        }
        return check;
    }

    /**
     * Dialog variant that is 4/5 of the screen wide (1080 gives 1080 − 216 = 864 px), full height
     * and centred vertically. The card starts its animation as it is set up, and cancel fades it
     * out before the dialog closes.
     */
    public static void showDialogWhenDeniedPermissionCustom(Activity activity, String permissionPropose, String permissionMsg,
                                                            View.OnClickListener pressAllowButtonListener, View.OnClickListener pressCancelButtonListener) {
        requestPermissionDialog = new Dialog(activity);
        requestPermissionDialog.setContentView(R.layout.dialog_external_permisions_custom);
        requestPermissionDialog.setOnDismissListener(PermissionUtils::forgetDialog);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = requestPermissionDialog.getWindow();
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.width = StaticData.SCREEN_WIDTH - (StaticData.SCREEN_WIDTH / 5);
            lp.gravity = Gravity.CENTER_VERTICAL;
            window.setAttributes(lp);
        }

        CardView cvMain = requestPermissionDialog.findViewById(R.id.cvMain);
        TextView btnAllow = requestPermissionDialog.findViewById(R.id.tvAllow);
        TextView btnSkip = requestPermissionDialog.findViewById(R.id.tvSkip);
        TextView tvPermissionTitle = requestPermissionDialog.findViewById(R.id.tvPermissionTitle);
        TextView tvPermissionMessage = requestPermissionDialog.findViewById(R.id.tvPermissionMessage);


        tvPermissionTitle.setText(permissionPropose);
        tvPermissionMessage.setText(permissionMsg);

        // The animation is started before show, so it plays as the dialog appears.
        cvMain.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_out_bottom_coustom));
        requestPermissionDialog.setCancelable(false);
        // Allow closes the dialog at once, with no fade, and then runs the caller's listener.
        btnAllow.setOnClickListener(view -> {
            requestPermissionDialog.dismiss();
            pressAllowButtonListener.onClick(view);
        });

        Dialog shownDialog = requestPermissionDialog;
        btnSkip.setOnClickListener(view -> {
            Animation animFadeOut = AnimationUtils.loadAnimation(activity, R.anim.fade_out_transit);
            cvMain.startAnimation(animFadeOut);
            // The dismiss waits 206 ms, so the card's fade-out is seen first. The cancel callback
            // runs at once, before the dialog closes, and may hide it or show another: the delayed
            // dismiss acts on this dialog alone. new Handler() binds to the calling thread's
            // looper, here the main thread.
            new Handler().postDelayed(shownDialog::dismiss, 206);
            pressCancelButtonListener.onClick(view);
        });
        requestPermissionDialog.show();
    }

    /**
     * Dialog variant with a single message, placed in tvDescriptionText, and 5/6 of the screen
     * wide: 1080 − 180 = 900 px. It has no animation.
     */
    public static void showDialogWhenDeniedPermissionCustomDialog(Activity activity, String permissionPropose, View.OnClickListener pressAllowButtonListener, View.OnClickListener pressCancelButtonListener) {
        requestPermissionDialog = new Dialog(activity);
        requestPermissionDialog.setContentView(R.layout.dialog_external_permisions_custom_new);
        requestPermissionDialog.setOnDismissListener(PermissionUtils::forgetDialog);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = requestPermissionDialog.getWindow();
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = StaticData.SCREEN_WIDTH - (StaticData.SCREEN_WIDTH / 6);
            window.setAttributes(lp);
        }

        AppCompatButton btnAllow = requestPermissionDialog.findViewById(R.id.btnGrant);
        AppCompatButton btnSkip = requestPermissionDialog.findViewById(R.id.btnCancel);
        AppCompatTextView tvPurposePermissionMessage = requestPermissionDialog.findViewById(R.id.tvDescriptionText);

        tvPurposePermissionMessage.setText(permissionPropose);

        requestPermissionDialog.setCancelable(false);
        // Same dismiss-then-callback order as the first variant, for both buttons.
        btnAllow.setOnClickListener(view -> {
            requestPermissionDialog.dismiss();
            pressAllowButtonListener.onClick(view);
        });

        btnSkip.setOnClickListener(view -> {
            requestPermissionDialog.dismiss();
            pressCancelButtonListener.onClick(view);
        });

        requestPermissionDialog.show();
    }
}
