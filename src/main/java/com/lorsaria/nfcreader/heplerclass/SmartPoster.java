package com.lorsaria.nfcreader.heplerclass;

import android.app.Activity;
import android.nfc.FormatException;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsaria.nfcreader.R;

import java.util.Arrays;
import java.util.List;

/**
 * An NFC Forum smart poster record (RTD_SMART_POSTER). Its payload is a nested NDEF message that
 * holds exactly one URI record and optionally a text record as title.
 */
public class SmartPoster implements ParsedNdefRecord {

    /**
     * The first text record of the poster, or null when it has none.
     */
    private final TextRecord mTitleRecord;
    private final UriRecord mUriRecord;

    private SmartPoster(UriRecord uri, TextRecord title) {
        mUriRecord = uri;
        mTitleRecord = title;
    }

    public UriRecord getUriRecord() {
        return mUriRecord;
    }

    /**
     * Shows the title, if any, above the URI.
     */
    @Override
    public View getView(Activity activity, LayoutInflater inflater, ViewGroup parent, int offset) {
        TextView text = (TextView) inflater.inflate(R.layout.tag_text, parent, false);
        String uri = mUriRecord.getUri().toString();
        text.setText(mTitleRecord == null ? uri : mTitleRecord.getText() + "\n" + uri);
        return text;
    }

    /**
     * Throws IllegalArgumentException when the record is not a smart poster, its payload is not an
     * NDEF message, or that message does not hold exactly one URI record.
     */
    public static SmartPoster parse(NdefRecord record) {
        if (record.getTnf() != NdefRecord.TNF_WELL_KNOWN || !Arrays.equals(record.getType(), NdefRecord.RTD_SMART_POSTER)) {
            throw new IllegalArgumentException("Not a smart poster record");
        }
        NdefMessage subRecords;
        try {
            subRecords = new NdefMessage(record.getPayload());
        } catch (FormatException e) {
            throw new IllegalArgumentException("Smart poster payload is not an NDEF message", e);
        }
        List<ParsedNdefRecord> records = NdefMessageParser.getRecords(subRecords.getRecords());
        UriRecord uri = null;
        TextRecord title = null;
        for (ParsedNdefRecord parsedRecord : records) {
            if (parsedRecord instanceof UriRecord) {
                if (uri != null) {
                    throw new IllegalArgumentException("Smart poster with more than one URI record");
                }
                uri = (UriRecord) parsedRecord;
            } else if (title == null && parsedRecord instanceof TextRecord) {
                title = (TextRecord) parsedRecord;
            }
        }
        if (uri == null) {
            throw new IllegalArgumentException("Smart poster without URI record");
        }
        return new SmartPoster(uri, title);
    }

    public static boolean isPoster(NdefRecord record) {
        try {
            parse(record);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
