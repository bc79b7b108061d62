package com.dorrerio.kernel.parents.entities;

/**
 * One share QR code style. isChoose marks the style currently chosen; its accessor is
 * getIsChoose().
 */
public class QrCodeList {
    private String qrCodeUrl;
    private String type;
    private boolean isChoose;

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean getIsChoose() {
        return isChoose;
    }

    public void setChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }
}
