/*
 * Callback that receives any number of untyped parameters when they change.
 */
package com.dorrerio.kernel.parents.others;

public interface OnParamsChangeInterface {
    void onParamsChange(Object... params);
}
