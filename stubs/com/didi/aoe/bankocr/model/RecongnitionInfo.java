// Stand-in for the bank-card OCR engine's recognised text (not served): card number and expiry date.
package com.didi.aoe.bankocr.model;

public class RecongnitionInfo {
    private final String cardNumber;
    private final String expiryDate;

    public RecongnitionInfo(String cardNumber, String expiryDate) {
        this.cardNumber = cardNumber;
        this.expiryDate = expiryDate;
    }

    /** The card number. */
    public String sevenzuthmfa() {
        return cardNumber;
    }

    /** The expiry date. */
    public String sevenlmrzxps() {
        return expiryDate;
    }
}
