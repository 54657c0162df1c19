/*
 * Immutable holder of an int image value, a message and a sub text. It is Serializable, so it can
 * be passed whole wherever a Serializable is accepted.
 */
package com.lorsaria.nfcreader.models;

import java.io.Serializable;

public class InfoModel implements Serializable {

    private int infoImage;
    private String infoMessage;
    private String subText;

    public InfoModel(int infoImage,String infoMessage, String subText) {
        this.infoImage = infoImage;
        this.infoMessage = infoMessage;
        this.subText = subText;
    }

    public String getSubText() {
        return subText;
    }

    public int getInfoImage() {
        return infoImage;
    }

    public String getInfoMessage() {
        return infoMessage;
    }
}
