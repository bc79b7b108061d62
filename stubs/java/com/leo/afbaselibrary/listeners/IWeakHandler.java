// Stand-in for the base library com.leo.afbaselibrary (not served): target of a WeakHandler, receives its messages.
package com.leo.afbaselibrary.listeners;

import android.os.Message;

public interface IWeakHandler {
    void handleMessage(Message msg);
}
