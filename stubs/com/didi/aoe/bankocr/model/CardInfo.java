// Stand-in for the bank-card OCR engine's per-frame result (not served): detection boxes, recognised text and saved image.
package com.didi.aoe.bankocr.model;

import com.didi.aoe.bankocr.model.pojo.DetectInfo;

public class CardInfo {
    private final String code;
    private final DetectInfo card;
    private final DetectInfo cardNumber;
    private final DetectInfo expiryDate;
    private final RecongnitionInfo recognition;
    private final String imageUri;

    public CardInfo(String code, DetectInfo card, DetectInfo cardNumber, DetectInfo expiryDate,
                    RecongnitionInfo recognition, String imageUri) {
        this.code = code;
        this.card = card;
        this.cardNumber = cardNumber;
        this.expiryDate = expiryDate;
        this.recognition = recognition;
        this.imageUri = imageUri;
    }

    /** The result code. */
    public String sevenbjlrh() {
        return code;
    }

    /** The card box. */
    public DetectInfo sevenlmrzxps() {
        return card;
    }

    /** The card-number box. */
    public DetectInfo sevengcrszp() {
        return cardNumber;
    }

    /** The expiry-date box. */
    public DetectInfo sevenmjrxlzvq() {
        return expiryDate;
    }

    /** The recognised text. */
    public RecongnitionInfo sevenrbfxobrui() {
        return recognition;
    }

    /** The path of the saved frame image. */
    public String sevenvjwycqvp() {
        return imageUri;
    }
}
