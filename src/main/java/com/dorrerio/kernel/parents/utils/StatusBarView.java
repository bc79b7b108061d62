/*
 * A View subclass with no added behaviour; its two constructors let it be built in code or
 * inflated from XML.
 */
package com.dorrerio.kernel.parents.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 状态栏高度占位控件，可以使用这个设置自定义状态栏高度
 * 但是必须有背景，否则显示为透明。
 */

public class StatusBarView extends View {
    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarView(Context context) {
        super(context);
    }
}
