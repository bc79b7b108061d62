// Stand-in for the base library com.leo.afbaselibrary (not served): animations StateLayout plays when it switches views.
package com.leo.afbaselibrary.widgets.emptyprovider;

import android.view.animation.Animation;

public interface ViewAnimProvider {
    /** Played on the view being shown; may return null for none. */
    Animation showAnimation();

    /** Played on the view being hidden; may return null for none. */
    Animation hideAnimation();
}
