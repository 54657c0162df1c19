/*
 * Opens the tag information screen from Main and checks the details shown for each tag delivered
 * to it. The shadows in the class's Config handle the technology and Ndef calls made on the fake
 * tags. The screen's card stays hidden until a tag arrives. A writable tag and then a read-only
 * one each replace the size and flags shown, while a tag that only supports formatting leaves the
 * earlier details in place.
 */
package com.lorsaria.nfcreader.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.view.View;
import android.widget.TextView;

import com.lorsaria.nfcreader.AppHost;
import com.lorsaria.nfcreader.NfcTags;
import com.lorsaria.nfcreader.R;
import com.lorsaria.nfcreader.activities.NFCTagInformationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 10: Main's tag information screen shows the details of the tag held to the phone. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {NfcTags.ShadowTagTechnology.class, NfcTags.ShadowNdef.class})
public class TagInformationTest {

    @Test
    public void showsWritableTagWithItsFirstRecordThenReadOnlyTagAndIgnoresNonNdefTag() {
        NfcTags.enableNfc(true);
        AppHost host = new AppHost();
        host.launchToMain();
        Activity info = host.click(R.id.cvTagInfoSmall);
        assertTrue(info instanceof NFCTagInformationActivity);
        // The details card stays hidden until a tag is read.
        assertEquals(View.GONE, info.findViewById(R.id.rlInformationCv).getVisibility());

        host.deliver(NfcTags.discovered(NfcTags.ndefTag(new NdefMessage(
                NdefRecord.createUri("tel:0123456"), NdefRecord.createTextRecord("en", "Second")), 137, true)));
        assertEquals(View.VISIBLE, info.findViewById(R.id.rlInformationCv).getVisibility());
        assertTrue(text(info, R.id.tvSerialNoDesc).startsWith("04:5A:3C:12:9F:61:"));
        assertEquals("Ndef, NfcA", text(info, R.id.tvTechnologyNameDesc));
        assertEquals("org.nfcforum.ndef.type2", text(info, R.id.tvTagTypeDesc));
        // 137 is the size given to NfcTags.ndefTag, shown as is.
        assertEquals("137", text(info, R.id.tvMaxSizeDesc));
        assertEquals("true", text(info, R.id.tvIsWritableDesc));
        assertEquals("true", text(info, R.id.tvCanBeMadeReadOnlyDesc));
        String record = text(info, R.id.tvSavedRecordsDesc);
        // Only the first record, the phone number, is shown; the second record is left out.
        assertTrue(record, record.contains("0123456") && !record.contains("Second"));

        // A 48-byte read-only tag turns both flags to false.
        host.deliver(NfcTags.discovered(NfcTags.ndefTag(new NdefMessage(NdefRecord.createUri("tel:99")), 48, false)));
        assertEquals("48", text(info, R.id.tvMaxSizeDesc));
        assertEquals("false", text(info, R.id.tvIsWritableDesc));
        assertEquals("false", text(info, R.id.tvCanBeMadeReadOnlyDesc));
        String serial = text(info, R.id.tvSerialNoDesc);

        host.deliver(NfcTags.discovered(NfcTags.formatableTag()));
        // A tag without NDEF does not change the screen: the serial of the previous tag stays.
        assertEquals(serial, text(info, R.id.tvSerialNoDesc));
    }

    private static String text(Activity screen, int viewId) {
        // Throws if the id is not a TextView on the screen.
        return ((TextView) screen.findViewById(viewId)).getText().toString();
    }
}
