// Stand-in for the base library com.leo.afbaselibrary (not served): view holder with cached view lookup and setters for text, visibility and images.
package com.leo.afbaselibrary.uis.adapters.holders;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.leo.afbaselibrary.utils.GlideUtils;

public class CommonHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final Context mContext;

    public CommonHolder(Context context, View itemView) {
        super(itemView);
        this.mContext = context;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    public View getConvertView() {
        return itemView;
    }

    public CommonHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /** Sets the text and keeps the view visible, even for empty text. */
    public CommonHolder setTextNotHide(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        view.setVisibility(View.VISIBLE);
        return this;
    }

    public CommonHolder setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    public CommonHolder setTextColorRes(int viewId, int colorRes) {
        TextView view = getView(viewId);
        view.setTextColor(ContextCompat.getColor(mContext, colorRes));
        return this;
    }

    /** VISIBLE or GONE. */
    public CommonHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** VISIBLE or INVISIBLE (keeps its space). */
    public CommonHolder setVisibleFake(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public CommonHolder setSelected(int viewId, boolean selected) {
        getView(viewId).setSelected(selected);
        return this;
    }

    public CommonHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public CommonHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public CommonHolder setAvatarImage(int viewId, String url) {
        GlideUtils.loadAvatarImage(mContext, url, getView(viewId));
        return this;
    }

    public CommonHolder setRoundImage(int viewId, String url, int radiusDp, boolean flag) {
        GlideUtils.loadRoundImage(mContext, url, flag, getView(viewId), radiusDp);
        return this;
    }

    public CommonHolder setImage(int viewId, String url, boolean flag) {
        GlideUtils.loadImage(mContext, url, flag, getView(viewId));
        return this;
    }

    /** Square (1:1) image such as a QR code. */
    public CommonHolder setImage11(int viewId, String url, boolean flag) {
        GlideUtils.loadImage(mContext, url, flag, getView(viewId));
        return this;
    }

    public CommonHolder setAgateRoundImage(int viewId, String path, boolean isVideo, boolean flag, int radiusDp) {
        GlideUtils.loadAgateRoundImage(mContext, path, isVideo, flag, getView(viewId), radiusDp);
        return this;
    }
}
