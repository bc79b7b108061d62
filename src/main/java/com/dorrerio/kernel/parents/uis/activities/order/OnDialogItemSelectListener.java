/*
 * Callback for a dialog's chosen item, its reason text, and dismissal.
 */
package com.dorrerio.kernel.parents.uis.activities.order;

public interface OnDialogItemSelectListener {
    void onItemClicked(int position, String reason);

    void onDismiss();
}
