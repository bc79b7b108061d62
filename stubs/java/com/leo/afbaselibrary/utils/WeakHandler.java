// Stand-in for the base library com.leo.afbaselibrary (not served): main-thread Handler that forwards messages to a weakly held target.
package com.leo.afbaselibrary.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.leo.afbaselibrary.listeners.IWeakHandler;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {

    private final WeakReference<IWeakHandler> target;

    public WeakHandler(IWeakHandler target) {
        super(Looper.getMainLooper());
        this.target = new WeakReference<>(target);
    }

    @Override
    public void handleMessage(Message msg) {
        IWeakHandler handler = target.get();
        if (handler != null) {
            handler.handleMessage(msg);
        }
    }
}
