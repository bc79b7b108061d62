// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal, not served): holds the listener that receives crop results.
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;

import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

public class RxGalleryFinalApi {
    private static final RxGalleryFinalApi INSTANCE = new RxGalleryFinalApi();
    private static IRadioImageCheckedListener sCropListener;

    public static RxGalleryFinalApi getInstance(Activity activity) {
        return INSTANCE;
    }

    /**
     * The listener (null clears it) gets cropAfter(file) for the next cropped pick.
     */
    public RxGalleryFinalApi onCropImageResult(IRadioImageCheckedListener listener) {
        sCropListener = listener;
        return this;
    }

    static IRadioImageCheckedListener getCropListener() {
        return sCropListener;
    }
}
