// Plain stand-in for Baidu OCR's IDCardResult: the fields of a recognised ID card (never produced, OCR is not rebuilt).
package com.baidu.ocr.sdk.model;

public class IDCardResult {
    private Word name;
    private Word idNumber;
    private Word expiryDate;
    private Word signDate;

    public Word getName() {
        return name;
    }

    public Word getIdNumber() {
        return idNumber;
    }

    public Word getExpiryDate() {
        return expiryDate;
    }

    public Word getSignDate() {
        return signDate;
    }
}
