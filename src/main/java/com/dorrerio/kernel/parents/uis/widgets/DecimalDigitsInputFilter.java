package com.dorrerio.kernel.parents.uis.widgets;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Rejects input that would leave more than decimalDigits digits after the decimal point, e.g.
 * with 2 "12.34" is accepted and a further "5" is dropped. A leading "." becomes "0.".
 */
public class DecimalDigitsInputFilter implements InputFilter {
    private final int decimalDigits;

    public DecimalDigitsInputFilter(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String inserted = source.subSequence(start, end).toString();
        String result = dest.subSequence(0, dstart) + inserted + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        int dot = result.indexOf('.');
        if (dot >= 0) {
            if (decimalDigits <= 0) {
                return "";
            }
            if (result.indexOf('.', dot + 1) >= 0) {
                return "";
            }
            if (result.length() - dot - 1 > decimalDigits) {
                return "";
            }
            if (dot == 0 && dstart == 0 && inserted.startsWith(".")) {
                return "0" + inserted;
            }
        }
        return null;
    }
}
