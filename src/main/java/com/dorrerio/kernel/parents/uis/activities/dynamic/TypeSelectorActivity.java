/*
 * A single-choice list that returns the picked option to the caller. The boolean extra "value_1"
 * (default true) picks one of two modes, built from Constants.DynamicType or Constants.LookType.
 * Tapping a row moves the single selection mark, and submit returns the selected row's content and
 * title as "value_1" and "value_2" with RESULT_OK. In dynamic-type mode the right header action
 * opens InputActivity for a custom entry. Its non-empty text is returned as both extras, plus
 * "value_3" set to true.
 */
package com.dorrerio.kernel.parents.uis.activities.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.entities.SelectItemEntity;
import com.dorrerio.kernel.parents.uis.activities.InputActivity;
import com.dorrerio.kernel.parents.utils.DealScrollRecyclerView;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.ArrayList;
import java.util.List;

public class TypeSelectorActivity extends BaseSwipeBackActivity implements MultiItemTypeAdapter.OnItemClickListener<SelectItemEntity> {

    RecyclerView rcContent;
    TextView preVRight;

    private MultiItemTypeAdapter<SelectItemEntity> mAdapter;
    private List<SelectItemEntity> mItems;
    /**
     * isChooseType is set only in getTitleText. initViews reads it, so if getTitleText has not run
     * first it stays false and the LookType list is built.
     */
    private boolean isChooseType;

    @Override
    protected String getTitleText() {
        // Also reads the mode used later by initViews
        isChooseType = getIntent().getBooleanExtra("value_1", true);
        return isChooseType ? "动态类型" : "谁可以看";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // mItems must exist before getAdapter runs, because that method hands the list to
        // BaseAdapter.
        mItems = new ArrayList<>();
        mAdapter = getAdapter();
        if (isChooseType) {
            for (Constants.DynamicType type : Constants.DynamicType.values()) {
                // Each row keeps the enum constant's name as its content and its alias as its
                // title, and submit returns both.
                mItems.add(new SelectItemEntity(type.name(), type.getAlias()));
            }
        }else {
            for (Constants.LookType type : Constants.LookType.values()) {
                mItems.add(new SelectItemEntity(type.name(), type.getAlias()));
            }
        }
        mAdapter.setOnItemClickListener(this);
        // The first row is preselected so submit always finds a selection. This needs both enums
        // to have at least one constant.
        mItems.get(0).setBeSelected(true);
        DealScrollRecyclerView.getInstance().dealAdapter(mAdapter,rcContent,new LinearLayoutManager(this));
        preVRight.setText("自建标签");
        // The custom-entry action shows only in dynamic-type mode.
        preVRight.setVisibility(isChooseType ? View.VISIBLE : View.GONE);
    }

    private MultiItemTypeAdapter<SelectItemEntity> getAdapter() {
        return new BaseAdapter<SelectItemEntity>(this, R.layout.item_type_selector, mItems) {
            @Override
            protected void convert(CommonHolder holder, SelectItemEntity item, int position) {
                holder.setTextNotHide(R.id.tv_content, item.getTitle());
                // The tick is INVISIBLE rather than GONE, so rows keep the same width whether or
                // not they are selected.
                holder.setSelected(R.id.tv_content, item.isBeSelected());
                ((ImageView) holder.getView(R.id.img_selector)).setVisibility(item.isBeSelected() ? View.VISIBLE : View.INVISIBLE);
            }
        };
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, SelectItemEntity item, int position) {
        // Clearing every row before marking the tapped one keeps exactly one row selected. The
        // full notify then redraws the old and new selection.
        for (SelectItemEntity entity : mItems) {
            entity.setBeSelected(false);
        }
        item.setBeSelected(true);
        mAdapter.notifyDataSetChanged();
    }

    public void onViewClicked(View view) {
        // beFastClick drops rapid repeat clicks so submit or the input screen is not triggered
        // twice.
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.pre_v_right:
                // Request code 4001 is what onActivityResult checks to pick up the custom entry.
                InputActivity.start(this, 4001, 6, 1, "自定义分类", "", 1);
                break;
            case R.id.tv_submit:
                for (SelectItemEntity item : mItems) {
                    if (item.isBeSelected()) {
                        Intent intent = new Intent();
                        intent.putExtra("value_1", item.getContent());
                        intent.putExtra("value_2", item.getTitle());
                        setResult(Activity.RESULT_OK,intent);
                        finish();
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 4001 that carries data is used. An empty custom text
        // leaves this screen open.
        if(Activity.RESULT_OK==resultCode&&4001==requestCode&&null!=data){
            String dynamicType = data.getStringExtra("value_1");
            if(!TextUtils.isEmpty(dynamicType)){
                Intent intent = new Intent();
                intent.putExtra("value_1", dynamicType);
                intent.putExtra("value_2", dynamicType);
                // "value_3" true marks a typed entry, as opposed to a list pick, where "value_1"
                // holds an enum constant's name.
                intent.putExtra("value_3",true);
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        }
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_type_selector;
    }
}
