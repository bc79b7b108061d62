// Stand-in for the base library com.leo.afbaselibrary (not served): adapter wrapper of the list bases adding a load-more footer after the data rows; *HF methods take data positions.
package com.leo.afbaselibrary.uis.adapters;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.leo.afbaselibrary.R;

import java.util.List;

/**
 * There are no header rows, so data position == adapter position; the footer row (shown while a
 * next page loads, or "no more" once the last of several pages is in) comes after the data.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class HFAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int FOOTER_NONE = 0;
    public static final int FOOTER_LOADING = 1;
    public static final int FOOTER_NO_MORE = 2;

    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 7;

    private final RecyclerView.Adapter inner;
    private int footerState = FOOTER_NONE;

    public HFAdapter(RecyclerView.Adapter inner) {
        this.inner = inner;
        inner.registerAdapterDataObserver(new ForwardingObserver(this, 0));
    }

    public int getHeadersCount() {
        return 0;
    }

    public boolean isDataPosition(int position) {
        return position >= getHeadersCount() && position < getHeadersCount() + inner.getItemCount();
    }

    public void setFooterState(int state) {
        if (state == footerState) {
            return;
        }
        int footerPosition = getHeadersCount() + inner.getItemCount();
        boolean had = footerState != FOOTER_NONE;
        footerState = state;
        boolean has = state != FOOTER_NONE;
        if (had && !has) {
            notifyItemRemoved(footerPosition);
        } else if (!had && has) {
            notifyItemInserted(footerPosition);
        } else {
            notifyItemChanged(footerPosition);
        }
    }

    /** notifyItemChanged for a data position. */
    public void notifyItemChangedHF(int position) {
        notifyItemChanged(position + getHeadersCount());
    }

    /** notifyItemRemoved for a data position. */
    public void notifyItemRemovedHF(int position) {
        notifyItemRemoved(position + getHeadersCount());
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + inner.getItemCount() + (footerState != FOOTER_NONE ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isDataPosition(position)) {
            return inner.getItemViewType(position - getHeadersCount());
        }
        return TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterHolder(parent);
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterHolder) {
            ((FooterHolder) holder).bind(footerState);
            return;
        }
        inner.onBindViewHolder(holder, position - getHeadersCount());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (holder instanceof FooterHolder) {
            ((FooterHolder) holder).bind(footerState);
            return;
        }
        inner.onBindViewHolder(holder, position - getHeadersCount(), payloads);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FooterHolder)) {
            inner.onViewRecycled(holder);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FooterHolder)) {
            inner.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FooterHolder)) {
            inner.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        inner.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layoutManager;
            // Only a grid without its own span rules is changed: the footer takes a whole row.
            if (grid.getSpanSizeLookup() instanceof GridLayoutManager.DefaultSpanSizeLookup) {
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return isDataPosition(position) ? 1 : grid.getSpanCount();
                    }
                });
            }
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        inner.onDetachedFromRecyclerView(recyclerView);
    }

    /** Forwards change notifications of a wrapped adapter to its wrapper, offset by headers. */
    static class ForwardingObserver extends RecyclerView.AdapterDataObserver {
        private final RecyclerView.Adapter outer;
        private final int offset;

        ForwardingObserver(RecyclerView.Adapter outer, int offset) {
            this.outer = outer;
            this.offset = offset;
        }

        @Override
        public void onChanged() {
            outer.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            outer.notifyItemRangeChanged(positionStart + offset, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            outer.notifyItemRangeChanged(positionStart + offset, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            outer.notifyItemRangeInserted(positionStart + offset, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            outer.notifyItemRangeRemoved(positionStart + offset, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            for (int i = 0; i < itemCount; i++) {
                outer.notifyItemMoved(fromPosition + offset + i, toPosition + offset + i);
            }
        }
    }

    static class FooterHolder extends RecyclerView.ViewHolder {
        private final ProgressBar progressBar;
        private final TextView textView;

        FooterHolder(ViewGroup parent) {
            super(new LinearLayout(parent.getContext()));
            float density = parent.getResources().getDisplayMetrics().density;
            LinearLayout layout = (LinearLayout) itemView;
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER);
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density + 0.5f)));
            progressBar = new ProgressBar(parent.getContext());
            int size = (int) (18 * density + 0.5f);
            layout.addView(progressBar, new LinearLayout.LayoutParams(size, size));
            textView = new TextView(parent.getContext());
            textView.setTextColor(Color.parseColor("#999999"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = (int) (8 * density + 0.5f);
            layout.addView(textView, lp);
        }

        void bind(int state) {
            boolean loading = state == FOOTER_LOADING;
            progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            textView.setText(loading ? R.string.afbase_load_more : R.string.afbase_no_more);
        }
    }
}
