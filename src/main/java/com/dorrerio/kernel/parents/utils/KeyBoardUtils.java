/*
 * Shows and hides the soft keyboard through the InputMethodManager taken from the given context.
 * The open variants request the keyboard for an EditText and then force a toggle. The close
 * variants hide it using the window token of the EditText, the activity's decor view or a given
 * Window. Every method returns early on a null context or activity, but the EditText or Window
 * argument is not null-checked.
 */
package com.dorrerio.kernel.parents.utils;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * key board manager
 */
public class KeyBoardUtils {

    /**
     * open keyboard
     *
     * @param mEditText input
     * @param mContext  activity
     */
    public static void openKeybord(EditText mEditText, FragmentActivity mContext) {
        if (null == mContext) {
            return;
        }
        // getSystemService may return null, in which case nothing happens.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The direct show request is followed by a forced toggle through the same manager.
            imm.showSoftInput(mEditText, InputMethodManager.RESULT_SHOWN);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * open keyboard
     *
     * @param mEditText input
     * @param mContext  activity
     */
    public static void openKeybord(EditText mEditText, Context mContext) {
        if (null == mContext) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mEditText, InputMethodManager.RESULT_SHOWN);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * close keyboard
     *
     * @param mEditText input
     * @param mContext  activity
     */
    public static void closeKeybord(EditText mEditText, FragmentActivity mContext) {
        if (null == mContext) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 hides the keyboard no matter how it was shown; mEditText must be attached for
            // its window token to match.
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }

    /**
     * close keyboard
     *
     * @param mEditText input
     * @param mContext  activity
     */
    public static void closeKeybord(EditText mEditText, Context mContext) {
        if (null == mContext) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }

    public static void closeKeybord(FragmentActivity baseActivity) {
        if (null == baseActivity) {
            return;
        }

        InputMethodManager inputMethodManager = (InputMethodManager) baseActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != inputMethodManager) {
            // Uses the activity's decor view token, so no EditText is needed.
            inputMethodManager.hideSoftInputFromWindow(baseActivity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public static void closeKeybord(FragmentActivity baseActivity, Window window) {
        if (null == baseActivity) {
            return;
        }

        InputMethodManager inputMethodManager = (InputMethodManager) baseActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != inputMethodManager) {
            // The activity supplies only the system service; the token comes from the given
            // Window, which must not be null.
            inputMethodManager.hideSoftInputFromWindow(window.getDecorView().getWindowToken(), 0);
        }
    }
}
