package com.lorsaria.nfcreader.heplerclass;

import android.app.Activity;
import android.nfc.NdefRecord;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsaria.nfcreader.R;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * An NFC Forum well-known text record (RTD_TEXT): a status byte, the IANA language code, then
 * the text.
 */
public class TextRecord implements ParsedNdefRecord {

    /**
     * Status byte bit 7: set when the text is UTF-16, clear when it is UTF-8.
     */
    private static final int STATUS_UTF16 = 0x80;
    /**
     * Status byte bits 0-5: length of the language code that follows it.
     */
    private static final int STATUS_LANGUAGE_LENGTH = 0x3F;

    private final String mLanguageCode;
    private final String mText;

    private TextRecord(String languageCode, String text) {
        mLanguageCode = languageCode;
        mText = text;
    }

    @Override
    public View getView(Activity activity, LayoutInflater inflater, ViewGroup parent, int offset) {
        TextView text = (TextView) inflater.inflate(R.layout.tag_text, parent, false);
        text.setText(mText);
        return text;
    }

    public String getText() {
        return mText;
    }

    /**
     * The language code, e.g. "en" or "en-US".
     */
    public String getLanguageCode() {
        return mLanguageCode;
    }

    /**
     * Throws IllegalArgumentException when the record is not a well-formed text record.
     */
    public static TextRecord parse(NdefRecord record) {
        if (record.getTnf() != NdefRecord.TNF_WELL_KNOWN || !Arrays.equals(record.getType(), NdefRecord.RTD_TEXT)) {
            throw new IllegalArgumentException("Not a text record");
        }
        byte[] payload = record.getPayload();
        if (payload.length == 0) {
            throw new IllegalArgumentException("Text record without status byte");
        }
        int status = payload[0] & 0xFF;
        Charset textEncoding = (status & STATUS_UTF16) == 0 ? StandardCharsets.UTF_8 : StandardCharsets.UTF_16;
        int languageCodeLength = status & STATUS_LANGUAGE_LENGTH;
        if (1 + languageCodeLength > payload.length) {
            throw new IllegalArgumentException("Language code longer than the payload");
        }
        String languageCode = new String(payload, 1, languageCodeLength, StandardCharsets.US_ASCII);
        String text = new String(payload, 1 + languageCodeLength, payload.length - 1 - languageCodeLength, textEncoding);
        return new TextRecord(languageCode, text);
    }

    public static boolean isText(NdefRecord record) {
        try {
            parse(record);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
