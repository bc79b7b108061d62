/*
 * Builds the view for a guide overlay, a layout at least as wide as the screen holding five panels
 * that the user clicks through. With schoolb true the sequence starts at ll1; iv1 shows ll2, iv2
 * shows ll3, and iv3 finishes. Otherwise it starts at ll4; iv4 shows ll5, and iv5 finishes.
 * Finishing only calls onEnsureClick and changes no panel.
 */
package com.dorrerio.kernel.parents.others;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.binioter.guideview.Component;
import com.dorrerio.kernel.parents.R;
import com.leo.afbaselibrary.utils.ScreenUtil;

public class InteractGuideComponent implements Component {

    /**
     * The default is always replaced by the constructor argument.
     */
    private boolean schoolb = true;
    private OnOperateClickListener onOperateClickListener;
    /**
     * Assigned in getView; the click handlers read them, so they are valid only after getView has
     * run.
     */
    private LinearLayout ll1, ll2, ll3, ll4, ll5;

    public InteractGuideComponent(OnOperateClickListener onOperateClickListener, boolean schoolb) {
        this.onOperateClickListener = onOperateClickListener;
        this.schoolb = schoolb;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.layout_interact_guide, null);
        layout.setMinimumWidth(ScreenUtil.getScreenWidth(inflater.getContext()));
        ll1 = layout.findViewById(R.id.ll1);
        ll2 = layout.findViewById(R.id.ll2);
        ll3 = layout.findViewById(R.id.ll3);
        ll4 = layout.findViewById(R.id.ll4);
        ll5 = layout.findViewById(R.id.ll5);
        // Only the starting panel is made visible here; the others keep whatever visibility the
        // layout gives them.
        if (schoolb) {
            ll1.setVisibility(View.VISIBLE);
        } else {
            ll4.setVisibility(View.VISIBLE);
        }
        // Each step hides every panel except the next one, so exactly one panel shows after any
        // step.
        layout.findViewById(R.id.iv1).setOnClickListener(v -> {
            ll1.setVisibility(View.GONE);
            ll2.setVisibility(View.VISIBLE);
            ll3.setVisibility(View.GONE);
            ll4.setVisibility(View.GONE);
            ll5.setVisibility(View.GONE);
        });
        layout.findViewById(R.id.iv2).setOnClickListener(v -> {
            ll1.setVisibility(View.GONE);
            ll2.setVisibility(View.GONE);
            ll3.setVisibility(View.VISIBLE);
            ll4.setVisibility(View.GONE);
            ll5.setVisibility(View.GONE);
        });
        layout.findViewById(R.id.iv3).setOnClickListener(v -> {
            // With a null listener the final button does nothing.
            if (onOperateClickListener != null) {
                onOperateClickListener.onEnsureClick();
            }
        });
        layout.findViewById(R.id.iv4).setOnClickListener(v -> {
            ll1.setVisibility(View.GONE);
            ll2.setVisibility(View.GONE);
            ll3.setVisibility(View.GONE);
            ll4.setVisibility(View.GONE);
            ll5.setVisibility(View.VISIBLE);
        });
        layout.findViewById(R.id.iv5).setOnClickListener(v -> {
            if (onOperateClickListener != null) {
                onOperateClickListener.onEnsureClick();
            }
        });
        return layout;
    }

    @Override
    public int getAnchor() {
        // Fixed placement values read by the guide library; the zero offsets below add no shift to
        // that position.
        return 2;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }

    /**
     * Called by the final button of either sequence.
     */
    public interface OnOperateClickListener {
        void onEnsureClick();
    }


}
