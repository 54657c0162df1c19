/*
 * Feeds hand-built NDEF records to the parsing classes without a screen and checks what each one
 * returns. Text records are decoded with their language code, in UTF-8 or in UTF-16. URI records
 * have their prefix code expanded. Smart posters are accepted only with one link and at most a
 * title. A Wi-Fi credential is read from the WSC record of a fake tag. The helpers at the end
 * build raw payloads byte by byte, so that malformed records can be tested alongside well-formed
 * ones.
 */
package com.lorsaria.nfcreader.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.wifi.WifiConfiguration;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.lorsaria.nfcreader.NfcTags;
import com.lorsaria.nfcreader.heplerclass.NdefMessageParser;
import com.lorsaria.nfcreader.heplerclass.SmartPoster;
import com.lorsaria.nfcreader.heplerclass.TextRecord;
import com.lorsaria.nfcreader.heplerclass.UriRecord;
import com.lorsaria.nfcreader.heplerclass.WiFiReadWriteUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** The rules by which the read path decodes NDEF records. */
@RunWith(RobolectricTestRunner.class)
public class NdefParsingTest {

    @Test
    public void textRecordReadsLanguageAndTextInUtf8OrUtf16() {
        // createTextRecord writes UTF-8, so non-ASCII letters and a symbol check the default path.
        TextRecord utf8 = TextRecord.parse(NdefRecord.createTextRecord("en-US", "Grüße ✓"));
        assertEquals("en-US", utf8.getLanguageCode());
        assertEquals("Grüße ✓", utf8.getText());

        // Bit 7 of the status byte selects UTF-16: big-endian without a byte order mark, or as the mark says.
        assertEquals("Été", TextRecord.parse(text(0x80 | 2, "fr", "Été".getBytes(StandardCharsets.UTF_16BE))).getText());
        // FF FE is the little-endian byte order mark, placed in front of the little-endian bytes.
        byte[] littleEndian = concat(new byte[]{(byte) 0xFF, (byte) 0xFE}, "Été".getBytes(StandardCharsets.UTF_16LE));
        assertEquals("Été", TextRecord.parse(text(0x80 | 2, "fr", littleEndian)).getText());

        // A valid header with no text after it yields an empty string, not an error.
        assertEquals("", TextRecord.parse(text(2, "de", new byte[0])).getText());
        // Status 9 claims a nine-byte language code, but only two bytes follow, so the record is
        // rejected.
        assertFalse(TextRecord.isText(text(9, "de", new byte[0])));
        // An empty payload has no status byte at all.
        assertFalse(TextRecord.isText(new NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_TEXT, null, new byte[0])));
        assertFalse(TextRecord.isText(NdefRecord.createUri("https://a.b")));
    }

    @Test
    public void uriRecordExpandsItsPrefixCode() {
        assertEquals("http://www.example.com", uri(0x01, "example.com"));
        assertEquals("https://example.com/a", uri(0x04, "example.com/a"));
        assertEquals("tel:+4930123", uri(0x05, "+4930123"));
        assertEquals("mailto:a@b.org", uri(0x06, "a@b.org"));
        assertEquals("urn:nfc:sn:42", uri(0x23, "sn:42"));
        // Code 0x00 adds nothing; the rest is the whole URI.
        assertEquals("geo:1.5,2.5", uri(0x00, "geo:1.5,2.5"));
        assertEquals("https://github.com/x", UriRecord.parse(NdefRecord.createUri("https://github.com/x")).getUri().toString());
        // An absolute-URI record carries the URI in its type field and has no payload.
        assertEquals("https://a.b/c", UriRecord.parse(new NdefRecord(NdefRecord.TNF_ABSOLUTE_URI,
                "https://a.b/c".getBytes(StandardCharsets.US_ASCII), null, null)).getUri().toString());

        // 0x24 is just past the last code tested above, so the record is not taken as a URI.
        assertFalse(UriRecord.isUri(new NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_URI, null, new byte[]{0x24, 'x'})));
        assertFalse(UriRecord.isUri(new NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_URI, null, new byte[0])));
        assertFalse(UriRecord.isUri(NdefRecord.createTextRecord("en", "tel:1")));
    }

    @Test
    public void smartPosterHoldsOneLinkAndMaybeATitle() {
        NdefRecord poster = poster(NdefRecord.createTextRecord("en", "Menu"), NdefRecord.createUri("https://www.example.com/menu"));
        SmartPoster parsed = (SmartPoster) NdefMessageParser.parse(new NdefMessage(poster)).get(0);
        assertEquals("https://www.example.com/menu", parsed.getUriRecord().getUri().toString());
        // With null arguments, the view is expected to be a TextView showing the title, a line
        // break, then the link.
        TextView shown = (TextView) parsed.getView(null, LayoutInflater.from(RuntimeEnvironment.getApplication()), null, 0);
        assertEquals("Menu\nhttps://www.example.com/menu", shown.getText().toString());

        // A poster with only a title, or with two links, is rejected; so is a payload that is not
        // a valid nested message.
        assertFalse(SmartPoster.isPoster(poster(NdefRecord.createTextRecord("en", "No link"))));
        assertFalse(SmartPoster.isPoster(poster(NdefRecord.createUri("https://a.b"), NdefRecord.createUri("https://c.d"))));
        assertFalse(SmartPoster.isPoster(new NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_SMART_POSTER, null, new byte[]{1, 2, 3})));
    }

    @Test
    public void wifiCredentialIsReadFromTheWscRecordOfTheTag() {
        // The credential is not in the first record, so the reader must look past the text record
        // to find the WSC one.
        NdefMessage message = new NdefMessage(NdefRecord.createTextRecord("en", "Guest Wi-Fi"),
                WiFiTokens.record(WiFiTokens.credential("Café Gäste", "p@ss wört")));
        WifiConfiguration wifi = WiFiReadWriteUtils.readTag(NfcTags.ndefTag(message, 256, true));
        assertEquals("Café Gäste", wifi.SSID);
        assertEquals("p@ss wört", wifi.preSharedKey);
        assertEquals("02:11:22:33:44:55", wifi.getRandomizedMacAddress().toString());

        // A credential without a key attribute gives an empty key, not null.
        assertEquals("", read(WiFiTokens.record(WiFiTokens.credential("Open", null))).preSharedKey);
        NdefRecord upperCaseType = WiFiTokens.record(WiFiTokens.credential("Upper", "k"));
        // The MIME type is matched regardless of letter case.
        assertEquals("Upper", read(new NdefRecord(NdefRecord.TNF_MIME_MEDIA, "application/VND.WFA.WSC".getBytes(StandardCharsets.US_ASCII),
                null, upperCaseType.getPayload())).SSID);

        // A token without a credential yields null.
        assertNull(read(WiFiTokens.record(null)));
        byte[] full = WiFiTokens.record(WiFiTokens.credential("Cut", "k")).getPayload();
        // Cutting the last three bytes leaves the final length field pointing past the end, and
        // the result is null.
        assertNull(read(NdefRecord.createMime("application/vnd.wfa.wsc", Arrays.copyOf(full, full.length - 3))));
        ByteArrayOutputStream noSsid = new ByteArrayOutputStream();
        // Type 0x1027 is the attribute credential() uses for the key; the credential built here
        // has a key but no SSID.
        WiFiTokens.attribute(noSsid, 0x1027, "k".getBytes(StandardCharsets.UTF_8));
        assertNull(read(WiFiTokens.record(noSsid.toByteArray())));
        assertNull(read(NdefRecord.createMime("text/plain", "x".getBytes(StandardCharsets.UTF_8))));
        // A tag with no NDEF message, and a tag that only supports NDEF formatting, both yield
        // null.
        assertNull(WiFiReadWriteUtils.readTag(NfcTags.ndefTag(null, 256, true)));
        assertNull(WiFiReadWriteUtils.readTag(NfcTags.formatableTag()));
    }

    private static WifiConfiguration read(NdefRecord record) {
        // Wraps the one record in a message on a writable tag with a 256-byte size.
        return WiFiReadWriteUtils.readTag(NfcTags.ndefTag(new NdefMessage(record), 256, true));
    }

    private static NdefRecord text(int status, String language, byte[] text) {
        // The payload is the status byte, then the ASCII language code, then the raw text bytes.
        byte[] payload = concat(concat(new byte[]{(byte) status}, language.getBytes(StandardCharsets.US_ASCII)), text);
        return new NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_TEXT, null, payload);
    }

    private static String uri(int prefixCode, String rest) {
        byte[] payload = concat(new byte[]{(byte) prefixCode}, rest.getBytes(StandardCharsets.UTF_8));
        return UriRecord.parse(new NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_URI, null, payload)).getUri().toString();
    }

    private static NdefRecord poster(NdefRecord... inside) {
        // A smart poster's payload is a whole NDEF message nested inside the record.
        return new NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_SMART_POSTER, null, new NdefMessage(inside).toByteArray());
    }

    private static byte[] concat(byte[] first, byte[] second) {
        // copyOf makes the longer array with the first part already in place; arraycopy then fills
        // the rest.
        byte[] both = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, both, first.length, second.length);
        return both;
    }
}
