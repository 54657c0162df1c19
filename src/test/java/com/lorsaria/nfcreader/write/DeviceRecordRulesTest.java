/*
 * Checks the rules that lie under the Wi-Fi and Bluetooth records, with tags supplied by the
 * NfcTags shadows. StaticUtils maps a scan's capability string to spinner labels, and a label to a
 * SecurityType. WiFiReadWriteUtils writes a WSC token whose exact bytes are compared in hex and
 * then parsed back. StaticUtils also builds the Bluetooth OOB record. Tags come from
 * NfcTags.ndefTag, and what a tag received is looked up in NfcTags.WRITTEN under NfcTags.key(tag).
 */
package com.lorsaria.nfcreader.write;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Application;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.Tag;
import android.nfc.tech.Ndef;

import com.lorsaria.nfcreader.NfcTags;
import com.lorsaria.nfcreader.R;
import com.lorsaria.nfcreader.heplerclass.WiFiReadWriteUtils;
import com.lorsaria.nfcreader.models.WifiNetwork;
import com.lorsaria.nfcreader.models.WifiNetwork.SecurityType;
import com.lorsaria.nfcreader.utils.StaticUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigInteger;

/**
 * The rules the Wi-Fi and Bluetooth records rest on: which security type a form label or a
 * scanned network gets, and the byte layout of the WSC token and the Bluetooth OOB record.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {NfcTags.ShadowTagTechnology.class, NfcTags.ShadowNdef.class, NfcTags.ShadowNdefFormatable.class})
public class DeviceRecordRulesTest {

    // Labels are resolved through the app's own string resources, so the assertions follow
    // whatever text those resources hold.
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void scannedNetworksAndFormLabelsMapToWscAuthenticationTypes() {
        // The scan fills the form's authentication and encryption spinners with these labels.
        assertScan("[WPA2-PSK-CCMP][ESS]", R.string.wpa2_personal, R.string.aes);
        // An RSN capability is read as WPA2: RSN-EAP gives WPA2 Enterprise with AES.
        assertScan("[RSN-EAP-CCMP][ESS]", R.string.wpa2_enterprise, R.string.aes);
        assertScan("[WPA-PSK-TKIP][ESS]", R.string.wpa_personal, R.string.tkip);
        assertScan("[WPA-EAP-TKIP]", R.string.wpa_enterprise, R.string.tkip);
        // A WEP scan maps to the Shared label, not to Open.
        assertScan("[WEP][ESS]", R.string.shared, R.string.wep);
        // With no security flag at all, the scan gives Open authentication and None encryption.
        assertScan("[ESS]", R.string.open, R.string.none);

        // The form's label decides the Authentication Type written to the tag.
        assertAuth(R.string.open, SecurityType.OPEN, 0x0001);
        assertAuth(R.string.wpa_personal, SecurityType.WPA_PERSONAL, 0x0002);
        assertAuth(R.string.shared, SecurityType.SHARED, 0x0004);
        assertAuth(R.string.wpa_enterprise, SecurityType.WPA_ENTERPRISE, 0x0008);
        assertAuth(R.string.wpa2_enterprise, SecurityType.WPA2_ENTERPRISE, 0x0010);
        assertAuth(R.string.wpa2_personal, SecurityType.WPA2_PERSONAL, 0x0020);
        // A label that matches none of the known ones falls back to WPA2 Personal rather than
        // failing.
        assertEquals(SecurityType.WPA2_PERSONAL, StaticUtils.getSecurityType("Something else"));
    }

    @Test
    public void wscTokenHoldsVersionCredentialAndVendorExtension() throws Exception {
        NdefRecord record = writeWifi(new WifiNetwork("Cafe", SecurityType.WPA_PERSONAL, "tkip-pass", false));

        assertEquals(NdefRecord.TNF_MIME_MEDIA, record.getTnf());
        assertEquals("application/vnd.wfa.wsc", record.toMimeType());
        // Each attribute is a 2-byte type, then a 2-byte length, then the value. The credential's
        // 0x0030 (48) is 5 + 8 + 6 + 6 + 13 + 10, the sizes of its six attributes with this 4-byte
        // SSID and 9-byte key. A different SSID or key length therefore changes this field as
        // well.
        assertEquals("104A000110" // Version 1.0
                + "100E0030" // Credential, 48 bytes:
                + "1026000101" // network index 1
                + "10450004" + hex("Cafe") // SSID
                + "100300020002" // authentication WPA-Personal
                + "100F00020004" // encryption TKIP
                + "10270009" + hex("tkip-pass") // network key
                + "10200006FFFFFFFFFFFF" // any device
                + "1049000600372A000120", // WFA vendor extension: Version2 2.0
                hex(record.getPayload()));
        // The token is parsed back by readTag from a tag that holds just this record, so writer
        // and reader must agree on the layout.
        WifiConfiguration readBack = WiFiReadWriteUtils.readTag(NfcTags.ndefTag(new NdefMessage(record), 300, false));
        assertEquals("Cafe", readBack.SSID);
        assertEquals("tkip-pass", readBack.preSharedKey);
    }

    @Test
    public void wscKeyMustFitItsSecurityType() throws Exception {
        // Open: no key; WEP: a 5, 13 or 16 character key; the encryption follows the type.
        String open = hex(writeWifi(new WifiNetwork("Lobby", SecurityType.OPEN, "", false)).getPayload());
        // Open writes encryption 0x0001 and still includes a network-key attribute, with length
        // zero.
        assertContains(open, "100300020001" + "100F00020001" + "10270000");
        String wep = hex(writeWifi(new WifiNetwork("Old", SecurityType.SHARED, "abcde", false)).getPayload());
        // WEP pairs Shared authentication 0x0004 with encryption 0x0002 and writes the 5-byte key
        // unchanged.
        assertContains(wep, "100300020004" + "100F00020002" + "10270005" + hex("abcde"));

        // A WPA key of 7 characters is refused before the tag is touched.
        Tag tag = NfcTags.ndefTag(null, 300, true);
        try {
            // Seven characters is one short of the eight a WPA passphrase needs.
            WiFiReadWriteUtils.writeTag(new WifiNetwork("Home", SecurityType.WPA2_PERSONAL, "1234567", false), tag, Ndef.get(tag));
            fail("a 7-character WPA2 key was accepted");
        } catch (IllegalArgumentException expected) {
            // Nothing is stored under this tag's key, which shows the length check ran before any
            // write.
            assertNull(NfcTags.WRITTEN.get(NfcTags.key(tag)));
        }
    }

    @Test
    public void bluetoothOobRecordHoldsLengthThenAddressLastByteFirst() {
        // The first two bytes, 8 then 0, are the total length 8 as a little-endian 16-bit number
        // (2 length bytes plus 6 address bytes). The address follows in reverse byte order:
        // AA:BB:CC:DD:EE:0F becomes 0F EE DD CC BB AA.
        byte[] expected = {8, 0, 0x0F, (byte) 0xEE, (byte) 0xDD, (byte) 0xCC, (byte) 0xBB, (byte) 0xAA};
        NdefRecord record = StaticUtils.createBluetoothOobDataRecord("AA:BB:CC:DD:EE:0F");
        assertEquals(NdefRecord.TNF_MIME_MEDIA, record.getTnf());
        assertEquals("application/vnd.bluetooth.ep.oob", record.toMimeType());
        assertArrayEquals(expected, record.getPayload());
        // Lower case, dashes and surrounding spaces must give the same bytes as the
        // colon-separated upper-case form.
        assertArrayEquals(expected, StaticUtils.createBluetoothOobDataRecord(" aa-bb-cc-dd-ee-0f ").getPayload());
        try {
            // Three bytes instead of six must be refused with an IllegalArgumentException carrying
            // a non-empty message.
            StaticUtils.createBluetoothOobDataRecord("AA:BB:CC");
            fail("a 3-byte address was accepted");
        } catch (IllegalArgumentException expectedError) {
            assertFalse(expectedError.getMessage().isEmpty());
        }
    }

    // Only capabilities is set on the ScanResult, so both mappings must work from that string
    // alone; it also serves as the failure message.
    private void assertScan(String capabilities, int authentication, int encryption) {
        ScanResult scan = new ScanResult();
        scan.capabilities = capabilities;
        assertEquals(capabilities, app.getString(authentication), StaticUtils.getAuthorType(scan, app));
        assertEquals(capabilities, app.getString(encryption), StaticUtils.getEncryptionType(scan, app));
    }

    private void assertAuth(int label, SecurityType type, int wscAuthType) {
        assertEquals(type, StaticUtils.getSecurityType(app.getString(label)));
        assertEquals(wscAuthType, type.getWscAuthType());
    }

    // Writes to a fresh tag with no message and returns the single record it received; a message
    // with any other record count fails here.
    private static NdefRecord writeWifi(WifiNetwork network) throws Exception {
        Tag tag = NfcTags.ndefTag(null, 300, true);
        WiFiReadWriteUtils.writeTag(network, tag, Ndef.get(tag));
        NdefRecord[] records = NfcTags.WRITTEN.get(NfcTags.key(tag)).getRecords();
        assertEquals(1, records.length);
        return records[0];
    }

    private static void assertContains(String text, String part) {
        if (!text.contains(part)) {
            fail(text + " lacks " + part);
        }
    }

    private static String hex(String text) {
        // The test strings are plain ASCII, so the default charset gives one byte per character.
        return hex(text.getBytes());
    }

    private static String hex(byte[] bytes) {
        // BigInteger(1, bytes) reads the bytes as unsigned, and the width of two digits per byte
        // keeps leading zero bytes: {0x00, 0x0A} gives "000A", not "A".
        return String.format("%0" + bytes.length * 2 + "X", new BigInteger(1, bytes));
    }
}
