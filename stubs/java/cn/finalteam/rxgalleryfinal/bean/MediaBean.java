// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal, not served): one picked image or video file.
package cn.finalteam.rxgalleryfinal.bean;

/**
 * Holds only path, MIME type, title and length, while the library's bean carries more, such as
 * width and height.
 */
public class MediaBean {
    private String originalPath;
    private String mimeType;
    private String title;
    private long length;

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }
}
