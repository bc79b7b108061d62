package com.dorrerio.kernel.parents.entities;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Local holder for one sort button of the shop: its text, its arrow image and whether it is the
 * selected sort.
 */
public class ShopSortTypeEntity {
    private TextView textView;
    private ImageView imageView;
    private boolean selected;

    public ShopSortTypeEntity(TextView textView, ImageView imageView) {
        this.textView = textView;
        this.imageView = imageView;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
