/*
 * Turns an NDEF message into a list of ParsedNdefRecord objects, one per record and in record
 * order. getRecords tries the UriRecord, TextRecord and SmartPoster checks in that order and uses
 * the first that matches; any other record gets an inline fallback that shows its raw payload.
 */
package com.lorsaria.nfcreader.heplerclass;

import android.app.Activity;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsaria.nfcreader.R;

import java.util.ArrayList;
import java.util.List;

public class NdefMessageParser {

    // Utility class
    private NdefMessageParser() {

    }

    /**
     * Parse an NdefMessage
     *
     * @param message the message to parse
     *
     * @return an ArrayList of ParsedNdefRecord instances, one for each record
     */
    public static List<ParsedNdefRecord> parse(NdefMessage message) {
        return getRecords(message.getRecords());
    }

    /**
     * An empty array gives an empty list; a record passing more than one check is parsed only by
     * the first, so reordering the checks changes results.
     */
    static List<ParsedNdefRecord> getRecords(NdefRecord[] records) {
        List<ParsedNdefRecord> elements = new ArrayList<ParsedNdefRecord>();
        for (final NdefRecord rec : records) {
            if (UriRecord.isUri(rec)) {
                elements.add(UriRecord.parse(rec));
            } else if (TextRecord.isText(rec)) {
                elements.add(TextRecord.parse(rec));
            } else if (SmartPoster.isPoster(rec)) {
                elements.add(SmartPoster.parse(rec));
            } else {
                elements.add(new ParsedNdefRecord() {
                    @Override
                    public View getView(Activity activity, LayoutInflater inflater, ViewGroup parent, int offset) {
                        TextView text = (TextView) inflater.inflate(R.layout.tag_text, parent, false);
                        // Decodes the payload bytes with the platform default charset; the view is
                        // inflated with attachToRoot false, leaving the caller to add it.
                        text.setText(new String(rec.getPayload()));
                        return text;
                    }
                });
            }
        }
        return elements;
    }
}
