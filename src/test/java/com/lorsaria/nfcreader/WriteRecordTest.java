/*
 * Tests each record form end to end. openForm enables NFC, launches to Main and opens a form
 * through Edit tag and New data set. The test fills the fields, taps Save & Write and then Write
 * in the preview, and delivers a tag discovery. The NFC shadows named in @Config record what is
 * written in NfcTags.WRITTEN, keyed per tag. Each test checks the one record written and the
 * single row saved in the app database. Contacts come from the PhoneBook provider, and location
 * and network state come from Robolectric shadows.
 */
package com.lorsaria.nfcreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.Tag;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorsaria.nfcreader.activities.BluetoothDisplayActivity;
import com.lorsaria.nfcreader.activities.ContactDetailsActivity;
import com.lorsaria.nfcreader.activities.CreateNewLinkActivity;
import com.lorsaria.nfcreader.activities.CreateSocialMediaLogin;
import com.lorsaria.nfcreader.activities.EnteredDataPreviewActivity;
import com.lorsaria.nfcreader.activities.MainActivity;
import com.lorsaria.nfcreader.activities.PreviewActivity;
import com.lorsaria.nfcreader.activities.WiFiDetailsActivity;
import com.lorsaria.nfcreader.heplerclass.DataExtractHelper;
import com.lorsaria.nfcreader.roomdatabase.AppDatabase;
import com.lorsaria.nfcreader.roomdatabase.tables.SavedDataTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

/** Writing a record made in one of the forms to a tag, from Main through the preview and the write dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {NfcTags.ShadowTagTechnology.class, NfcTags.ShadowNdef.class, NfcTags.ShadowNdefFormatable.class})
public class WriteRecordTest {

    private final Application app = RuntimeEnvironment.getApplication();
    // Set by openForm or by a test itself; every helper below reads the front activity through it.
    private AppHost host;

    @Test
    public void linkIsWrittenAsUriAndBackLeadsToMain() {
        openForm(R.id.llLink);
        ((Spinner) host.front().findViewById(R.id.spLinkType)).setSelection(4); // https://
        type(R.id.edtLinkContent, "example.org/nfc");

        // The spinner's scheme and the typed rest are joined into one URI record, and the saved
        // row shows the same string.
        assertEquals("https://example.org/nfc", writeToTag(512).toUri().toString());
        assertEquals("https://example.org/nfc", onlyRow("linkType").getDataForDisplay());

        Activity main = host.back();
        assertTrue(main instanceof MainActivity);
        // Back from the written preview reaches Main, and Main's intent carries CLEAR_TOP, so the
        // forms and previews above it were cleared.
        assertTrue((main.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void plainTextIsWrittenWithItsLanguageAndATooSmallTagIsRefused() {
        openForm(R.id.llPlainText);
        ((Spinner) host.front().findViewById(R.id.spChooseLanguage)).setSelection(4); // French
        type(R.id.edtPlaneText, "Bonjour à tous");
        // "fr" and the text, as the tag holds them
        assertEquals("17 " + app.getString(R.string.bytes), ((TextView) host.front().findViewById(R.id.tvTextLength)).getText().toString());
        host.click(R.id.tvSaveAndWriteRecord);
        host.click(R.id.cvSaveAndWriteRecord);

        // The text record needs 22 bytes: 1 header, 1 type length, 1 payload length, the type "T",
        // and an 18-byte payload made of 1 status byte, 2 language bytes and 15 text bytes. A
        // 10-byte tag is therefore too small and gets the write-error toast.
        Tag small = NfcTags.ndefTag(null, 10, true);
        host.deliver(NfcTags.discovered(small));
        assertEquals(app.getString(R.string.message_write_error), ShadowToast.getTextOfLatestToast());
        assertTrue(NfcTags.WRITTEN.isEmpty());

        NdefRecord record = deliverWritableTag(512);
        byte[] payload = record.getPayload();
        // The first payload byte is used directly as the language length, which holds only while
        // its high, UTF-16 bit is clear, so the language is read from bytes 1 to 2.
        assertEquals("fr", new String(payload, 1, payload[0], StandardCharsets.US_ASCII));
        assertEquals("Bonjour à tous", new String(payload, 1 + payload[0], payload.length - 1 - payload[0], StandardCharsets.UTF_8));
        // The saved row keeps the language and the text joined by "#!".
        assertEquals("fr#!Bonjour à tous", onlyRow("plainTextType").getDataForDisplay());
    }

    @Test
    public void emailIsWrittenAsMailtoUri() {
        openForm(R.id.llEmail);
        type(R.id.edtEmail, "ada@example.org");
        type(R.id.edtEmailSubject, "Tags");
        type(R.id.edtEmailMessage, "See you");

        assertEquals("mailto:ada@example.org?subject=Tags&body=See you", writeToTag(512).toUri().toString());
        SavedDataTable row = onlyRow("emailType");
        assertEquals("mailto:ada@example.org?subject=Tags&body=See you", row.getDataForDisplay());
        // DataExtractHelper parses the row's JSON for its type, and the subject must survive apart
        // from the URI.
        assertEquals("Tags", new DataExtractHelper("emailType", row.getJsonData()).emailSubject);
    }

    @Test
    public void smsToAPickedContactIsWrittenAsSmsUri() {
        phoneBookWithAda();
        openForm(R.id.llSms);
        // The picked contact's number becomes the SMS target in the URI.
        pickContact(R.id.ivOpenContact);
        type(R.id.edtTextMessage, "On my way");

        assertEquals("sms:+442079460958?body=On my way", writeToTag(512).toUri().toString());
        assertEquals("sms:+442079460958?body=On my way", onlyRow("smsType").getDataForDisplay());
    }

    @Test
    public void pickedContactIsWrittenAsTelUriAndKeepsItsName() {
        phoneBookWithAda();
        openForm(R.id.llBusinessCard);
        pickContact(R.id.ivContact);
        // Picking a contact fills the name field with the contact's display name, which the tel:
        // URI itself does not carry.
        assertEquals("Ada Lovelace", ((EditText) host.front().findViewById(R.id.edtConnectName)).getText().toString());

        assertEquals("tel:+442079460958", writeToTag(512).toUri().toString());
        SavedDataTable row = onlyRow("contactType");
        assertEquals("tel:+442079460958", row.getDataForDisplay());
        assertEquals("Ada Lovelace", new DataExtractHelper("contactType", row.getJsonData()).contactName);
    }

    @Test
    public void currentLocationIsWrittenAsGeoUri() {
        // Permissions are granted before the form opens, so it can read the location without
        // asking.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        openForm(R.id.GeoLocation);
        LocationManager locationManager = (LocationManager) host.front().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLocationEnabled(true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Each tap fetches the location anew.
        for (double[] at : new double[][]{{48.8584, 2.2945}, {51.5007, -0.1246}}) {
            Location here = new Location(LocationManager.GPS_PROVIDER);
            here.setLatitude(at[0]);
            here.setLongitude(at[1]);
            here.setTime(System.currentTimeMillis());
            shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
            // Only the second tap's location counts: after both taps the form holds 51.5007,
            // -0.1246.
            host.click(R.id.cvLocation);
        }
        type(R.id.edtGeoLocationTitle, "Big Ben");

        // The title is appended after the coordinates, separated by a comma.
        assertEquals("geo:51.5007,-0.1246,Big Ben", writeToTag(512).toUri().toString());
        assertEquals("geo:51.5007,-0.1246,Big Ben", onlyRow("geoLocationType").getDataForDisplay());
    }

    @Test
    public void linkIsCheckedAgainstTheTagsCapacityAndAReadOnlyTagIsRefused() {
        openForm(R.id.llLink);
        // A tag held while the form is still open is only reported: a toast, and the supported-tag
        // line becomes visible.
        host.deliver(NfcTags.discovered(NfcTags.ndefTag(null, 512, true)));
        assertEquals(app.getString(R.string.message_tag_detected), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, host.front().findViewById(R.id.tvSupportTeg).getVisibility());
        // "Custom URL" is the first entry: the link is written as typed.
        type(R.id.edtLinkContent, "https://example.org/nfc");
        // The size is measured with the platform's own encoding of the same URI, so the capacity
        // tests fall exactly at the boundary.
        int size = new NdefMessage(NdefRecord.createUri("https://example.org/nfc")).getByteArrayLength();
        host.click(R.id.tvSaveAndWriteRecord);

        host.click(R.id.cvSaveAndWriteRecord);
        host.deliver(NfcTags.discovered(NfcTags.ndefTag(null, size - 1, true)));
        // A capacity one byte below the message size is refused with the too-large dialog.
        assertTrue(dialogShows(app.getString(R.string.data_too_large_for_tag)));

        host.click(R.id.cvSaveAndWriteRecord);
        // The third argument false makes the tag read-only, which gets its own dialog.
        host.deliver(NfcTags.discovered(NfcTags.ndefTag(null, 512, false)));
        assertTrue(dialogShows(app.getString(R.string.tag_is_read_only_format)));
        assertTrue(NfcTags.WRITTEN.isEmpty());
        // After both refusals nothing has been written and no row has been saved either.
        assertTrue(rows().isEmpty());

        // A capacity equal to the message size is enough.
        assertEquals("https://example.org/nfc", deliverWritableTag(size).toUri().toString());
    }

    @Test
    public void offlineGeoFormAsksForAnEmptyFieldThenSavesWithoutWriting() {
        // A null active network makes the device look offline, so the geo form takes typed
        // coordinates.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        openForm(R.id.GeoLocation);
        type(R.id.edtLongitude, "-0.1246");
        // With latitude empty, Save & Write stays on the form; the class is matched by its simple
        // name and the error text appears under latitude.
        assertEquals("CreateGeoLocationActivity", host.click(R.id.tvSaveAndWriteRecord).getClass().getSimpleName());
        assertEquals(app.getString(R.string.please_insert_latitude_data), ((TextView) host.front().findViewById(R.id.tvErrorLatitude)).getText().toString());

        type(R.id.edtLatitude, "51.5007");
        assertTrue(host.click(R.id.tvSaveAndWriteRecord) instanceof EnteredDataPreviewActivity);
        host.click(R.id.cvSaveRecord); // "Edit dataset" leads back to the form
        host.click(R.id.tvSaveRecord);
        // After editing and saving again, the save-only button in the preview ends on Main, and
        // the row has no title because none was typed.
        assertTrue(host.click(R.id.cvSaveRecord) instanceof MainActivity);

        assertEquals("geo:51.5007,-0.1246", onlyRow("geoLocationType").getDataForDisplay());
        assertTrue(NfcTags.WRITTEN.isEmpty());
    }

    @Test
    public void formsOpenedWithoutAnOriginGoOnToThePreviewAsNewData() {
        host = new AppHost();
        // Each call starts a form with no COME_FROM extra; the preview must still be told the data
        // is new.
        reachesPreview(ContactDetailsActivity.class, R.id.edtConnectName, "Ada", R.id.edtConnectNumber, "+442079460958");
        reachesPreview(CreateNewLinkActivity.class, R.id.edtLinkContent, "https://example.org");
        reachesPreview(CreateSocialMediaLogin.class, R.id.edtUserName, "lena.k");
        reachesPreview(WiFiDetailsActivity.class, R.id.edtWifiName, "HomeNet", R.id.edtWlANMac, "00:11:22:33:44:55", R.id.edtPassword, "s3cret-pass");
        reachesPreview(BluetoothDisplayActivity.class, R.id.edtBluetoothName, "Office PC");
    }

    @Test
    public void skippedPermissionDialogDoesNotCloseTheNextOne() {
        NfcTags.enableNfc(true);
        host = new AppHost();
        host.launchToMain();
        host.click(R.id.llEditTag);
        Activity subData = host.click(R.id.llNewDataSet);
        String[] contacts = {Manifest.permission.READ_CONTACTS};
        int[] denied = {PackageManager.PERMISSION_DENIED};
        subData.findViewById(R.id.llBusinessCard).performClick();
        // Request code 1212 stands for the contacts request from the business card tile; answering
        // it as denied brings up the dialog whose Skip is pressed.
        subData.onRequestPermissionsResult(1212, contacts, denied);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSkip).performClick();
        // At once the user asks again and is refused again.
        subData.findViewById(R.id.llBusinessCard).performClick();
        subData.onRequestPermissionsResult(1212, contacts, denied);
        Dialog again = ShadowDialog.getLatestDialog();
        // One second of main-looper time lets any delayed work from the first Skip run before the
        // second dialog is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(again.isShowing());
    }

    // ---- the path every test takes

    private void openForm(int tile) {
        NfcTags.enableNfc(true);
        host = new AppHost();
        host.launchToMain();
        host.click(R.id.llEditTag);
        host.click(R.id.llNewDataSet);
        host.click(tile);
    }

    /** Opens the form with no COME_FROM, fills its fields, and taps Save & Write. */
    private void reachesPreview(Class<? extends Activity> form, Object... fieldsAndTexts) {
        // Fields and texts alternate as id then text, so an odd count fails at the cast or the
        // index.
        host.start(new Intent(app, form));
        for (int i = 0; i < fieldsAndTexts.length; i += 2) {
            type((Integer) fieldsAndTexts[i], (String) fieldsAndTexts[i + 1]);
        }
        Activity preview = host.click(R.id.tvSaveAndWriteRecord);
        assertTrue(form.getSimpleName(), preview instanceof EnteredDataPreviewActivity);
        assertEquals("FROM_CREATE_NEW_DATA", preview.getIntent().getStringExtra("COME_FROM"));
    }

    private void type(int field, String text) {
        ((EditText) host.front().findViewById(field)).setText(text);
        // Settles before the next read or tap; the length label in the plain-text test is read
        // straight after typing.
        host.settle();
    }

    /** Save & Write, Write in the preview, then a writable tag is held: the one record written. */
    private NdefRecord writeToTag(int capacity) {
        // Save & Write must lead to the preview, where cvSaveAndWriteRecord arms the write before
        // the tag arrives.
        assertTrue(host.click(R.id.tvSaveAndWriteRecord) instanceof EnteredDataPreviewActivity);
        host.click(R.id.cvSaveAndWriteRecord);
        return deliverWritableTag(capacity);
    }

    private NdefRecord deliverWritableTag(int capacity) {
        Tag tag = NfcTags.ndefTag(null, capacity, true);
        Activity front = host.deliver(NfcTags.discovered(tag));
        // A successful write replaces the front screen with PreviewActivity showing the success
        // text.
        assertTrue(front instanceof PreviewActivity);
        assertEquals(app.getString(R.string.data_write_successfully), ((TextView) front.findViewById(R.id.tvDataOne)).getText().toString());
        // The shadows file each written message under the tag's key, and exactly one record is
        // expected.
        NdefMessage written = NfcTags.WRITTEN.get(NfcTags.key(tag));
        assertEquals(1, written.getRecords().length);
        return written.getRecords()[0];
    }

    private static boolean dialogShows(String text) {
        // Searches the latest dialog's whole view tree, since the message may sit at any depth.
        return shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        // The walk is depth first; a view that is not a group has no children to visit, and the
        // first exact match ends the search.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private List<SavedDataTable> rows() {
        // Reads every row the app saved through its own database singleton.
        return AppDatabase.getInstanceOfDb(app).savedDataHistoryDao().getAll();
    }

    private SavedDataTable onlyRow(String type) {
        List<SavedDataTable> rows = rows();
        // Exactly one row must exist, so any earlier saves or failed writes would show up here.
        assertEquals(1, rows.size());
        assertEquals(type, rows.get(0).getDataType());
        return rows.get(0);
    }

    // ---- the phone book

    private void phoneBookWithAda() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Registering the provider under the contacts authority sends the app's contact queries to
        // PhoneBook.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
    }

    /** Taps the form's contact button, allows, and picks Ada in the phone book. */
    private void pickContact(int button) {
        Activity form = host.front();
        form.findViewById(button).performClick();
        // Idling lets the permission explanation dialog appear; its OK leads to the pick intent.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvOk).performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The returned URI ends in 7, the same _ID that PhoneBook's row carries.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        host.settle();
    }

    /** A phone book with one contact, Ada Lovelace, +442079460958; every query sees her row. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Every query gets the same single row whatever the URI, projection or selection. The
            // columns cover the id, the has-phone flag "1", the display name and the number, so
            // both the contact lookup and the phone lookup find them.
            String[] columns = {ContactsContract.Contacts._ID, ContactsContract.Contacts.HAS_PHONE_NUMBER,
                    ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{7, "1", "Ada Lovelace", "+442079460958"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The remaining operations do nothing: no type, no insert, and zero rows deleted or
            // updated.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
