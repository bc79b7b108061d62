/*
 * Supplies the display name, value and code text of one ability entry.
 */
package com.dorrerio.kernel.parents.uis.adapters;

public interface AbilityValueInterface {
    CharSequence getNameText();

    CharSequence getValueText();

    String getCodeText();
}
