/*
 * Number-change callback for the count widget that carries one item object fixed at construction,
 * so a handler shared by list rows knows which item changed.
 */
package com.dorrerio.kernel.parents.others;

import android.widget.EditText;

import com.dorrerio.kernel.parents.uis.widgets.EditCountViewIntUpDownInList;

public abstract class OnNumberChangeWithObject<T> implements EditCountViewIntUpDownInList.OnNumberChange {

    private T entity;

    public OnNumberChangeWithObject(T t) {
        this.entity = t;
    }

    @Override
    public void onChange(int resId, int number, EditText editText) {
        // Forwards every change to the four-argument form together with the stored entity.
        onChange(resId, number, editText, entity);
    }

    public abstract void onChange(int resId, int number, EditText editText, T entity);
}
