// Stand-in for Android-PickerView's wheelview (com.contrarywind, not served): told the index a wheel settles on after the user scrolls or taps it.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
