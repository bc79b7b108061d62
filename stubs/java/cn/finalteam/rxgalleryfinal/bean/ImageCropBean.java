// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal, not served): the single pick, with the cropped copy's path when cropping was asked for.
package cn.finalteam.rxgalleryfinal.bean;

public class ImageCropBean extends MediaBean {
    private String cropPath;

    public String getCropPath() {
        return cropPath;
    }

    public void setCropPath(String cropPath) {
        this.cropPath = cropPath;
    }
}
