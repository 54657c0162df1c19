/*
 * Drives the read screen under Robolectric with fake tags from NfcTags and checks what it shows,
 * stores and sends to other apps. Most tests start the read screen, either from Main or straight
 * from readIntent, then deliver one discovered tag through AppHost. They then look at the header
 * text, the rows of tag details, the history table in the Room database and the next started
 * activity. Other cases cover empty and non-NDEF tags, NFC switched off or missing, and the
 * mutability of the foreground dispatch intent on an older SDK level, which is set by reflection
 * and put back afterwards.
 */
package com.lorsaria.nfcreader.read;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsaria.nfcreader.AppHost;
import com.lorsaria.nfcreader.NfcTags;
import com.lorsaria.nfcreader.R;
import com.lorsaria.nfcreader.activities.CreateNewLinkActivity;
import com.lorsaria.nfcreader.activities.CreatePlaneTextActivity;
import com.lorsaria.nfcreader.activities.EnteredDataPreviewActivity;
import com.lorsaria.nfcreader.roomdatabase.AppDatabase;
import com.lorsaria.nfcreader.roomdatabase.tables.ReadTagHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Job 1-3: a tag is read on the read screen; its content is opened, shared, copied and edited. */
@RunWith(RobolectricTestRunner.class)
public class ReadTagTest {


    @Test
    public void readTwoRecordTagFromMainThenCopyShareAndEdit() {
        // NFC must be on before the read screen starts, or it shows the dialog tested in
        // emptyAndNonNdefTagsAndNfcOffOrMissing instead.
        NfcTags.enableNfc(true);
        AppHost host = new AppHost();
        host.launchToMain();
        Activity read = host.click(R.id.llReadTag);
        host.deliver(NfcTags.discovered(NfcTags.ndefTag(new NdefMessage(
                NdefRecord.createTextRecord("de", "Hallo"), NdefRecord.createUri("https://www.example.com")), 137, true)));

        // The tag has a text record followed by a link; the header shows the text record's content
        // and language.
        assertEquals("Text : Hallo\nLanguage Code : de", text(read, R.id.tvDataHeader));
        String rows = texts(read.findViewById(R.id.rvCoreData));
        // texts() puts each text in brackets, so a label followed by its value shows as two
        // neighbouring bracketed parts.
        assertTrue(rows, rows.contains("[Serial No.][04:5A:3C:12:9F:61:")
                && rows.contains("[android.nfc.tech.Ndef, android.nfc.tech.NfcA]")
                && rows.contains("[ATQA (hex)][0x4400]") && rows.contains("[SAK (hex)][0x00]"));

        int toasts = ShadowToast.shownToastCount();
        tap(read, R.id.llCopy);
        tap(read, R.id.llCopy);
        // Two taps must give two toasts, so the toast cannot be shown only on the first copy.
        assertEquals("every copy says so", toasts + 2, ShadowToast.shownToastCount());
        ClipboardManager clipboard = (ClipboardManager) read.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Text : Hallo\nLanguage Code : de", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Sharing starts a chooser; the real share intent is in its EXTRA_INTENT.
        Intent share = tap(read, R.id.llShare).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Text : Hallo\nLanguage Code : de", share.getStringExtra(Intent.EXTRA_TEXT));
        List<ReadTagHistory> history = AppDatabase.getInstanceOfDb(read).readNFCTagHistoryDao().getAll();
        // The two-record tag is stored as one history row, holding the language and the text
        // joined by '#!'.
        assertEquals(1, history.size());
        assertEquals("de#!Hallo", history.get(0).getScanData());
        assertEquals("plainTextType", history.get(0).getDataType());

        // Saving opens the plain-text editor with the stored form, fills the field with the text
        // alone and finishes the read screen.
        Activity edit = host.click(R.id.cvSaveRecord);
        assertTrue(edit instanceof CreatePlaneTextActivity);
        assertEquals("de#!Hallo", edit.getIntent().getStringExtra("INTENT_PASS"));
        assertEquals("Hallo", text(edit, R.id.edtPlaneText));
        assertTrue(read.isFinishing());
    }

    @Test
    public void eachKindOfContentReadsAsItsTypeAndOpensInItsApp() {
        NfcTags.enableNfc(true);
        AppHost host = new AppHost();

        // Each readOnce opens a new read screen and delivers one tag, so every read adds one
        // history row.
        Activity read = readOnce(host, NdefRecord.createUri("https://github.com/x"));
        assertEquals("https://github.com/x", text(read, R.id.tvDataHeader));
        assertEquals("https://github.com/x", tap(read, R.id.llTapToOpen).getDataString());

        read = readOnce(host, NdefRecord.createUri("tel:0123456"));
        assertEquals("Contact No. : 0123456", text(read, R.id.tvDataHeader));
        Intent dial = tap(read, R.id.llTapToOpen);
        // A phone number opens the dialer, not a direct call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0123456", dial.getDataString());

        read = readOnce(host, NdefRecord.createUri("sms:0123456?body=Hi"));
        assertEquals("Mobile No. : 0123456\nMessage : Hi", text(read, R.id.tvDataHeader));
        // The message body of the sms link is sent in the 'sms_body' extra.
        assertEquals("Hi", tap(read, R.id.llTapToOpen).getStringExtra("sms_body"));

        read = readOnce(host, NdefRecord.createUri("mailto:a@b.org?subject=S&body=B"));
        assertEquals("E-mail : a@b.org\nSubject : S\nEmail Body : B", text(read, R.id.tvDataHeader));
        // Mail also goes through a chooser; the addresses are in its inner intent as an array.
        Intent mail = tap(read, R.id.llTapToOpen).getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"a@b.org"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        read = readOnce(host, NdefRecord.createUri("geo:12.5,-3.25"));
        // The coordinates are sent with six decimal places.
        assertEquals("geo:12.500000,-3.250000", tap(read, R.id.llTapToOpen).getDataString());

        // A smart poster reads as its link; a link with an app record reads as the link.
        NdefMessage poster = new NdefMessage(NdefRecord.createTextRecord("en", "Poster"), NdefRecord.createUri("https://www.example.com/p"));
        // The poster record is built with an empty id; its nested message holds a title and a
        // link.
        read = readOnce(host, new NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_SMART_POSTER, new byte[0], poster.toByteArray()));
        assertEquals("https://www.example.com/p", text(read, R.id.tvDataHeader));
        read = readOnce(host, NdefRecord.createUri("https://www.example.com"), NdefRecord.createApplicationRecord("com.lorsaria.nfcreader"));
        assertEquals("https://www.example.com", text(read, R.id.tvDataHeader));
        read = readOnce(host, NdefRecord.createApplicationRecord("com.lorsaria.nfcreader"));
        // An app record on its own is shown by the app's name.
        assertEquals("App. Name  : NFC Reader", text(read, R.id.tvDataHeader));
        read = readOnce(host, WiFiTokens.record(WiFiTokens.credential("HomeNet", "secret123")));
        assertEquals("WiFi Name : HomeNet\nMAC Add. : 02:11:22:33:44:55\nPassword : secret123", text(read, R.id.tvDataHeader));

        StringBuilder types = new StringBuilder();
        for (ReadTagHistory row : AppDatabase.getInstanceOfDb(read).readNFCTagHistoryDao().getAll()) {
            types.append(row.getDataType()).append(' ');
        }
        // One type per read, in the order of the reads above: both the poster and the link with an
        // app record are stored as links.
        assertEquals("linkType contactType smsType emailType geoLocationType linkType linkType launchAppType wifiType ", types.toString());
    }

    @Test
    public void emptyAndNonNdefTagsAndNfcOffOrMissing() {
        NfcTags.enableNfc(true);
        AppHost host = new AppHost();
        Activity read = host.start(readIntent());
        // A tag whose NDEF message is null counts as empty: a message is shown and the save card
        // is hidden.
        host.deliver(NfcTags.discovered(NfcTags.ndefTag(null, 137, true)));
        assertEquals("No data found", text(read, R.id.tvDataHeader));
        assertEquals("No data available in your NFC tag", text(read, R.id.tvDataSize));
        assertEquals(View.GONE, read.findViewById(R.id.cvSaveRecord).getVisibility());

        read = host.start(readIntent());
        host.deliver(NfcTags.discovered(NfcTags.formatableTag()));
        // A tag that only supports formatting still lists its technologies, and the button offers
        // to write.
        assertTrue(texts(read.findViewById(R.id.rvCoreData)).contains("[android.nfc.tech.NdefFormatable, android.nfc.tech.NfcA]"));
        assertEquals("Write Data", text(read, R.id.tvSaveRecord));
        // Neither the empty tag nor the formatable tag adds a history row.
        assertEquals(0, AppDatabase.getInstanceOfDb(read).readNFCTagHistoryDao().getAll().size());

        // With NFC off, starting the screen shows a dialog whose OK opens the NFC settings.
        NfcTags.enableNfc(false);
        host.start(readIntent());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("NFC is disabled. Please turn it on.", ((TextView) ask.findViewById(R.id.tvTitleOfDialog)).getText().toString());
        ask.findViewById(R.id.tvOk).performClick();
        assertEquals(Settings.ACTION_NFC_SETTINGS, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());

        // Both the package feature and the shadow adapter are switched off, so the device looks as
        // if it had no NFC at all; the dialog then has no OK button.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, false);
        ShadowNfcAdapter.setNfcHardwareExists(false);
        host.start(readIntent());
        Dialog told = ShadowDialog.getLatestDialog();
        assertEquals("NFC is not available on this device", ((TextView) told.findViewById(R.id.tvTitleOfDialog)).getText().toString());
        assertEquals(View.GONE, told.findViewById(R.id.tvOk).getVisibility());
    }

    /**
     * Before Android 12 the system adds the tag to the dispatch intent only if it is mutable; a
     * form learns so that a tag is held.
     */
    @Test
    public void foregroundDispatchIntentTakesTheTagBeforeAndroid12() {
        NfcAdapter adapter = NfcTags.enableNfc(true);
        int sdk = Build.VERSION.SDK_INT;
        // Pretends to run on Android 11 by overwriting the static SDK level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.R);
        try {
            new AppHost().start(new Intent(RuntimeEnvironment.getApplication(), CreateNewLinkActivity.class).putExtra("COME_FROM", "FROM_CREATE_NEW_DATA"));
            // The shadow adapter keeps the pending intent given for foreground dispatch; it must
            // not be immutable.
            assertFalse(shadowOf(shadowOf(adapter).getIntent()).isImmutable());
        } finally {
            // The real level is put back in finally, so it is restored even when the assertion
            // fails.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    /** What Main sends for 'Read tag'. */
    private static Intent readIntent() {
        // The extras select the read mode of the preview screen; an empty data size and JSON mean
        // nothing is being written.
        return new Intent(RuntimeEnvironment.getApplication(), EnteredDataPreviewActivity.class)
                .putExtra("INTENT_PASS_PURPOSE", "readData").putExtra("INTENT_RECORD_TYPE", "readData")
                .putExtra("SELECTED_DATA_SIZE", "").putExtra("PASS_DATA_JSON", "").putExtra("COME_FROM", "FOR_READ_TAG");
    }

    private static Activity readOnce(AppHost host, NdefRecord... records) {
        host.start(readIntent());
        // Returns the screen as it stands after the tag has been handled, for the checks that
        // follow.
        return host.deliver(NfcTags.discovered(NfcTags.ndefTag(new NdefMessage(records), 137, true)));
    }

    /** Taps a view whose action goes to another app, and returns the intent sent to it. */
    private static Intent tap(Activity screen, int viewId) {
        // Clicks, then drains the main looper so that posted work runs before the check.
        screen.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the next activity start recorded on the application, or null when the tap
        // started nothing.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(Activity screen, int viewId) {
        return ((TextView) screen.findViewById(viewId)).getText().toString();
    }

    /**
     * Walks the view tree depth first and joins every TextView's text in brackets, so that tests
     * can search all rows of a list at once.
     */
    private static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) {
            all.append('[').append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
