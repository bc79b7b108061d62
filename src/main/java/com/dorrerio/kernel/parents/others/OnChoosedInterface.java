package com.dorrerio.kernel.parents.others;

/**
 * Base of list items the user can pick (options, babies): a chosen flag and the text to show.
 * It also answers Parcelable's describeContents for subclasses that are Parcelable (no file
 * descriptors), so they only write and read their own fields; the chosen flag is not parcelled.
 */
public abstract class OnChoosedInterface {

    private boolean choosed;

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }

    public abstract String getStringName();

    public int describeContents() {
        return 0;
    }
}
