/*
 * Gathers the app-wide constants in one holder: string keys and markers that other code matches by
 * exact value, integer request codes, runtime permission arrays, two-letter language codes, and a
 * few non-final static fields that act as shared global state. There are no methods. The static
 * initializers run once, in textual order, when the class is first used, and the storage path
 * fields at the end depend on that order. The mutable fields (screen size, ad flag, notification
 * key and paths) can be reassigned by any caller that can see them.
 */
package com.lorsaria.nfcreader.utils;

import android.Manifest;
import android.os.Environment;

import java.io.File;
import java.nio.charset.StandardCharsets;

public class StaticData {
    /**
     * These keys are matched by their exact string value, so a value must stay the same wherever
     * data stored or passed under it is read back. Several names differ from their values; for
     * example, WRITE_FRAGMENT holds "WRITE_FRAGMENTS" and PLANE_TEXT holds "plainText".
     */
    public static final String PASS_DATA_JSON = "PASS_DATA_JSON";
    public static final String WRITE_FRAGMENT = "WRITE_FRAGMENTS";
    public static final String LINK_PREFIX = "linkPrefix";
    public static final String LINK_TYPE = "linkType";
    public static final String PAGE_LINK = "pageLink";
    public static final String BT_MAC = "btMac";
    public static final String BT_NAME = "bluetoothName";
    public static final String BLUETOOTH_TYPE = "bluetoothType";
    public static final String BT_DEVICE_TYPE = "btDeviceType";
    public static final String BLUETOOTH_NDEF_VERSION = "bluetoothNDEFVersion";
    public static final String AUTHENTICATION_TYPE = "authenticationType";
    public static final String PASSWORD = "password";
    public static final String EMAIL_TYPE = "emailType";
    public static final String RECEIVER_EMAIL = "receiverEmail";
    public static final String EMAIL_SUBJECT = "emailSubject";
    public static final String EMAIL_BODY = "emailBody";
    public static final String SMS_TYPE = "smsType";
    public static final String SMS_MOBILE_NO = "smsMobileNo";
    public static final String SMS_TEXT_MESSAGE = "smsTextMessage";
    public static final String SAVE_DATA_TYPE = "saveDataType";
    public static final String WIFI_TYPE = "wifiType";
    public static final String WIFI_NAME = "wifiName";
    public static final String ENCRYPTION_TYPE = "encryptionType";
    public static final String READ_DATA = "readData";
    public static final String CONTACT_TYPE = "contactType";
    public static final String CONTACT_NUMBER = "contactNumber";
    public static final String CONTACT_NAME = "contactName";
    public static final String PLAIN_TEXT_TYPE = "plainTextType";
    public static final String PLANE_TEXT = "plainText";
    public static final String LANGUAGE_CODE = "languageCode";
    public static final String GEO_LATITUDE = "geoLatitude";
    public static final String GEO_LONGITUDE = "geoLongitude";
    public static final String GEO_DESC = "geoDes";
    public static final String GEO_LOCATION_TYPE = "geoLocationType";
    public static final String ERASE_DATA = "eraseData";
    public static final String WLAN_MAC = "WlANMac";
    public static final String SOCIAL_MEDIA_TYPE = "SOCIAL_MEDIA_TYPE";
    public static final String SOCIAL_MEDIA_LOGIN_TYPE = "socialMediaLoginType";
    public static final String USER_NAME_FOR_LOGIN = "USER_NAME_FOR_LOGIN";
    public static final String LAUNCH_APP_TYPE = "launchAppType";
    public static final String LAUNCH_APP_PKG_NAME = "launchAppPkgName";

    public static final String KEY_WIFI_NETWORK = "wifi_network";
    /**
     * Request codes are plain ints that are compared by value when a result or permission callback
     * arrives, so a handler can only tell two requests apart if their codes differ.
     */
    public static final int ENABLE_NFC_REA_CODE = 1212;
    public static final int CHOOSE_CONTACT = 11;
    public static final int CONTACT_DETAILS = 1;
    public static final int LOCATION_ENABLE_CODE = 12;

    public static final String TAG_FORMAT_NOT_SUPPORTED = "TAG_FORMAT_NOT_SUPPORTED";
    public static final String INTENT_PASS_PURPOSE = "INTENT_PASS_PURPOSE";
    public static final String INTENT_PASS = "INTENT_PASS";
    public static final String INTENT_PASS_FOR_BLUETOOTH_EDIT = "INTENT_PASS_FOR_BLUETOOTH_EDIT";
    public static final String INTENT_PASS_FOR_WIFI_EDIT = "INTENT_PASS_FOR_WIFI_EDIT";

    /**
     * These purpose and origin markers each hold a value equal to their own name, so a receiver
     * comparing with equals must use the same constant as the sender.
     */
    public static final String FOR_SAVE_ONLY = "FOR_SAVE_ONLY";
    public static final String FOR_SAVE_AND_WRITE = "FOR_SAVE_AND_WRITE";
    public static final String FOR_SAVE_AND_WRITE_AND_FROM_SCAN_QR_CODE = "FOR_SAVE_AND_WRITE_AND_FROM_SCAN_QR_CODE";
    public static final String FOR_READ_TAG = "FOR_READ_TAG";
    public static final String FOR_ERASE_DATA = "FOR_ERASE_DATA";
    public static final String FOR_WRITE_DATA = "FOR_WRITE_DATA";
    public static final String FOR_COPY_DATA = "FOR_COPY_DATA";
    public static final String FOR_READ_DATA = "FOR_READ_DATA";
    public static final String FROM_DATA_SAVE_ACTIVITY = "FROM_DATA_SAVE_ACTIVITY";
    public static final String QR_CODE_SCAN_ACTIVITY = "QR_CODE_SCAN_ACTIVITY";
    public static final String FROM_EDIT_DATA_RECORD_SCREEN = "FROM_EDIT_DATA_RECORD_SCREEN";
    public static final String FROM_CREATE_NEW_DATA = "FROM_CREATE_NEW_DATA";
    public static final String INTENT_RECORD_TYPE = "INTENT_RECORD_TYPE";
    public static final String COME_FROM = "COME_FROM";
    public static final String QR_CODE_RESULT = "QR_CODE_RESULT";
    //multi selection
    public static final String SELECTED_DATA_SIZE = "SELECTED_DATA_SIZE";
    /**
     * COPY_DATA and the FIRST_TIME/SECOND_TIME markers are plain string values, with nothing here
     * to link them to one another.
     */
    public static final String COPY_DATA = "COPY_DATA";
    public static final String FIRST_TIME = "FIRST_TIME";
    public static final String SECOND_TIME = "SECOND_TIME";


    public static final String INTRO = "intro";
    public static final String Is_FROM_MAIN = "MainScreen";
    public static final String ARG_POSITION = "POSITION";

    public static final String ADD = "add";
    public static final String REMOVE = "remove";

    /**
     * These start at 0, Java's default for a static int, and stay 0 until some code assigns the
     * measured size, so code that reads them earlier gets 0.
     */
    public static int SCREEN_WIDTH;
    public static int SCREEN_HEIGHT;

    public static final String CAN_COME_FOR_EDIT = "CAN_COME_FOR_EDIT";
    public static final String VISIBLE = "VISIBLE";
    public static final String URL = "URL";
    /**
     * This field is package-private and non-final, so only classes in this package can read it,
     * and they may also reassign it.
     */
    static String AD_FILE_NAME = "adDataFile";

    /**
     * This is a global in-memory flag that is false when the class loads; any code can set it, and
     * it resets whenever the process restarts.
     */
    public static boolean isAdOpen = false;


    /**
     * Request Code FOR BLUETOOTH PERMISSION
     */
    public static final int REQ_CODE_BLUETOOTH_PERMISSION = 1210;

    /**
     * Request Code FOR BLUETOOTH SCANNING PERMISSION
     */
    public static final int REQ_CODE_BLUETOOTH_SCAN_PERMISSION = 1112;

    /**
     * Request Code FOR LOCATION PERMISSION
     */
    public static final int REQ_CODE_LOCATION_PERMISSION = 1211;

    /**
     * Request Code FOR READ CONTACT PERMISSION
     */
    public static final int REQ_CODE_CONTACT_PERMISSION = 1212;


    public static final int REQ_CODE_FOR_SMS = 1213;

    /**
     * For Notification
     */
    public static final int notificationTime = 9;


    /**
     * Location permissions needed for Bluetooth
     */
    public static final String[] BLUETOOTH_PERMISSION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Bluetooth Permission for Android S and above
     */
    public static String[] lstBlueToothPermissions = new String[]{
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_SCAN
    };

    /**
     * CONTACT PERMISSION
     */
    public static final String[] CONTACT_PERMISSION = {Manifest.permission.READ_CONTACTS};

    /**
     * LOCATION PERMISSION
     */
    public static final String[] LOCATION_PERMISSION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * This is a lookup table indexed by a 4-bit value from 0 to 15. For example, the byte 0x3F
     * splits into a high nibble of 3 (giving '3') and a low nibble of 15 (giving 'f'), so the
     * output is lowercase "3f".
     */
    public static final char[] HEX_CHARS = "0123456789abcdef".toCharArray();
    /**
     * The MIME type is held as UTF-8 bytes rather than as a String, so it can be compared byte for
     * byte, for example with Arrays.equals, against a raw record type.
     */
    public static final byte[] TYPE_BT_OOB = "application/vnd.bluetooth.ep.oob".getBytes(StandardCharsets.UTF_8);

    /**
     * These keys have values equal to their names, so a message stored under one must be read back
     * with the same constant.
     */
    public static final String SUCCESS_MESSAGE="SUCCESS_MESSAGE";
    public static final String ERROR_MESSAGE="ERROR_MESSAGE";
    /**
     * One statement declares all of these; each is its own final String, and any comparison
     * against a language code must match these exact lowercase values.
     */
    public static final  String ENG_SHORT="en",VIETNAMESE_SHORT="vi",PORTUGUESE_SHORT="pt", SPANISH_SHORT="es",INDONESIAN_SHORT="in",ITALIAN_SHORT="it",DUTCH_SHORT="nl",GERMAN_SHORT="de",TURKISH_SHORT="tr",
            UKRAINIAN_SHORT="uk",RUSSIAN_SHORT="ru",KOREAN_SHORT="ko",FRENCH_SHORT="fr",JAPANESE_SHORT="ja";
    /**
     * CAMERA PERMISSION
     */
    public static final String[] CAMERA_PERMISSION_STRING = {Manifest.permission.CAMERA};
    /**
     * These two codes are distinct from every other request code declared in this class.
     */
    public static final int CAMERA_PERMISSION_CODE_SAVE_IMAGE = 108;
    public static final int GPS_ENABLE_PERMISSION_CODE = 109;

    public static final String TEXT = "text";
    /**
     * Unlike the neighbouring keys, this field is not final, so its value can be changed at
     * runtime by any class.
     */
    public static String LAUNCHED_FROM_NOTIF = "launchedFromNotif";
    /**
     * This is evaluated once at class load by joining the external storage root, a separator and a
     * folder name. For example, with a root of /storage/emulated/0 the result is
     * /storage/emulated/0/ followed by the folder name.
     */
    public static String mainDirectory = Environment.getExternalStorageDirectory() + File.separator + "Photo Blender";
    /**
     * This is built from mainDirectory's value at class load, which is why it must be declared
     * after it. Reassigning mainDirectory later does not update this path or tempDirectory.
     */
    public static String imageDirectory = mainDirectory + File.separator + "Photo Blender Images";
    /**
     * The leading dot follows the Unix convention that hides the folder from ordinary directory
     * listings.
     */
    public static String tempDirectory = mainDirectory + File.separator + ".temp";



}
