// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal, not served): which image loader the picker is told to use.
package cn.finalteam.rxgalleryfinal.imageloader;

public enum ImageLoaderType {
    PICASSO, GLIDE, FRESCO, UNIVERSAL
}
