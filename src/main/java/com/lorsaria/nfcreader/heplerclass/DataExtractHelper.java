/*
 * Fills a flat set of public string fields from a JSON string, picking the fields by a category
 * name. The constructor is the only entry point: it matches the category against fixed labels and
 * calls one extract method, which parses the JSON and copies specific keys into fields. Only that
 * category's fields get values and all others stay null. Any JSON error, including a missing key,
 * is caught and dropped, so callers must null-check each field they read.
 */
package com.lorsaria.nfcreader.heplerclass;

import org.json.JSONException;
import org.json.JSONObject;

public class DataExtractHelper {
    public String wifiName;
    public String wlanMac;
    public String password;
    public String encryptionType;
    public String bluetoothVersion;
    public String bluetoothName;
    public String bluetoothMacAddress;
    public String bluetoothDeviceType;
    public String languageCode;
    public String planeText;
    public String longInUserName;
    public String launchAppPkgName;
    public String linkPrefix;
    public String pageLink;
    public String geoLatitude;
    public String geoLongitude;
    public String geoDesc;
    public String receiverEmail;
    public String emailSubject;
    public String emailBody;
    public String smsMobileNo;
    public String smsTextMessage;
    public String authenticationType;
    public String socialMediaType;
    public String contactName;
    public String contactNumber;

    /**
     * Category matching is exact and case-sensitive; a label not listed leaves every field null,
     * and a null category throws NullPointerException from the string switch.
     */
    public DataExtractHelper(String category, String data) {
        switch (category) {
            case "wifiType":
                extractDataForWifi(data);
                break;
            case "bluetoothType":
                extractDataForBluetooth(data);
                break;
            case "plainTextType":
                extractDataForPlaneText(data);
                break;
            case "socialMediaLoginType":
                extractDataForSocialMedia(data);
                break;
            case "launchAppType":
                extractDataForLaunchApp(data);
                break;
            case "linkType":
                extractDataForLink(data);
                break;
            case "geoLocationType":
                extractDataForGeoLocation(data);
                break;
            case "emailType":
                extractDataForEmailDetails(data);
                break;
            case "smsType":
                extractDataForSMS(data);
                break;
            case "contactType":
                extractDataForContactDetails(data);
                break;
        }
    }


    /**
     * Keys are read one at a time, so reading stops at the first bad key: if SOCIAL_MEDIA_TYPE is
     * absent neither field is set, but if only USER_NAME_FOR_LOGIN is absent, socialMediaType
     * keeps its value.
     */
    private void extractDataForSocialMedia(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            socialMediaType = jsonObject.getString("SOCIAL_MEDIA_TYPE");
            longInUserName = jsonObject.getString("USER_NAME_FOR_LOGIN");
        } catch (JSONException e) {

        }
    }

    /**
     * Reads four keys in order; for example, JSON holding bluetoothNDEFVersion and bluetoothName
     * but no btMac leaves bluetoothMacAddress and bluetoothDeviceType null while the first two are
     * set.
     */
    private void extractDataForBluetooth(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            bluetoothVersion = jsonObject.getString("bluetoothNDEFVersion");
            bluetoothName = jsonObject.getString("bluetoothName");
            bluetoothMacAddress = jsonObject.getString("btMac");
            bluetoothDeviceType = jsonObject.getString("btDeviceType");
        } catch (JSONException e) {

        }
    }

    /**
     * Key names must match the JSON exactly, including the case of WlANMac; authenticationType is
     * read last, so a missing key anywhere earlier in the list also leaves it null.
     */
    private void extractDataForWifi(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            wifiName = jsonObject.getString("wifiName");
            wlanMac = jsonObject.getString("WlANMac");
            password = jsonObject.getString("password");
            encryptionType = jsonObject.getString("encryptionType");
            authenticationType = jsonObject.getString("authenticationType");
        } catch (JSONException e) {

        }
    }

    /**
     * The plainText key is stored in the planeText field, after languageCode is read.
     */
    private void extractDataForPlaneText(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            languageCode = jsonObject.getString("languageCode");
            planeText = jsonObject.getString("plainText");
        } catch (JSONException e) {

        }
    }

    /**
     * Besides the link parts, fills geoDesc from geoDes; it is read last, so JSON without it still
     * yields linkPrefix and pageLink.
     */
    private void extractDataForLink(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            linkPrefix = jsonObject.getString("linkPrefix");
            pageLink = jsonObject.getString("pageLink");
            geoDesc = jsonObject.getString("geoDes");
        } catch (JSONException e) {

        }
    }

    /**
     * Only one key is read, so this either sets launchAppPkgName or leaves it null.
     */
    private void extractDataForLaunchApp(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            launchAppPkgName = jsonObject.getString("launchAppPkgName");
        } catch (JSONException e) {

        }
    }

    /**
     * Latitude and longitude stay strings as stored in the JSON; geoDesc here is the same field
     * the link and email extractors fill.
     */
    private void extractDataForGeoLocation(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            geoLatitude = jsonObject.getString("geoLatitude");
            geoLongitude = jsonObject.getString("geoLongitude");
            geoDesc = jsonObject.getString("geoDes");
        } catch (JSONException e) {

        }
    }

    /**
     * A missing smsMobileNo also skips smsTextMessage, since reading stops at the first exception.
     */
    private void extractDataForSMS(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            smsMobileNo = jsonObject.getString("smsMobileNo");
            smsTextMessage = jsonObject.getString("smsTextMessage");
        } catch (JSONException e) {

        }
    }
    /**
     * If contactName is missing, contactNumber is never read and both stay null.
     */
    private void extractDataForContactDetails(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            contactName = jsonObject.getString("contactName");
            contactNumber = jsonObject.getString("contactNumber");
        } catch (JSONException e) {

        }
    }
    /**
     * Also reads geoDes into the shared geoDesc field, after the three email keys, so its absence
     * does not affect them.
     */
    private void extractDataForEmailDetails(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            receiverEmail = jsonObject.getString("receiverEmail");
            emailSubject = jsonObject.getString("emailSubject");
            emailBody = jsonObject.getString("emailBody");
            geoDesc = jsonObject.getString("geoDes");
        } catch (JSONException e) {

        }
    }
}
