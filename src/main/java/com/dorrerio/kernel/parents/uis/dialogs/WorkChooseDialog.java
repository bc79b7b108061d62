/*
 * Shows an album's works in a five-column grid inside a dialog built in code. show(works) keeps
 * the list in pendingWorks. Before the first onCreate there is no adapter, so onCreate loads that
 * list; afterwards show hands it to the adapter directly. onStart runs on every show, sizes the
 * window for the current orientation and rebinds the rows. The play-info provider must be set
 * before the first show, because it is passed to the adapter only when onCreate builds it. The
 * operate listener is read at tap time and can be set at any point.
 */
package com.dorrerio.kernel.parents.uis.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.WorkEntity;
import com.dorrerio.kernel.parents.uis.adapters.AlbumWorksAdapter;

import java.util.List;

/**
 * Works list of an album ("选集") as a numbered grid. The current work is highlighted and trial /
 * bought badges come from the AlbumPlayInfoProvider. A tap goes to the OnAlbumOperateListener; the
 * dialog closes when it returns true. It sits at the bottom in portrait and at the right side in
 * landscape (over a fullscreen player).
 */
public class WorkChooseDialog extends Dialog {
    /**
     * Read once, when onCreate builds the adapter; setting it after the first show does not reach
     * the adapter.
     */
    private AlbumWorksAdapter.AlbumPlayInfoProvider currentWorkProvider;
    private OnAlbumOperateListener albumOperateListener;
    private AlbumWorksAdapter adapter;
    private RecyclerView rvWorks;
    private TextView tvTitle;
    /**
     * Latest list given to show, kept so onCreate can load it when show ran before the adapter
     * existed.
     */
    private List<WorkEntity> pendingWorks;

    public WorkChooseDialog(Context context) {
        super(context, R.style.PXDialog);
    }

    public void setCurrentWorkProvider(AlbumWorksAdapter.AlbumPlayInfoProvider currentWorkProvider) {
        this.currentWorkProvider = currentWorkProvider;
    }

    public void setAlbumOperateListener(OnAlbumOperateListener albumOperateListener) {
        this.albumOperateListener = albumOperateListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(buildContent());
        setCanceledOnTouchOutside(true);
        adapter = new AlbumWorksAdapter(getContext(), R.layout.item_album_works, currentWorkProvider);
        // Work is null for header and footer positions, and such taps are ignored, as are all taps
        // while no listener is set.
        adapter.setOnItemClickListener((view, position, work, hfAdapter) -> {
            if (work == null || albumOperateListener == null) {
                return;
            }
            // On true, the rows are rebound and the dialog closes; on false it stays open
            // unchanged.
            if (albumOperateListener.onOperate(view, work, position)) {
                hfAdapter.notifyDataSetChanged();
                dismiss();
            }
        });
        rvWorks.setLayoutManager(new GridLayoutManager(getContext(), 5));
        rvWorks.setAdapter(adapter);
        // On the first show, show() stored the list while the adapter was still null; onCreate
        // runs inside show(), so the list is loaded here.
        if (pendingWorks != null) {
            adapter.refreshDatas(pendingWorks);
            updateTitle();
        }
    }

    private View buildContent() {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = dp(16);
        root.setPadding(padding, padding, padding, padding);

        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvTitle.setText("选集");
        root.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        rvWorks = new RecyclerView(context);
        // Height 0 with weight 1 gives the grid all the space below the title, within the window
        // height that onStart sets.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);
        lp.topMargin = dp(12);
        root.addView(rvWorks, lp);
        return root;
    }

    private int dp(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    private void updateTitle() {
        if (tvTitle != null && adapter != null) {
            // Counts only the works, without headers or footers: twelve works give "选集（12）".
            tvTitle.setText(String.format("选集（%s）", adapter.getItemRealCount()));
        }
    }

    /**
     * Shows the given works, highlighting the current one.
     */
    public void show(List<WorkEntity> works) {
        // A null list empties the grid through refreshDatas, and the title then reads "选集（0）".
        this.pendingWorks = works;
        if (adapter != null) {
            adapter.refreshDatas(works);
            updateTitle();
        }
        show();
    }

    @Override
    protected void onStart() {
        // Runs on every show, so the orientation is checked again each time.
        super.onStart();
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        boolean landscape = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (landscape) {
            // Landscape: 40% of the screen width (2400 px gives 960 px), full height, at the end
            // edge.
            params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.4);
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.END;
        } else {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Portrait: full width and half the screen height, e.g. 1920 px gives 960 px.
            params.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.5);
            params.gravity = Gravity.BOTTOM;
        }
        window.setAttributes(params);
        if (adapter != null) {
            // Rebinds every row so the highlight and badges use the provider's answers at the
            // moment the dialog is shown.
            adapter.notifyDataSetChanged();
        }
    }

    public interface OnAlbumOperateListener {
        /**
         * A work was tapped.
         *
         * @return true when it was handled (e.g. started); the dialog then closes
         */
        boolean onOperate(View view, WorkEntity work, int position);
    }
}
