/*
 * Exercises erasing, copying and formatting NFC tags through the app's own screens. AppHost clicks
 * views and delivers NfcTags.discovered intents to the front screen. The registered NfcTags
 * shadows record each message the app writes in NfcTags.WRITTEN, keyed by NfcTags.key(tag). Each
 * test checks that map, the result screen's text and the Room tables. The copy helper runs the
 * whole read-then-write path once from the home screen and returns what landed on the blank tag,
 * so one test can chain several copies.
 */
package com.lorsaria.nfcreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.widget.TextView;

import com.lorsaria.nfcreader.activities.DataSetActivity;
import com.lorsaria.nfcreader.activities.EnteredDataPreviewActivity;
import com.lorsaria.nfcreader.activities.PreviewActivity;
import com.lorsaria.nfcreader.heplerclass.WiFiReadWriteUtils;
import com.lorsaria.nfcreader.models.WifiNetwork;
import com.lorsaria.nfcreader.roomdatabase.AppDatabase;
import com.lorsaria.nfcreader.roomdatabase.tables.SavedDataTable;
import com.lorsaria.nfcreader.utils.StaticUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** Erasing a tag, copying one tag to another, and formatting a blank tag, as the user does them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {NfcTags.ShadowTagTechnology.class, NfcTags.ShadowNdef.class, NfcTags.ShadowNdefFormatable.class})
public class EraseCopyFormatTest {

    @Before
    public void setUp() throws Exception {
        // Every test needs NFC on, and it is set before AppHost starts any screen.
        NfcTags.enableNfc(true);
    }

    @Test
    public void eraseOverwritesALinkTagWithAnEmptyRecord() {
        AppHost host = new AppHost();
        host.launchToMain();
        // Erase first reads the tag, and the header shows its URI before anything is written.
        host.click(R.id.cvEraseTagSmall);
        Tag tag = NfcTags.ndefTag(new NdefMessage(NdefRecord.createUri("https://example.com")), 137, true);
        host.deliver(NfcTags.discovered(tag));
        assertEquals("https://example.com", text(host.front(), R.id.tvDataHeader));

        // A second tap of the same tag after cvSaveRecord overwrites it.
        host.click(R.id.cvSaveRecord);
        Activity front = host.deliver(NfcTags.discovered(tag));

        // The written message replaces the link with a single TNF_EMPTY record.
        NdefRecord[] records = NfcTags.WRITTEN.get(NfcTags.key(tag)).getRecords();
        assertEquals(1, records.length);
        assertEquals(NdefRecord.TNF_EMPTY, records[0].getTnf());
        assertTrue(front instanceof PreviewActivity);
        assertEquals(front.getString(R.string.data_erase_successfully), text(front, R.id.tvDataOne));
        // The read made on the erase path adds no row to the read history.
        assertEquals(0, db().readNFCTagHistoryDao().getAll().size());
    }

    @Test
    public void copiesTextLinkAndWifiTagsToBlankTags() throws Exception {
        AppHost host = new AppHost();
        host.launchToMain();

        // NdefMessage.equals compares the records, so the copy must match the source record for
        // record.
        NdefMessage text = copy(host, new NdefMessage(NdefRecord.createTextRecord("en", "Hi there")));
        assertEquals(new NdefMessage(NdefRecord.createTextRecord("en", "Hi there")), text);

        NdefMessage link = copy(host, new NdefMessage(NdefRecord.createUri("https://example.com/a")));
        assertEquals("https://example.com/a", link.getRecords()[0].toUri().toString());

        // The Wi-Fi source comes from the app's own writer, and reading the copy back through
        // readTag checks that SSID and key survived.
        NdefMessage wifi = copy(host, wifiTag(new WifiNetwork("HomeNet", WifiNetwork.SecurityType.WPA2_PERSONAL, "secret123", false)));
        WifiConfiguration network = WiFiReadWriteUtils.readTag(NfcTags.ndefTag(wifi, 137, true));
        assertEquals("HomeNet", network.SSID);
        assertEquals("secret123", network.preSharedKey);

        // An open network with an empty password still copies.
        NdefMessage open = copy(host, wifiTag(new WifiNetwork("Cafe", WifiNetwork.SecurityType.OPEN, "", false)));
        assertEquals("Cafe", WiFiReadWriteUtils.readTag(NfcTags.ndefTag(open, 137, true)).SSID);

        List<SavedDataTable> rows = db().savedDataHistoryDao().getAll();
        // There is one saved row per copy, in copy order. The text row's display joins language
        // and text with #!, giving en#!Hi there.
        assertEquals(4, rows.size());
        assertEquals("en#!Hi there", rows.get(0).getDataForDisplay());
        assertEquals("https://example.com/a", rows.get(1).getDataForDisplay());
        assertEquals("wifiType", rows.get(2).getDataType());
        // Wi-Fi rows display the type name, then the SSID, then further fields, each after #!.
        assertTrue(rows.get(2).getDataForDisplay().startsWith("wifiType#!HomeNet#!"));
    }

    @Test
    public void copiesBluetoothSocialMediaAndEmailTags() {
        AppHost host = new AppHost();
        host.launchToMain();
        // A Bluetooth OOB record built from the MAC address must copy unchanged, and its saved
        // display holds the address between #! separators.
        NdefMessage bluetooth = new NdefMessage(StaticUtils.createBluetoothOobDataRecord("12:34:56:78:9A:BC"));
        assertEquals(bluetooth, copy(host, bluetooth));
        // A scheme-less URI for a social site is saved as socialMediaLoginType, with its display
        // kept as given.
        NdefMessage instagram = new NdefMessage(NdefRecord.createUri("www.instagram.com/lena.k"));
        assertEquals(instagram, copy(host, instagram));

        List<SavedDataTable> rows = db().savedDataHistoryDao().getAll();
        // Only two rows are checked, both taken before the e-mail copy below, which is checked
        // only for its written message.
        assertEquals(2, rows.size());
        assertEquals("bluetoothType", rows.get(0).getDataType());
        assertTrue(rows.get(0).getDataForDisplay().contains("#!12:34:56:78:9A:BC#!"));
        assertEquals("socialMediaLoginType", rows.get(1).getDataType());
        assertEquals("www.instagram.com/lena.k", rows.get(1).getDataForDisplay());

        // An e-mail with a description keeps it once.
        NdefMessage mail = new NdefMessage(NdefRecord.createUri("mailto:a@b.org?subject=S&body=B&descData:Desk"));
        assertEquals(mail, copy(host, mail));
    }

    @Test
    public void blankTagIsFormattedThenTakesTheCopyOnTheNextTap() {
        AppHost host = new AppHost();
        host.launchToMain();
        // Reads a text tag through Write and then Copy tag, and then starts the write.
        host.click(R.id.llEditTagSmall);
        host.click(R.id.llCopyTag);
        NdefMessage hi = new NdefMessage(NdefRecord.createTextRecord("en", "Hi"));
        host.deliver(NfcTags.discovered(NfcTags.ndefTag(hi, 137, true)));
        host.click(R.id.cvSaveRecord);

        // The tag has only NdefFormatable. The first tap formats it with a text record of the app
        // name and stays on EnteredDataPreviewActivity instead of writing the copy.
        Tag blank = NfcTags.formatableTag();
        Activity screen = host.deliver(NfcTags.discovered(blank));
        assertTrue(screen instanceof EnteredDataPreviewActivity);
        NdefMessage formatted = NfcTags.WRITTEN.get(NfcTags.key(blank));
        assertEquals(new NdefMessage(NdefRecord.createTextRecord("en", screen.getString(R.string.app_name))), formatted);

        // The same tag, now NDEF and holding the format message, takes the copied text on the next
        // tap.
        Tag nowNdef = NfcTags.ndefTag(formatted, 137, true);
        Activity front = host.deliver(NfcTags.discovered(nowNdef));
        assertEquals(hi, NfcTags.WRITTEN.get(NfcTags.key(nowNdef)));
        assertEquals(front.getString(R.string.data_write_successfully), text(front, R.id.tvDataOne));
    }

    @Test
    public void linkWriteOnATagWithoutNdefFormatsItFirst() {
        AppHost host = new AppHost();
        // Opens the save-and-write preview directly with the extras a create-link form passes.
        // SELECTED_DATA_SIZE is 19, the length of the joined link: 8 characters of prefix plus 11
        // of host.
        Intent write = new Intent(RuntimeEnvironment.getApplication(), EnteredDataPreviewActivity.class)
                .putExtra("INTENT_PASS_PURPOSE", "FOR_SAVE_AND_WRITE")
                .putExtra("INTENT_RECORD_TYPE", "linkType")
                .putExtra("SELECTED_DATA_SIZE", "19")
                .putExtra("COME_FROM", "FROM_CREATE_NEW_DATA")
                .putExtra("PASS_DATA_JSON", StaticUtils.createJsonObjectForLink("linkType", "https://", "example.com", ""));
        host.start(write);
        // cvSaveAndWriteRecord waits for a tag, as cvSaveRecord does in the copy flow.
        host.click(R.id.cvSaveAndWriteRecord);

        Tag blank = NfcTags.formatableTag();
        host.deliver(NfcTags.discovered(blank));
        NdefMessage formatted = NfcTags.WRITTEN.get(NfcTags.key(blank));
        assertEquals(new NdefMessage(NdefRecord.createTextRecord("en", RuntimeEnvironment.getApplication().getString(R.string.app_name))), formatted);

        Tag nowNdef = NfcTags.ndefTag(formatted, 137, true);
        // After the format tap, the second tap writes the link and opens PreviewActivity. The
        // record's URI is the prefix followed by the content.
        assertTrue(host.deliver(NfcTags.discovered(nowNdef)) instanceof PreviewActivity);
        assertEquals("https://example.com", NfcTags.WRITTEN.get(NfcTags.key(nowNdef)).getRecords()[0].toUri().toString());
    }

    /** The write dialog answers with the empty_data toast, shown once BaseActivity's toasts without the debug flag display. */
    @Test
    public void copyBeforeAnyReadWritesNothing() {
        AppHost host = new AppHost();
        // Starting directly on DataSetActivity means nothing has been read, so the copy has no
        // data.
        host.start(new Intent(RuntimeEnvironment.getApplication(), DataSetActivity.class));
        host.click(R.id.llCopyTag);
        host.click(R.id.cvSaveRecord);
        // On an empty NDEF tag the tap must leave no entry in WRITTEN for its key and store no
        // saved row.
        Tag target = NfcTags.ndefTag(null, 137, true);
        Activity front = host.deliver(NfcTags.discovered(target));
        assertTrue(front instanceof EnteredDataPreviewActivity);
        assertFalse(NfcTags.WRITTEN.containsKey(NfcTags.key(target)));
        assertEquals(0, db().savedDataHistoryDao().getAll().size());
    }

    /** Main -> Write -> Copy tag, reads a tag holding the message, copies it onto a blank tag, returns home. */
    private static NdefMessage copy(AppHost host, NdefMessage source) {
        // Expects MainActivity in front, as launchToMain or an earlier copy leaves it.
        host.click(R.id.llEditTagSmall);
        host.click(R.id.llCopyTag);
        host.deliver(NfcTags.discovered(NfcTags.ndefTag(source, 137, true)));
        host.click(R.id.cvSaveRecord);
        // A fresh empty NDEF tag receives the copy.
        Tag blank = NfcTags.ndefTag(null, 137, true);
        Activity front = host.deliver(NfcTags.discovered(blank));
        // Checked before back(), so the success text is read from the result screen.
        assertEquals(front.getString(R.string.data_write_successfully), text(front, R.id.tvDataOne));
        host.back();
        return NfcTags.WRITTEN.get(NfcTags.key(blank));
    }

    /** The message a Wi-Fi tag holds, as another writer puts it there. */
    private static NdefMessage wifiTag(WifiNetwork network) throws Exception {
        // A scratch tag is written by WiFiReadWriteUtils.writeTag, and its message is taken back
        // out of WRITTEN to serve as a source tag.
        Tag scratch = NfcTags.ndefTag(null, 512, true);
        WiFiReadWriteUtils.writeTag(network, scratch, Ndef.get(scratch));
        return NfcTags.WRITTEN.get(NfcTags.key(scratch));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static AppDatabase db() {
        // AppHost's constructor clears the static database instance, so this opens the database of
        // the current test's application.
        return AppDatabase.getInstanceOfDb(RuntimeEnvironment.getApplication());
    }
}
