package com.lorsaria.nfcreader.read;

import android.nfc.NdefRecord;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** Wi-Fi Simple Config tokens as other apps and routers write them: TLV attributes in an application/vnd.wfa.wsc record. */
final class WiFiTokens {

    private WiFiTokens() {
    }

    /** A credential for a WPA2 network, with the MAC address 02:11:22:33:44:55. */
    static byte[] credential(String ssid, String key) {
        ByteArrayOutputStream credential = new ByteArrayOutputStream();
        attribute(credential, 0x1026, new byte[]{1});
        attribute(credential, 0x1045, ssid.getBytes(StandardCharsets.UTF_8));
        attribute(credential, 0x1003, new byte[]{0x00, 0x20});
        attribute(credential, 0x100F, new byte[]{0x00, 0x08});
        if (key != null) {
            attribute(credential, 0x1027, key.getBytes(StandardCharsets.UTF_8));
        }
        attribute(credential, 0x1020, new byte[]{0x02, 0x11, 0x22, 0x33, 0x44, 0x55});
        return credential.toByteArray();
    }

    /** The token: the version attribute, then the credential (none when null). */
    static NdefRecord record(byte[] credential) {
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        attribute(payload, 0x104A, new byte[]{0x10});
        if (credential != null) {
            attribute(payload, 0x100E, credential);
        }
        return NdefRecord.createMime("application/vnd.wfa.wsc", payload.toByteArray());
    }

    static void attribute(ByteArrayOutputStream out, int type, byte[] value) {
        out.write(type >> 8);
        out.write(type);
        out.write(value.length >> 8);
        out.write(value.length);
        out.write(value, 0, value.length);
    }
}
