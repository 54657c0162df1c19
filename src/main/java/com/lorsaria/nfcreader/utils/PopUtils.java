/*
 * Builds and shows the app's modal dialogs: confirmations, update prompts, NFC notices, language
 * choice, delete and exit prompts. Most methods inflate a layout into a plain Dialog, make its
 * window background transparent and size its width from StaticData.SCREEN_WIDTH. They then wire
 * the layout's buttons to cancel or dismiss the dialog and forward clicks to listeners passed in
 * by the caller. Two methods build an AlertDialog instead, picking the theme by SDK level. Apart
 * from StaticData, BaseActivity.adCodesConfig and AppPref preferences, no state is shared, and no
 * dialog reference is returned to the caller.
 */
package com.lorsaria.nfcreader.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.common.module.model.AdsOfThisCategory;
import com.common.module.storage.AppPref;
import com.common.module.view.CustomRecyclerView;
import com.lorsaria.nfcreader.R;
import com.lorsaria.nfcreader.activities.BaseActivity;
import com.lorsaria.nfcreader.interfaces.OnLanguageSelectionCLick;
import com.google.android.gms.ads.AdView;

/**
 * Static helpers only; the class keeps no fields, so each call builds a fresh dialog.
 */
public class PopUtils {


    /**
     * Public two-button form; it forwards with changeButtonColor false, and the negative button
     * appears only if onNegativeButtonClick is non-null.
     */
    public static void showCustomTwoButtonAlertDialog(final Context context, String title, final String message, final String posButtonName, final String nagButtonName, final boolean isOutSideCancelable, DialogInterface.OnClickListener onPositiveButtonClick,
                                                      DialogInterface.OnClickListener onNegativeButtonClick) {
        showCustomTwoButtonAlertDialog(context, title, message, posButtonName, nagButtonName, false, isOutSideCancelable, onPositiveButtonClick, onNegativeButtonClick);

    }

    /**
     * Single-button form: it passes an empty negative label and a null negative listener, so the
     * core method adds no negative button.
     */
    public static void showCustomTwoButtonAlertDialog(final Context context, String title, final String message, final String posButtonName, final boolean isOutSideCancelable, DialogInterface.OnClickListener onPositiveButtonClick) {
        showCustomTwoButtonAlertDialog(context, title, message, posButtonName, "", false, isOutSideCancelable, onPositiveButtonClick, null);

    }

    /**
     * Shared builder for the AlertDialog variants; a button is added only when its listener is
     * non-null, so a non-empty label with a null listener still shows no button.
     */
    private static void showCustomTwoButtonAlertDialog(final Context context, String title, final String message, final String posButtonName, final String nagButtonName, boolean changeButtonColor, final boolean isOutSideCancelable, DialogInterface.OnClickListener onPositiveButtonClick,
                                                       DialogInterface.OnClickListener onNegativeButtonClick) {
        // With a null context nothing is shown and no exception is raised.
        if (context != null) {
            try {
                AlertDialog.Builder builder;
                // Lollipop and later use the platform Material light alert theme; older devices
                // fall back to the app's DialogTheme style.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert);
                } else {
                    builder = new AlertDialog.Builder(context,R.style.DialogTheme);
                }
                builder.setMessage(message);
                // A null or empty title falls back to the app_name string resource, so the dialog
                // always has a title line.
                if (TextUtils.isEmpty(title)) {
                    builder.setTitle(context.getResources().getString(R.string.app_name));
                } else {
                    builder.setTitle(title);
                }
                if (onPositiveButtonClick != null)
                    builder.setPositiveButton(posButtonName, onPositiveButtonClick);
                if (onNegativeButtonClick != null)
                    builder.setNegativeButton(nagButtonName, onNegativeButtonClick);
                // Back-key cancelling is always on; isOutSideCancelable below governs only taps
                // outside the dialog.
                builder.setCancelable(true);
                AlertDialog alertDialog = builder.create();
                alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                if (changeButtonColor) {
                    try {
                        // The dialog's buttons exist only once it is shown, so the negative button
                        // is recoloured from the show listener rather than here.
                        alertDialog.setOnShowListener(dialogInterface -> {
                            Button b = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                            b.setTextColor(Color.RED);
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (isOutSideCancelable) {
                    alertDialog.setCanceledOnTouchOutside(true);
                } else {
                    alertDialog.setCanceledOnTouchOutside(false);
                }
                alertDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a titled list of items; the listener receives the tapped item's index as its which
     * argument, and AlertDialog dismisses a setItems list on tap. Before Lollipop the builder uses
     * the context's default theme, not DialogTheme.
     */
    public static void showCustomAlertDialogWithItems(Context context, final CharSequence[] items, final String title, DialogInterface.OnClickListener onItemClickListener) {
        if (context != null) {
            try {
                AlertDialog.Builder builder;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert);
                } else {
                    builder = new AlertDialog.Builder(context);
                }
                builder.setTitle(title);
                builder.setItems(items, onItemClickListener);
                AlertDialog dialog = builder.create();
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Update-check prompt; unlike the AlertDialog methods there is no null-context guard, so a
     * null context fails at Dialog construction.
     */
    public static void showDialogForCheckUpdate(final Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_update_check_temp);
        // Params are copied from the window first so that only width and height change and its
        // other attributes are kept.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            // A transparent window background leaves the inflated layout as the only visible
            // background.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // This overwrites the MATCH_PARENT width just set: with SCREEN_WIDTH 1080, integer
            // division gives 1080 - 108 = 972 pixels, so the dialog spans 90% of the stored width.
            layoutParams.width = StaticData.SCREEN_WIDTH - (StaticData.SCREEN_WIDTH / 10);
            window.setAttributes(layoutParams);
        }
        TextView tvUpdateNow = dialog.findViewById(R.id.tvUpdateNow);
        TextView tvLater = dialog.findViewById(R.id.tvLater);
        // Update now calls StaticUtils.rateApp with the same context and then cancels the dialog.
        tvUpdateNow.setOnClickListener(view -> {
            StaticUtils.rateApp(context);
            dialog.cancel();
        });

        tvLater.setOnClickListener(view -> dialog.cancel());
        // Outside taps are ignored, so the user must press a button or the back key.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Announces an available update with the given version string.
     */
    public static void showDialogForUpdateApplication(Context context, String newAppVersion, final View.OnClickListener updateNowClickListener) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_app_update_available);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = StaticData.SCREEN_WIDTH - (StaticData.SCREEN_WIDTH / 10);
            window.setAttributes(layoutParams);
        }

        TextView tvAppVersion = dialog.findViewById(R.id.tvAppVersion);
        TextView tvUpdateNow = dialog.findViewById(R.id.tvUpdateNow);
        TextView tvLater = dialog.findViewById(R.id.tvLater);

        // The version is appended directly to the new_version resource with no separator, so any
        // spacing must come from the resource text.
        tvAppVersion.setText(context.getResources().getString(R.string.new_version).concat(newAppVersion));
        // The caller's listener is set as-is and does not close the dialog; only Later cancels it
        // here.
        tvUpdateNow.setOnClickListener(updateNowClickListener);
        tvLater.setOnClickListener(view -> dialog.cancel());
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Asks for confirmation before leaving for the Play Store with an advertised app's details.
     */
    public static void showNavigateToPlaystoreDialog(Activity context, AdsOfThisCategory adsOfThisCategory, final View.OnClickListener playstoreClickListner) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_navigate_playstore);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = StaticData.SCREEN_WIDTH - (StaticData.SCREEN_WIDTH / 10);
            window.setAttributes(layoutParams);
        }

        AppCompatImageView ivAdvAppLogo = dialog.findViewById(R.id.ivAdvAppLogo);
        AppCompatTextView tvAdvAppName = dialog.findViewById(R.id.tvAdvAppName);
        AppCompatTextView tvAdvDescription = dialog.findViewById(R.id.tvAdvDescription);
        AppCompatTextView tvYes = dialog.findViewById(R.id.tvYes);
        AppCompatTextView tvNo = dialog.findViewById(R.id.tvNo);

        // FileUtils.loadImageFromPath receives both the logo view and the name view, together with
        // the app name.
        FileUtils.loadImageFromPath(ivAdvAppLogo, adsOfThisCategory.getAppLogo(), adsOfThisCategory.getAppName(), tvAdvAppName,context);

        // The prompt is built from three pieces: are_you_sure_you_want_to_open, then the app name,
        // then in_playstore.
        tvAdvDescription.setText(context.getResources().getString(R.string.are_you_sure_you_want_to_open).concat(adsOfThisCategory.getAppName()).concat(context.getResources().getString(R.string.in_playstore)));

        // The dialog is dismissed before the caller's listener runs, so the listener acts after it
        // has closed.
        tvYes.setOnClickListener(view -> {
            dialog.dismiss();
            playstoreClickListner.onClick(view);
        });
        tvNo.setOnClickListener(view -> dialog.dismiss());

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * No-connection notice with a single close icon.
     */
    public static void showDialogNoConnection(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_internet_connection);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = StaticData.SCREEN_WIDTH - (StaticData.SCREEN_WIDTH / 10);
            window.setAttributes(layoutParams);
        }

        AppCompatImageView ivClose = dialog.findViewById(R.id.ivClose);
        // No setCanceledOnTouchOutside call is made here, so outside taps and the back key keep
        // the Dialog defaults.
        ivClose.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    /**
     * NFC information dialog with caller-supplied title, text and action button.
     */
    public static void showDialogForDisplayInformationAboutNFC(Context context, String dialogTitle, String descText, final View.OnClickListener onButtonClick, String onButtonName) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_for_nfc_information);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // This one divides by 5, giving 80% of the stored width: 1080 - 216 = 864 pixels.
            layoutParams.width = StaticData.SCREEN_WIDTH - (StaticData.SCREEN_WIDTH / 5);
            window.setAttributes(layoutParams);
        }

        CardView cvMain = dialog.findViewById(R.id.cvMain);
        AppCompatTextView tvCancel = dialog.findViewById(R.id.tvCancel);
        AppCompatTextView tvOk = dialog.findViewById(R.id.tvOk);
        AppCompatTextView tvTitleOfDialog = dialog.findViewById(R.id.tvTitleOfDialog);
        AppCompatTextView tvDialogDescription = dialog.findViewById(R.id.tvDialogDescription);

        // The fade-in animation runs on the card view when the dialog is set up.
        Animation fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        cvMain.startAnimation(fadeInAnimation);

        tvTitleOfDialog.setText(dialogTitle);
        tvDialogDescription.setText(descText);
        // The OK button is hidden only when the title equals the nfc_not_available string exactly,
        // so callers must pass that same localized resource text for this case to apply.
        if (dialogTitle.equals(context.getString(R.string.nfc_not_available))){
            tvOk.setVisibility(View.GONE);
        }
        tvOk.setText(onButtonName);
        // OK cancels first and then calls the caller's listener with the tapped view.
        tvOk.setOnClickListener(view -> {
            dialog.cancel();
            onButtonClick.onClick(view);
        });

        tvCancel.setOnClickListener(view -> dialog.cancel());
        dialog.show();
    }

    /**
     * Shows a dialog whose single button is labelled with dialogName.
     */
    public static void openDialogForAllAppListing(Context context, String dialogName, final View.OnClickListener onClickListener) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_show_all_selected_apps);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = StaticData.SCREEN_WIDTH - (StaticData.SCREEN_WIDTH / 10);
            window.setAttributes(layoutParams);
        }
        AppCompatTextView tvDialogTitle = dialog.findViewById(R.id.tvDialogTitle);
        CustomRecyclerView rvApps = dialog.findViewById(R.id.rvApps);
        AppCompatTextView tvOkDialog = dialog.findViewById(R.id.tvOkDialog);

        tvOkDialog.setText(dialogName);
        // Here the caller's listener runs before the dialog is cancelled, the reverse of the NFC
        // information dialog.
        tvOkDialog.setOnClickListener(view -> {
            onClickListener.onClick(view);
            dialog.cancel();

        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Shows the write-to-tag layout; no listeners are attached here, outside taps are disabled and
     * no reference is returned, so only the back key closes it from this code.
     */
    public static void openDialogForSaveDataIntoNFCTag(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_for_write_data_into_tag);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = StaticData.SCREEN_WIDTH - (StaticData.SCREEN_WIDTH / 10);
            window.setAttributes(layoutParams);
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Variant of the NFC information dialog with separate listeners for OK and Cancel.
     */
    public static void showDialogForEnable(Context context, String dialogTitle,
                                           String descText, final View.OnClickListener onButtonClick, final View.OnClickListener OnCancleButton, String onButtonName) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_for_nfc_information_new);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = StaticData.SCREEN_WIDTH - (StaticData.SCREEN_WIDTH / 10);
            window.setAttributes(layoutParams);
        }

        AppCompatButton btnCancel = dialog.findViewById(R.id.btnCancel);
        AppCompatButton btnOk = dialog.findViewById(R.id.btnOk);
        AppCompatTextView tvTitleOfDialog = dialog.findViewById(R.id.tvTitleOfDialog);
        AppCompatTextView tvDialogDescription = dialog.findViewById(R.id.tvDialogDescription);

        tvTitleOfDialog.setText(dialogTitle);
        tvDialogDescription.setText(descText);

        // OK cancels and then calls onButtonClick, even in the nfc_not_available case below where
        // the button is relabelled.
        btnOk.setOnClickListener(view -> {
            dialog.cancel();
            onButtonClick.onClick(view);
        });
        // For the nfc_not_available title the Cancel button is hidden and OK is relabelled with
        // ok_got_it, leaving a single acknowledgement button.
        if (dialogTitle.equals(context.getString(R.string.nfc_not_available))){
            btnCancel.setVisibility(View.GONE);
            btnOk.setText(context.getString(R.string.ok_got_it));
        }
        // Cancel also forwards to the caller's second listener after closing, so both listeners
        // must be non-null when their button can be tapped.
        btnCancel.setOnClickListener(view -> {
            dialog.cancel();
            OnCancleButton.onClick(view);
        });

        // An exception thrown by show, for example when the context's window is no longer valid,
        // is printed and swallowed.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delete confirmation; width divides by 6: 1080 - 180 = 900 pixels.
     */
    public static void showDialogForDelete(Context context, final View.OnClickListener deleteClickListner) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_delete_new);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = StaticData.SCREEN_WIDTH - (StaticData.SCREEN_WIDTH / 6);
            window.setAttributes(layoutParams);
        }

        AppCompatButton btnDelete = dialog.findViewById(R.id.btnDelete);
        AppCompatButton btnCancel = dialog.findViewById(R.id.btnCancel);

        // The delete listener runs before the dialog is cancelled.
        btnDelete.setOnClickListener(v -> {
            deleteClickListner.onClick(v);
            dialog.cancel();
        });
        btnCancel.setOnClickListener(v -> dialog.cancel());
        dialog.show();
    }

    /**
     * Notice for a pending ad-free purchase.
     */
    public static void showDialogBuyAdFreePending(final Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_buy_adfree_pending);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = StaticData.SCREEN_WIDTH - (StaticData.SCREEN_WIDTH / 10);
            window.setAttributes(layoutParams);
        }
        // Not cancelable, so back and outside taps do nothing; only the tvBuy view closes it, and
        // it only dismisses.
        dialog.setCancelable(false);
        AppCompatTextView tvBuy = dialog.findViewById(R.id.tvBuy);
        tvBuy.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Prompt that leads to the location settings; width divides by 8: 1080 - 135 = 945 pixels.
     */
    public static void openDialogForNavigateToEnableLocationSetting(Context context, final View.OnClickListener okClickListener) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_location_confirmation);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = StaticData.SCREEN_WIDTH - (StaticData.SCREEN_WIDTH / 8);
            window.setAttributes(layoutParams);
        }
        AppCompatButton btnOk = dialog.findViewById(R.id.btnOk);
        // The caller's listener runs first, then the dialog is dismissed.
        btnOk.setOnClickListener(view -> {
            okClickListener.onClick(view);
            dialog.dismiss();
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Language picker: it preselects the stored language and reports the chosen code to the
     * caller.
     */
    public static void openDialogForChangeAndSelectLanguage(Context context, OnLanguageSelectionCLick onLanguageSelectionCLick, String selectedLanguage) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_launguage_change);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = StaticData.SCREEN_WIDTH - (StaticData.SCREEN_WIDTH / 8);
            window.setAttributes(layoutParams);
        }
        AppCompatButton btnOk = dialog.findViewById(R.id.btnOk);
        RadioGroup rbgLanguage = dialog.findViewById(R.id.rbgLanguage);
        RadioButton rbEnglish = dialog.findViewById(R.id.rbEnglish);
        RadioButton rbGerman = dialog.findViewById(R.id.rbGerman);
        RadioButton rbFrench = dialog.findViewById(R.id.rbFrench);
        RadioButton rbJapan = dialog.findViewById(R.id.rbJapan);
        RadioButton rbDutch = dialog.findViewById(R.id.rbDutch);
        RadioButton rbPortuguese = dialog.findViewById(R.id.rbPortuguese);
        RadioButton rbRussian = dialog.findViewById(R.id.rbRussian);
        // The stored code is read from the currentLanguage preference, defaulting to "en" when
        // unset.
        String currentLanguage = AppPref.getInstance(context).getValue("currentLanguage", "en");
        // Each known code passes its radio button to StaticUtils.setRadioButtonAndPreference; any
        // other stored code matches no case, so nothing is preselected here.
        switch (currentLanguage) {
            case "en":
                StaticUtils.setRadioButtonAndPreference(rbEnglish);
                break;
            case "de":
                StaticUtils.setRadioButtonAndPreference(rbGerman);
                break;
            case "fr":
                StaticUtils.setRadioButtonAndPreference(rbFrench);
                break;
            case "ja":
                StaticUtils.setRadioButtonAndPreference(rbJapan);
                break;
            case "nl":
                StaticUtils.setRadioButtonAndPreference(rbDutch);
                break;
            case "pt":
                StaticUtils.setRadioButtonAndPreference(rbPortuguese);
                break;
            case "ru":
                StaticUtils.setRadioButtonAndPreference(rbRussian);
                break;
        }
        // OK reports the code mapped from the checked button, then dismisses; the dialog itself
        // does not apply the language.
        btnOk.setOnClickListener(view -> {
            onLanguageSelectionCLick.selectedLanguageCode(getLanguageData(rbgLanguage));
            dialog.dismiss();
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * Maps the checked radio button id to a language code. When none is checked,
     * getCheckedRadioButtonId returns -1 and falls to the default "en", as does any unlisted id.
     */
    private static String getLanguageData(RadioGroup rbgLanguage) {
        switch (rbgLanguage.getCheckedRadioButtonId()) {
            case R.id.rbEnglish:
                return "en";
            case R.id.rbFrench:
                return "fr";
            case R.id.rbGerman:
                return "de";
            case R.id.rbJapan:
                return "ja";
            case R.id.rbDutch:
                return "nl";
            case R.id.rbPortuguese:
                return "pt";
            case R.id.rbRussian:
                return "ru";
            default:
                return "en";
        }

    }



    /**
     * Exit confirmation that may host a preloaded banner ad in rlAds.
     */
    public static void showDialogForExitApp(final Activity activity, AdView avAds, boolean isConnectingToInternet, final View.OnClickListener exitClickListener){
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_exit_app);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

        Window window = dialog.getWindow();
        if(window!=null){

            layoutParams.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = StaticData.SCREEN_WIDTH - (StaticData.SCREEN_WIDTH/10);
            window.setAttributes(layoutParams);
        }

        RelativeLayout rlAds = dialog.findViewById(R.id.rlAds);
        AppCompatTextView tvYes = dialog.findViewById(R.id.tvYes);
        CardView cvNo = dialog.findViewById(R.id.cvNo);
        AppCompatImageView ivAppIcon = dialog.findViewById(R.id.ivAppIcon);

        // The app icon is shown unless all three hold: ads are not removed, the device is online
        // with the exit banner enabled, and avAds is non-null. For example, online with the banner
        // enabled but avAds null, the icon stays visible.
        if(AppPref.getInstance(activity).getValue("REMOVE_ADS_KEY", false)){
            ivAppIcon.setVisibility(View.VISIBLE);
        }else {
            if (isConnectingToInternet && BaseActivity.adCodesConfig.getIsShowExitBanner()){
                if (avAds != null){
                    ivAppIcon.setVisibility(View.GONE);
                }else {
                    ivAppIcon.setVisibility(View.VISIBLE);
                }
            }else {
                ivAppIcon.setVisibility(View.VISIBLE);
            }
        }


        // The banner container mirrors the icon: it becomes visible only when ads are not removed,
        // avAds is non-null, the exit banner is enabled, the device is online and the container is
        // still empty.
        if(AppPref.getInstance(activity).getValue("REMOVE_ADS_KEY", false)){
            rlAds.setVisibility(View.GONE);
        }else {
            if (avAds != null && BaseActivity.adCodesConfig.getIsShowExitBanner()){
                if (isConnectingToInternet){
                    // When the container already has children this branch is skipped, and rlAds
                    // keeps the visibility from the layout.
                    if(rlAds.getChildCount() == 0){
                        // A View can have only one parent, so addView throws if avAds is still
                        // attached elsewhere; that exception is printed and the banner is not
                        // shown.
                        try {
                            rlAds.removeAllViews();
                            rlAds.addView(avAds);
                            rlAds.setVisibility(View.VISIBLE);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }else {
                    rlAds.setVisibility(View.GONE);
                }
            }else {
                rlAds.setVisibility(View.GONE);
            }
        }


        // Yes dismisses and then calls exitClickListener; it leaves avAds attached to rlAds.
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                exitClickListener.onClick(view);
            }
        });

        cvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // No removes the banner from rlAds before dismissing, which detaches avAds so it
                // can be added to a container again later.
                try{
                    rlAds.removeAllViews();
                }catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();

            }
        });


        // Not cancelable, so only Yes or No closes the exit dialog.
        dialog.setCancelable(false);
        dialog.show();
    }





    /**
     * Notice about large NFC data; OK just dismisses, and outside taps are ignored.
     */
    public static void showDialogForBigData(final Context context){
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_nfc_large_data);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

        Window window = dialog.getWindow();
        if(window!=null){

            layoutParams.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = StaticData.SCREEN_WIDTH - (StaticData.SCREEN_WIDTH/10);
            window.setAttributes(layoutParams);
        }

        TextView tvOk = dialog.findViewById(R.id.tvOk);
        tvOk.setOnClickListener(view -> dialog.dismiss());

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


}
