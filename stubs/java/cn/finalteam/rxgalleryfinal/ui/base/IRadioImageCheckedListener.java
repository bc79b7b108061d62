// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal, not served): told the cropped file after a single pick with crop.
package cn.finalteam.rxgalleryfinal.ui.base;

import java.io.File;

public interface IRadioImageCheckedListener {
    void cropAfter(File file);

    boolean isActivityFinish();
}
