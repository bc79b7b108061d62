/*
 * Shows one achievement in a full-width, wrap-content transparent dialog. The constructor inflates
 * the layout and sizes the window, and onCreate lets ButterKnife fill the three view fields
 * through AchivementDialog_ViewBinding. showAchivement then shows the dialog and fills the cover,
 * name and time from an AchieveEntity. A tap on the root layout reaches onViewClicked and closes
 * the dialog.
 */
package com.dorrerio.kernel.parents.uis.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.AchieveEntity;
import com.dorrerio.kernel.parents.utils.TimeUtil;
import com.leo.afbaselibrary.utils.GlideUtils;

public class AchivementDialog extends Dialog {
    ImageView imgCover;
    TextView tvName;
    TextView tvTime;

    public AchivementDialog(@NonNull Context context) {
        super(context, R.style.normal_dialog_transparent);
        setContentView(R.layout.dialog_achivement);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.achivement_dialog_show_anim);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public void showAchivement(AchieveEntity achieve) {
        // show() must come first: the first show runs onCreate, which binds imgCover, tvName and
        // tvTime, so setting them earlier would hit null fields.
        super.show();
        GlideUtils.loadImage(getContext(), achieve.getAchievementIcon(), false, imgCover);
        tvName.setText(achieve.getAchievementName());
        if (achieve.isBeGet()) {
            tvTime.setText(String.format("%s获得", TimeUtil.getAllTimeCh(achieve.getCreateTime())));
            tvTime.setVisibility(View.VISIBLE);
        } else {
            tvTime.setText(TimeUtil.getYmdCh(achieve.getCreateTime()));
            tvTime.setVisibility(View.GONE);
        }
    }

    public void onViewClicked() {
        dismiss();
    }
}
