// Stand-in for the base library com.leo.afbaselibrary (not served): fade in/out for StateLayout view switches.
package com.leo.afbaselibrary.widgets.emptyprovider;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class FadeViewAnimProvider implements ViewAnimProvider {

    private static final long DURATION = 200;

    public FadeViewAnimProvider() {
    }

    @Override
    public Animation showAnimation() {
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(DURATION);
        return animation;
    }

    @Override
    public Animation hideAnimation() {
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(DURATION);
        return animation;
    }
}
