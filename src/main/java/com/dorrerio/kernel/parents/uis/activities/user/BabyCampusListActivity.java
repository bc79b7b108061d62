/*
 * Lets the user pick one campus from a list handed in by the caller and returns the chosen campus
 * id and name. No network call is made: loadData copies the "value_1" list into mItems and marks
 * the entry whose id matches the "value_2" preselection. Taps move a single selection, tracked by
 * index and mirrored in schoolId and schoolName. The ensure button returns them with RESULT_OK.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.CampusListEntity;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.List;

public class BabyCampusListActivity extends BaseStateRefreshingLoadingActivity<CampusListEntity> {

    /**
     * Bound by the generated binding class; its text is set to "确定" after the base init, which
     * requires that binding has already filled this field.
     */
    TextView preVRight;

    /**
     * Position of the selected row in mItems; -1 means no row is selected.
     */
    private int index = -1;
    /**
     * -1 means no campus chosen; the ensure button refuses to return while it holds -1.
     */
    private long schoolId;
    private String schoolName;
    private List<CampusListEntity> list;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        preVRight.setText("确定");
    }

    @Override
    protected String getTitleText() {
        // The extras are read here, so loadData relies on getTitleText having run first.
        list = getIntent().getParcelableArrayListExtra("value_1");
        schoolId = getIntent().getLongExtra("value_2", -1);
        return "报名学校";
    }

    @Override
    protected MultiItemTypeAdapter<CampusListEntity> getAdapter() {
        return new BaseAdapter<CampusListEntity>(this, R.layout.activity_campus_item, mItems) {

            @Override
            protected void convert(CommonHolder holder, CampusListEntity entity, int position) {
                holder.setText(R.id.tv_title, CommonUtil.getNoneNullStr(entity.getCampusName()));
                holder.setSelected(R.id.iv_selected, entity.isChoose());
            }
        };
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, CampusListEntity entity, int index) {
        super.onItemClick(view, holder, entity, index);
        // A tap on the already selected row changes nothing. Example: with index 2 selected,
        // tapping row 5 unmarks row 2, marks row 5, sets index to 5 and copies row 5's id and
        // name.
        if (this.index != index) {
            if (this.index != -1) {
                mItems.get(this.index).setChoose(false);
            }
            entity.setChoose(true);
            this.index = index;
            schoolId = mItems.get(this.index).getCampusId();
            schoolName = mItems.get(this.index).getCampusName();
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void loadData(int page) {
        // The list is rebuilt from the passed-in copy on every load, so a refresh does not
        // duplicate rows.
        mItems.clear();
        mItems.addAll(list);
        // Restores the caller's preselection by matching its campus id against each row.
        if (schoolId != -1 && CommonUtil.isNotEmpty(mItems)) {
            for (int i = 0; i < mItems.size(); i++) {
                if (schoolId == mItems.get(i).getCampusId()) {
                    index = i;
                    schoolName = mItems.get(i).getCampusName();
                    mItems.get(i).setChoose(true);
                }
            }
        }
        // All rows are local, so loading reports a single page.
        loadingComplete(true, 1);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_school_list;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ensure:
                // Blocks returning when nothing was chosen and no preselection was passed.
                if (schoolId == -1) {
                    showToast("请选择校区");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("value_1", schoolId);
                intent.putExtra("value_2", schoolName);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }
}
