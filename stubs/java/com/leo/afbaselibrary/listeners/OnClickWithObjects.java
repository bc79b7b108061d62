// Stand-in for the base library com.leo.afbaselibrary (not served): click listener carrying the objects given at construction.
package com.leo.afbaselibrary.listeners;

import android.view.View;

public abstract class OnClickWithObjects implements View.OnClickListener {

    private final Object[] objects;

    public OnClickWithObjects(Object... objects) {
        this.objects = objects;
    }

    @Override
    public void onClick(View view) {
        onClick(view, objects);
    }

    public abstract void onClick(View view, Object[] objects);
}
