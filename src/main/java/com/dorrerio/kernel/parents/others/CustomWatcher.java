package com.dorrerio.kernel.parents.others;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher that carries a tag (e.g. the field name it edits), so one anonymous class can
 * serve several inputs. Only the text after a change is reported.
 */
public abstract class CustomWatcher<T> implements TextWatcher {

    private final T tag;

    public CustomWatcher(T tag) {
        this.tag = tag;
    }

    public abstract void afterTextChanged(T tag, Editable s);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        afterTextChanged(tag, s);
    }
}
