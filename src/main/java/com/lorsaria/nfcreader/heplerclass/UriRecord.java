package com.lorsaria.nfcreader.heplerclass;

import android.app.Activity;
import android.net.Uri;
import android.nfc.NdefRecord;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsaria.nfcreader.R;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * A URI record: either an NFC Forum well-known URI record (RTD_URI), whose first payload byte
 * selects a prefix from the table below, or an absolute-URI record (TNF_ABSOLUTE_URI), whose type
 * field is the URI.
 */
public class UriRecord implements ParsedNdefRecord {

    /**
     * NFC Forum URI RTD identifier codes 0x00 to 0x23. Codes above are reserved.
     */
    private static final String[] URI_PREFIX_MAP = new String[]{
            "", // 0x00
            "http://www.", // 0x01
            "https://www.", // 0x02
            "http://", // 0x03
            "https://", // 0x04
            "tel:", // 0x05
            "mailto:", // 0x06
            "ftp://anonymous:anonymous@", // 0x07
            "ftp://ftp.", // 0x08
            "ftps://", // 0x09
            "sftp://", // 0x0A
            "smb://", // 0x0B
            "nfs://", // 0x0C
            "ftp://", // 0x0D
            "dav://", // 0x0E
            "news:", // 0x0F
            "telnet://", // 0x10
            "imap:", // 0x11
            "rtsp://", // 0x12
            "urn:", // 0x13
            "pop:", // 0x14
            "sip:", // 0x15
            "sips:", // 0x16
            "tftp:", // 0x17
            "btspp://", // 0x18
            "btl2cap://", // 0x19
            "btgoep://", // 0x1A
            "tcpobex://", // 0x1B
            "irdaobex://", // 0x1C
            "file://", // 0x1D
            "urn:epc:id:", // 0x1E
            "urn:epc:tag:", // 0x1F
            "urn:epc:pat:", // 0x20
            "urn:epc:raw:", // 0x21
            "urn:epc:", // 0x22
            "urn:nfc:", // 0x23
    };

    private final Uri mUri;

    private UriRecord(Uri uri) {
        mUri = uri;
    }

    @Override
    public View getView(Activity activity, LayoutInflater inflater, ViewGroup parent, int offset) {
        TextView text = (TextView) inflater.inflate(R.layout.tag_text, parent, false);
        text.setText(mUri.toString());
        return text;
    }

    public Uri getUri() {
        return mUri;
    }

    /**
     * Throws IllegalArgumentException when the record is neither kind of URI record, or its
     * prefix code is reserved.
     */
    public static UriRecord parse(NdefRecord record) {
        short tnf = record.getTnf();
        if (tnf == NdefRecord.TNF_WELL_KNOWN && Arrays.equals(record.getType(), NdefRecord.RTD_URI)) {
            return parseWellKnown(record);
        } else if (tnf == NdefRecord.TNF_ABSOLUTE_URI) {
            return parseAbsolute(record);
        }
        throw new IllegalArgumentException("Not a URI record");
    }

    private static UriRecord parseWellKnown(NdefRecord record) {
        byte[] payload = record.getPayload();
        if (payload.length == 0) {
            throw new IllegalArgumentException("URI record without identifier code");
        }
        int prefixCode = payload[0] & 0xFF;
        if (prefixCode >= URI_PREFIX_MAP.length) {
            throw new IllegalArgumentException("Reserved URI identifier code " + prefixCode);
        }
        String rest = new String(payload, 1, payload.length - 1, StandardCharsets.UTF_8);
        return new UriRecord(Uri.parse(URI_PREFIX_MAP[prefixCode] + rest));
    }

    private static UriRecord parseAbsolute(NdefRecord record) {
        return new UriRecord(Uri.parse(new String(record.getType(), StandardCharsets.UTF_8)));
    }

    public static boolean isUri(NdefRecord record) {
        try {
            parse(record);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
