// Stand-in for the base library com.leo.afbaselibrary (not served): supplies the page fragment for a tab position.
package com.leo.afbaselibrary.listeners;

import android.support.v4.app.Fragment;

public interface ITabContent {
    Fragment getContent(int position);
}
