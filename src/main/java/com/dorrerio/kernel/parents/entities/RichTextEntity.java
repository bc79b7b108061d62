/*
 * Wraps a single string of rich text behind a plain getter and setter.
 */
package com.dorrerio.kernel.parents.entities;

public class RichTextEntity {
    private String richText;

    public String getRichText() {
        return richText;
    }

    public void setRichText(String richText) {
        this.richText = richText;
    }
}
