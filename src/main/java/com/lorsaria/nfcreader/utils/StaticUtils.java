package com.lorsaria.nfcreader.utils;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.nfc.NdefRecord;
import android.nfc.tech.Ndef;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;

import com.common.module.storage.AppPref;
import com.lorsaria.nfcreader.R;
import com.lorsaria.nfcreader.activities.SplashActivity;
import com.lorsaria.nfcreader.application.BaseApplication;
import com.lorsaria.nfcreader.heplerclass.DataExtractHelper;
import com.lorsaria.nfcreader.models.WifiNetwork;
import com.lorsaria.nfcreader.roomdatabase.tables.QRCodeScanTable;
import com.lorsaria.nfcreader.roomdatabase.tables.ReadTagHistory;
import com.lorsaria.nfcreader.roomdatabase.tables.SavedDataTable;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Static helpers shared by the screens: device state, system screens, notifications, text and
 * hex formatting, history rows and the JSON stored for saved records.
 */
public class StaticUtils {

    private static final String PLAY_STORE_PACKAGE = "com.android.vending";

    /**
     * JSON key of the record type that every createJsonObjectFor* result starts with. It comes
     * first so that a contact's name is the second member.
     */
    private static final String JSON_KEY_TYPE = "type";

    //region DEVICE AND SYSTEM

    public static void setWindowDimensions(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        StaticData.SCREEN_WIDTH = displayMetrics.widthPixels;
        StaticData.SCREEN_HEIGHT = displayMetrics.heightPixels;
    }

    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * True only when the Play Store installed this app.
     */
    public static boolean verifyInstallerId(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String installerPackageName;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                installerPackageName = packageManager.getInstallSourceInfo(context.getPackageName()).getInstallingPackageName();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                installerPackageName = null;
            }
        } else {
            installerPackageName = packageManager.getInstallerPackageName(context.getPackageName());
        }
        return PLAY_STORE_PACKAGE.equals(installerPackageName);
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && LocationManagerCompat.isLocationEnabled(locationManager);
    }

    /**
     * Opens the system location settings so the user can turn location on. The settings screen
     * reports its result to onActivityResult under requestCode.
     */
    public static void displayLocationSettingsRequest(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
    }

    /**
     * Opens this app's details page in the system settings, where denied permissions can be
     * granted.
     */
    public static void openSettingScreen(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens this app's Play Store page, in the web browser when no store app handles it.
     */
    public static void rateApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
            if (!(context instanceof Activity)) {
                webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(webIntent);
        }
    }

    /**
     * Collapses the notification shade. From Android 12 the platform refuses
     * ACTION_CLOSE_SYSTEM_DIALOGS (SecurityException) for apps targeting 12 or later, so nothing
     * is sent there.
     */
    public static void closeNotificationTopPanel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.S) {
            return;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    //endregion

    //region NOTIFICATION

    /**
     * Posts a notification on channelId (created first, named after the app) that opens intent
     * when tapped. The notification id also keeps the PendingIntents of different notifications
     * apart.
     */
    public static void showNotification(Context context, String channelId, int notificationId, String title, String message, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        notificationManager.notify(notificationId, builder.build());
    }

    /**
     * Returns the Intent that opens the app at the splash screen in a fresh task.
     */
    public static Intent createSplashIntent(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    //endregion

    //region TEXT

    /**
     * The UTF-8 byte count as a bare decimal, for example "é1" gives "3".
     */
    public static String utf8Length(String data) {
        if (data == null) {
            return "0";
        }
        return String.valueOf(data.getBytes(StandardCharsets.UTF_8).length);
    }

    /**
     * Null or empty gives "", any other value is returned as it is.
     */
    public static String checkStringNullOrEmpty(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    /**
     * A missing language code becomes English ("en").
     */
    public static String checkStringForLanguageNullOrEmpty(String languageCode) {
        return TextUtils.isEmpty(languageCode) ? StaticData.ENG_SHORT : languageCode;
    }

    public static void copyCodeInClipBoard(Context context, String text, String label) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText(label, text));
        }
    }

    /**
     * Lets the user pick an app to send the text to.
     */
    public static void shareDataAccordingToDataType(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(intent, null);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    /**
     * "www.facebook.com/name" gives "www.facebook.com".
     */
    public static String getDataForSocialMediaType(String displayData) {
        return displayData.split("/")[0];
    }

    /**
     * "www.facebook.com/name" gives "name"; without ".com/" the result is "".
     */
    public static String getDataForUserName(String displayData) {
        int index = displayData.indexOf(".com/");
        return index < 0 ? "" : displayData.substring(index + ".com/".length());
    }

    //endregion

    //region VIEWS

    public static void setCursorToEnd(EditText editText) {
        editText.setSelection(editText.getText().length());
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * From now on a touch on view hides the keyboard. The touch is not consumed, so the view still
     * handles it as usual.
     */
    public static void hideKeyboard(Activity activity, View view) {
        view.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                hideKeyboard(activity);
            }
            return false;
        });
    }

    /**
     * Marks the radio button of the language in use.
     */
    public static void setRadioButtonAndPreference(RadioButton radioButton) {
        radioButton.setChecked(true);
    }

    /**
     * Fills llDots with one bullet per page; the bullet of currentPage is in the primary colour,
     * the others grey.
     */
    public static void addBottomDots(Activity activity, int currentPage, int pageCount, LinearLayout llDots) {
        llDots.removeAllViews();
        int activeColor = ContextCompat.getColor(activity, R.color.colorPrimary);
        for (int i = 0; i < pageCount; i++) {
            TextView dot = new TextView(activity);
            dot.setText("\u2022");
            dot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
            dot.setTextColor(i == currentPage ? activeColor : Color.LTGRAY);
            llDots.addView(dot);
        }
    }

    //endregion

    //region HISTORY ROWS

    /**
     * 0 for SavedDataTable, 1 for ReadTagHistory, 2 for QRCodeScanTable, -1 for anything else.
     */
    public static int checkObjectType(Object object) {
        if (object instanceof SavedDataTable) {
            return 0;
        } else if (object instanceof ReadTagHistory) {
            return 1;
        } else if (object instanceof QRCodeScanTable) {
            return 2;
        }
        return -1;
    }

    public static boolean isObjectIsReadTable(Serializable object) {
        return object instanceof ReadTagHistory;
    }

    /**
     * Shows the selected or unselected look of a row while it is bound.
     */
    public static void setSelectedForLayoutVisibility(Context context, RelativeLayout rlMain, Object row) {
        setRowBackground(context, rlMain, isRowSelected(row));
    }

    /**
     * Shows the selected or unselected look of a row after its selection was toggled.
     */
    public static void setSelectedLayoutVisibleInvisible(Context context, RelativeLayout rlMain, Object row) {
        setRowBackground(context, rlMain, isRowSelected(row));
    }

    private static boolean isRowSelected(Object row) {
        switch (checkObjectType(row)) {
            case 0:
                return ((SavedDataTable) row).isSelected();
            case 1:
                return ((ReadTagHistory) row).isSelected();
            case 2:
                return ((QRCodeScanTable) row).isSelected();
            default:
                return false;
        }
    }

    private static void setRowBackground(Context context, RelativeLayout rlMain, boolean isSelected) {
        rlMain.setBackground(ContextCompat.getDrawable(context,
                isSelected ? R.drawable.drawable_select_language : R.drawable.drawable_un_select_language));
    }

    /**
     * Sets the icon, type name and title of a history row. data is the display form of a saved
     * record or the raw text of a read tag. Saved contacts without a phone-book entry take the
     * name from the record's JSON.
     */
    public static void setIconAccordingToData(Context context, String dataType, AppCompatImageView ivDataIcon, AppCompatTextView tvDataType, AppCompatTextView tvDataTitle, String data, Object row) {
        switch (dataType == null ? "" : dataType) {
            case "geoLocationType": {
                ivDataIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_location));
                tvDataType.setText(context.getString(R.string.location));
                // "geo:12.3,45.6,Home" shows "geo:12.3,45.6".
                String[] parts = data.split(",");
                tvDataTitle.setText(parts.length > 2 ? parts[0].concat(",").concat(parts[1]) : data);
                break;
            }
            case "plainTextType":
            case "text":
                ivDataIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_plain_text));
                tvDataType.setText(context.getString(R.string.plain_text));
                tvDataTitle.setText(getFieldAfterFirstSeparator(data));
                break;

            case "emailType": {
                ivDataIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_email));
                tvDataType.setText(context.getString(R.string.email));
                String to = data.split("subject=")[0].replace("?", "");
                String subject = "";
                String message = "";
                if (data.contains("subject=")) {
                    String afterSubject = data.substring(data.indexOf("subject=") + "subject=".length());
                    String[] subjectAndBody = afterSubject.split("&body=", 2);
                    subject = "Subject = " + subjectAndBody[0];
                    if (subjectAndBody.length > 1 && !subjectAndBody[1].isEmpty()) {
                        message = "Message = " + subjectAndBody[1].split("&descData:")[0];
                    }
                }
                tvDataTitle.setText(to.concat("\n").concat(subject).concat("\n").concat(message));
                break;
            }
            case "wifiType":
                ivDataIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_wifi));
                tvDataType.setText(context.getString(R.string.wifi));
                // "wifiType#!name#!..." shows the network name.
                tvDataTitle.setText(getFieldAfterFirstSeparator(data));
                break;

            case "contactType": {
                ivDataIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_contact));
                tvDataType.setText(context.getString(R.string.contact));
                String number = data.contains("tel:") ? data.split("tel:")[1] : data;
                String name = getContactName(number, context);
                if (name.isEmpty() && row instanceof SavedDataTable) {
                    SavedDataTable savedDataTable = (SavedDataTable) row;
                    name = checkStringNullOrEmpty(new DataExtractHelper(savedDataTable.getDataType(), savedDataTable.getJsonData()).contactName);
                }
                tvDataTitle.setText(name.isEmpty() ? number : name.concat(" - ").concat(number));
                break;
            }
            case "bluetoothType": {
                ivDataIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_bluetooth));
                tvDataType.setText(context.getString(R.string.bluetooth));
                // "bluetoothType#!version#!name#!mac#!deviceType" shows the device name.
                String[] parts = data.split("#!");
                tvDataTitle.setText(parts.length > 2 ? parts[2] : data);
                break;
            }
            case "smsType": {
                ivDataIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_sms));
                tvDataType.setText(context.getString(R.string.sms));
                String smsData = data.contains("sms:") ? data.split("sms:")[1] : data;
                String[] numberAndBody = smsData.split("body=", 2);
                String to = numberAndBody[0].replace("?", "");
                String message = numberAndBody.length > 1 ? numberAndBody[1] : "";
                if (message.isEmpty()) {
                    tvDataTitle.setText(context.getString(R.string.to_message).concat(to));
                } else {
                    tvDataTitle.setText(context.getString(R.string.to_message).concat(to).concat(",").concat("Msg :").concat(message));
                }
                break;
            }
            case "linkType":
            case "URL":
                ivDataIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_link));
                tvDataType.setText(context.getString(R.string.bookmark));
                // A description stored after the link is not shown.
                tvDataTitle.setText(data.split(",")[0]);
                break;

            case "launchAppType":
                ivDataIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_launch_application));
                tvDataType.setText(context.getString(R.string.launch_application));
                // A read tag stores "launchAppType:package", a saved record only the package.
                tvDataTitle.setText(data.startsWith("launchAppType:") ? data.substring("launchAppType:".length()) : data);
                break;

            case "socialMediaLoginType":
                ivDataIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_social_media));
                tvDataType.setText(context.getString(R.string.social_media));
                tvDataTitle.setText(data);
                break;

            default:
                tvDataTitle.setText(data);
                break;
        }
    }

    /**
     * "a#!b#!c" gives "b"; text without "#!" is returned whole.
     */
    private static String getFieldAfterFirstSeparator(String data) {
        String[] parts = data.split("#!");
        return parts.length > 1 ? parts[1] : data;
    }

    //endregion

    //region CONTACTS AND APPS

    /**
     * The phone-book name for number, or "" when there is none or contacts may not be read.
     */
    public static String getContactName(String number, Context context) {
        if (TextUtils.isEmpty(number)
                || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number.trim()));
        String contactName = "";
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String name = cursor.getString(0);
                if (name != null) {
                    contactName = name;
                }
            }
        }
        return contactName;
    }

    /**
     * The label of the installed app, or "" when the package is not installed.
     */
    public static String getApplicationNameUsingPkgName(String packageName, Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            return packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName.trim(), 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The app's icon, or the system default icon when the package is not installed.
     */
    public static Drawable getAppIconFromPkgName(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            return packageManager.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return packageManager.getDefaultActivityIcon();
        }
    }

    //endregion

    //region WI-FI AND BLUETOOTH

    /**
     * The authentication label of a scanned network, one of the labels the Wi-Fi details screen
     * lists. WEP networks are reported as shared.
     */
    public static String getAuthorType(ScanResult scanResult, Context context) {
        String capabilities = scanResult.capabilities == null ? "" : scanResult.capabilities;
        boolean isEnterprise = capabilities.contains("EAP");
        if (capabilities.contains("WPA2") || capabilities.contains("RSN")) {
            return context.getString(isEnterprise ? R.string.wpa2_enterprise : R.string.wpa2_personal);
        } else if (capabilities.contains("WPA")) {
            return context.getString(isEnterprise ? R.string.wpa_enterprise : R.string.wpa_personal);
        } else if (capabilities.contains("WEP")) {
            return context.getString(R.string.shared);
        }
        return context.getString(R.string.open);
    }

    /**
     * The encryption label of a scanned network, one of the labels the Wi-Fi details screen
     * lists. With both TKIP and CCMP offered, AES wins.
     */
    public static String getEncryptionType(ScanResult scanResult, Context context) {
        String capabilities = scanResult.capabilities == null ? "" : scanResult.capabilities;
        if (capabilities.contains("CCMP") || capabilities.contains("GCMP")) {
            return context.getString(R.string.aes);
        } else if (capabilities.contains("TKIP")) {
            return context.getString(R.string.tkip);
        } else if (capabilities.contains("WEP")) {
            return context.getString(R.string.wep);
        } else if (capabilities.contains("WPA2") || capabilities.contains("RSN")) {
            return context.getString(R.string.aes);
        } else if (capabilities.contains("WPA")) {
            return context.getString(R.string.tkip);
        }
        return context.getString(R.string.none);
    }

    /**
     * Maps an authentication label of the Wi-Fi details screen to the security type written to the
     * tag. The label is compared in the app's language, the device language and English, so a
     * record saved under another language still maps. An unknown label gives WPA2-Personal.
     */
    public static WifiNetwork.SecurityType getSecurityType(String authenticationLabel) {
        String label = authenticationLabel == null ? "" : authenticationLabel.trim();
        Context context = BaseApplication.getInstance();
        Resources[] lstResources = {
                context.getResources(),
                getResourcesForLanguage(context, AppPref.getInstance(context).getValue("currentLanguage", StaticData.ENG_SHORT)),
                getResourcesForLanguage(context, StaticData.ENG_SHORT)
        };
        for (Resources resources : lstResources) {
            if (label.equals(resources.getString(R.string.open))) {
                return WifiNetwork.SecurityType.OPEN;
            } else if (label.equals(resources.getString(R.string.wpa_personal))) {
                return WifiNetwork.SecurityType.WPA_PERSONAL;
            } else if (label.equals(resources.getString(R.string.shared))) {
                return WifiNetwork.SecurityType.SHARED;
            } else if (label.equals(resources.getString(R.string.wpa_enterprise))) {
                return WifiNetwork.SecurityType.WPA_ENTERPRISE;
            } else if (label.equals(resources.getString(R.string.wpa2_enterprise))) {
                return WifiNetwork.SecurityType.WPA2_ENTERPRISE;
            } else if (label.equals(resources.getString(R.string.wpa2_personal))) {
                return WifiNetwork.SecurityType.WPA2_PERSONAL;
            }
        }
        return WifiNetwork.SecurityType.WPA2_PERSONAL;
    }

    private static Resources getResourcesForLanguage(Context context, String languageCode) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(languageCode));
        return context.createConfigurationContext(configuration).getResources();
    }

    /**
     * A Bluetooth out-of-band pairing record for the device address "AA:BB:CC:DD:EE:FF". The
     * payload is the total length as 2 bytes little-endian (8) followed by the 6 address bytes in
     * reverse order.
     */
    public static NdefRecord createBluetoothOobDataRecord(String macAddress) {
        String[] parts = macAddress.trim().split("[:-]");
        if (parts.length != 6) {
            throw new IllegalArgumentException("Invalid Bluetooth address: " + macAddress);
        }
        byte[] payload = new byte[8];
        payload[0] = (byte) payload.length;
        payload[1] = 0;
        for (int i = 0; i < 6; i++) {
            payload[2 + i] = (byte) Integer.parseInt(parts[5 - i], 16);
        }
        return new NdefRecord(NdefRecord.TNF_MIME_MEDIA, StaticData.TYPE_BT_OOB, new byte[0], payload);
    }

    //endregion

    //region TAG DATA

    public static String getSerialNumberOfTag(Ndef ndef) {
        return byteArrayToHexString(ndef.getTag().getId());
    }

    /**
     * The tag's technologies by short name, for example "NfcA, MifareUltralight, Ndef".
     */
    public static String getTechnologiesAvailable(Ndef ndef) {
        String[] techList = ndef.getTag().getTechList();
        StringBuilder builder = new StringBuilder();
        for (String tech : techList) {
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(tech.substring(tech.lastIndexOf('.') + 1));
        }
        return builder.toString();
    }

    /**
     * Upper-case hex bytes separated by ':', for example "04:A2:1F".
     */
    public static String byteArrayToHexString(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte value : bytes) {
            if (builder.length() > 0) {
                builder.append(':');
            }
            builder.append(String.format(Locale.US, "%02X", value & 0xFF));
        }
        return builder.toString();
    }

    /**
     * Lower-case hex without separators, for example {0x44, 0x00} gives "4400".
     */
    public static String asHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            chars[i * 2] = StaticData.HEX_CHARS[(bytes[i] & 0xF0) >>> 4];
            chars[i * 2 + 1] = StaticData.HEX_CHARS[bytes[i] & 0x0F];
        }
        return new String(chars);
    }

    /**
     * Lower-case hex of the value with an even number of digits, for example 8 gives "08".
     */
    public static String charToHex(char value) {
        String hex = Integer.toHexString(value);
        return hex.length() % 2 == 0 ? hex : "0" + hex;
    }

    /**
     * The largest number among the entries; empty or non-numeric entries are skipped, and 0 is
     * returned when there is none.
     */
    public static int getMexumalValue(String[] values) {
        int maximum = 0;
        for (String value : values) {
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            try {
                maximum = Math.max(maximum, Integer.parseInt(value.trim()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return maximum;
    }

    //endregion

    //region JSON OF SAVED RECORDS

    /*
     * Every object starts with the record type, then holds the keys DataExtractHelper reads back.
     * Android's JSONObject keeps insertion order.
     */

    public static String createJsonObjectForBluetooth(String type, String ndefVersion, String bluetoothName, String macAddress, String deviceType) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(JSON_KEY_TYPE, type);
            jsonObject.put(StaticData.BLUETOOTH_NDEF_VERSION, ndefVersion);
            jsonObject.put(StaticData.BT_NAME, bluetoothName);
            jsonObject.put(StaticData.BT_MAC, macAddress);
            jsonObject.put(StaticData.BT_DEVICE_TYPE, deviceType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * The name is the second member, right after the type.
     */
    public static String createJsonObjectForContactDetails(int type, String contactName, String contactNumber) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(JSON_KEY_TYPE, type);
            jsonObject.put(StaticData.CONTACT_NAME, contactName);
            jsonObject.put(StaticData.CONTACT_NUMBER, contactNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public static String createJsonObjectForEmailData(String type, String receiverEmail, String emailBody, String emailSubject, String title) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(JSON_KEY_TYPE, type);
            jsonObject.put(StaticData.RECEIVER_EMAIL, receiverEmail);
            jsonObject.put(StaticData.EMAIL_SUBJECT, emailSubject);
            jsonObject.put(StaticData.EMAIL_BODY, emailBody);
            jsonObject.put(StaticData.GEO_DESC, title);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public static String createJsonObjectForGeoLocation(String type, String latitude, String longitude, String title) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(JSON_KEY_TYPE, type);
            jsonObject.put(StaticData.GEO_LATITUDE, latitude);
            jsonObject.put(StaticData.GEO_LONGITUDE, longitude);
            jsonObject.put(StaticData.GEO_DESC, title);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public static String createJsonObjectForLaunchApp(String type, String packageName) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(JSON_KEY_TYPE, type);
            jsonObject.put(StaticData.LAUNCH_APP_PKG_NAME, packageName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public static String createJsonObjectForLink(String type, String linkPrefix, String pageLink, String title) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(JSON_KEY_TYPE, type);
            jsonObject.put(StaticData.LINK_PREFIX, linkPrefix);
            jsonObject.put(StaticData.PAGE_LINK, pageLink);
            jsonObject.put(StaticData.GEO_DESC, title);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public static String createJsonObjectForPlaneText(String type, String languageCode, String planeText) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(JSON_KEY_TYPE, type);
            jsonObject.put(StaticData.LANGUAGE_CODE, languageCode);
            jsonObject.put(StaticData.PLANE_TEXT, planeText);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public static String createJsonObjectForSMSDetails(String type, String mobileNo, String textMessage) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(JSON_KEY_TYPE, type);
            jsonObject.put(StaticData.SMS_MOBILE_NO, mobileNo);
            jsonObject.put(StaticData.SMS_TEXT_MESSAGE, textMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public static String createJsonObjectForSocialMediaLogin(String type, String socialMediaType, String userName) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(JSON_KEY_TYPE, type);
            jsonObject.put(StaticData.SOCIAL_MEDIA_TYPE, socialMediaType);
            jsonObject.put(StaticData.USER_NAME_FOR_LOGIN, userName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public static String createJsonObjectForWiFiData(String type, String wifiName, String wlanMac, String password, String encryptionType, String authenticationType) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(JSON_KEY_TYPE, type);
            jsonObject.put(StaticData.WIFI_NAME, wifiName);
            jsonObject.put(StaticData.WLAN_MAC, wlanMac);
            jsonObject.put(StaticData.PASSWORD, password);
            jsonObject.put(StaticData.ENCRYPTION_TYPE, encryptionType);
            jsonObject.put(StaticData.AUTHENTICATION_TYPE, authenticationType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    //endregion
}
