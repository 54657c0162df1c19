package com.lorsaria.nfcreader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.FormatException;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.os.Bundle;
import android.os.Parcelable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The NFC device under Robolectric: tags as the system hands them to the app, and shadows for the
 * calls that need the tag service, which a mock tag lacks. What is written or formatted is kept in
 * {@link #WRITTEN} by tag id. Tests that write use
 * {@code @Config(shadows = {NfcTags.ShadowTagTechnology.class, NfcTags.ShadowNdef.class, NfcTags.ShadowNdefFormatable.class})}.
 */
public final class NfcTags {

    /** The message last written to (or formatted onto) each tag, by its id. */
    public static final Map<String, NdefMessage> WRITTEN = new HashMap<>();

    private static final int NFC_A = 1;
    private static final int NDEF = 6;
    private static final int NDEF_FORMATABLE = 7;
    private static int nextId = 1;

    private NfcTags() {
    }

    /** A phone with NFC turned on (or off). */
    public static NfcAdapter enableNfc(boolean on) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ShadowNfcAdapter.setNfcHardwareExists(true);
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(app);
        shadowOf(adapter).setEnabled(on);
        return adapter;
    }

    /** An NFC-A tag holding an NDEF message (null: formatted but empty). */
    public static Tag ndefTag(NdefMessage message, int maxSize, boolean writable) {
        Bundle ndef = new Bundle();
        ndef.putParcelable("ndefmsg", message);
        ndef.putInt("ndefmaxlength", maxSize);
        ndef.putInt("ndefcardstate", writable ? 2 : 1);
        ndef.putInt("ndeftype", 2);
        return mockTag(new int[]{NDEF, NFC_A}, new Bundle[]{ndef, nfcA()});
    }

    /** A blank NFC-A tag that is not NDEF yet but can be formatted. */
    public static Tag formatableTag() {
        return mockTag(new int[]{NDEF_FORMATABLE, NFC_A}, new Bundle[]{new Bundle(), nfcA()});
    }

    /** The intent the foreground dispatch hands to the screen in front when the tag is held. */
    public static Intent discovered(Tag tag) {
        Intent intent = new Intent(tag.getTechList()[0].equals(Ndef.class.getName())
                ? NfcAdapter.ACTION_NDEF_DISCOVERED : NfcAdapter.ACTION_TECH_DISCOVERED);
        intent.putExtra(NfcAdapter.EXTRA_TAG, tag);
        intent.putExtra(NfcAdapter.EXTRA_ID, tag.getId());
        Ndef ndef = Ndef.get(tag);
        if (ndef != null && ndef.getCachedNdefMessage() != null) {
            intent.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new Parcelable[]{ndef.getCachedNdefMessage()});
        }
        return intent;
    }

    public static String key(Tag tag) {
        StringBuilder hex = new StringBuilder();
        for (byte b : tag.getId()) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    private static Bundle nfcA() {
        Bundle nfcA = new Bundle();
        nfcA.putShort("sak", (short) 0x00);
        nfcA.putByteArray("atqa", new byte[]{0x44, 0x00});
        return nfcA;
    }

    private static Tag mockTag(int[] techs, Bundle[] extras) {
        int id = nextId++;
        byte[] uid = {0x04, 0x5A, 0x3C, 0x12, (byte) 0x9F, 0x61, (byte) id};
        return Tag.createMockTag(uid, techs, extras, 1L);
    }

    /** connect, isConnected and close of every tag technology. */
    @Implements(className = "android.nfc.tech.BasicTagTechnology", isInAndroidSdk = false)
    public static class ShadowTagTechnology {
        private boolean connected;

        @Implementation
        protected void connect() {
            connected = true;
        }

        @Implementation
        protected boolean isConnected() {
            return connected;
        }

        @Implementation
        protected void close() {
            connected = false;
        }
    }

    /** Writes as a tag does: refused when read-only or when the message does not fit. */
    @Implements(Ndef.class)
    public static class ShadowNdef extends ShadowTagTechnology {
        @RealObject
        private Ndef real;

        @Implementation
        protected void writeNdefMessage(NdefMessage message) throws IOException, FormatException {
            if (!real.isWritable()) {
                throw new IOException("read-only tag");
            }
            if (message.getByteArrayLength() > real.getMaxSize()) {
                throw new IOException("message larger than the tag");
            }
            WRITTEN.put(key(real.getTag()), message);
        }

        @Implementation
        protected boolean canMakeReadOnly() {
            return real.isWritable();
        }
    }

    @Implements(NdefFormatable.class)
    public static class ShadowNdefFormatable extends ShadowTagTechnology {
        @RealObject
        private NdefFormatable real;

        @Implementation
        protected void format(NdefMessage firstMessage) throws IOException, FormatException {
            WRITTEN.put(key(real.getTag()), firstMessage == null ? new NdefMessage(new android.nfc.NdefRecord(android.nfc.NdefRecord.TNF_EMPTY, null, null, null)) : firstMessage);
        }
    }
}
