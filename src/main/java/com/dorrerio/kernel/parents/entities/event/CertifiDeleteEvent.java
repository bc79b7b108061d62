package com.dorrerio.kernel.parents.entities.event;

/**
 * EventBus event posted after a certificate image was deleted from the preview. Carries the values
 * exactly as given to the constructor.
 */
public class CertifiDeleteEvent {
    private int code;
    private String url;
    private int position;

    public CertifiDeleteEvent(int code, String url, int position) {
        this.code = code;
        this.url = url;
        this.position = position;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
