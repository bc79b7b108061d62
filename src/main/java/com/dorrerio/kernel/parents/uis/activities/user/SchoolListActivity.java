/*
 * Shows a paged list of schools, optionally filtered by a district chosen in an address picker,
 * and returns the picked school to the caller. loadData requests a page with the adcode kept in
 * tvSearch's tag. If nothing is chosen yet, it marks the school whose id arrived as value_1, then
 * replaces the list on page 1 or appends to it otherwise. Tapping a row moves the choice to that
 * school, and the ensure button sends its id and name back as value_1 and value_2 with RESULT_OK.
 * Picking a district, or clearing it through pre_v_right, calls autoRefresh.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.AliCityEntity;
import com.dorrerio.kernel.parents.entities.SchoolListEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.utils.AddressPickerUtil;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.ArrayList;
import java.util.List;

/**
 * 学校列表
 */

public class SchoolListActivity extends BaseStateRefreshingLoadingActivity<SchoolListEntity> implements AddressPickerUtil.OnAreaSelectedListener {


    @BindView(R.id.tv_search)
    TextView tvSearch;
    /**
     * Id of the school to preselect, read from extra value_1 in getTitleText; it is -1 when the
     * extra is absent.
     */
    private long schoolId;

    @Override
    protected String getTitleText() {
        this.schoolId = getIntent().getLongExtra("value_1", -1);
        return "选择学校";
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_school_list;
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Builds the address picker after the base views are set up; onDestroy releases it.
        initAddressUtil();
    }

    @Override
    protected MultiItemTypeAdapter<SchoolListEntity> getAdapter() {
        // Each row shows the school's name and address, passed through getNoneNullStr, plus a
        // check mark that follows isChoose().
        return new BaseAdapter<SchoolListEntity>(this, R.layout.activity_school_item, mItems) {
            @Override
            protected void convert(CommonHolder holder, SchoolListEntity item, int position) {
                holder.setText(R.id.tv_title, CommonUtil.getNoneNullStr(item.getSchoolName()));
                holder.setText(R.id.tv_address, CommonUtil.getNoneNullStr(item.getSchoolAddress()));
                holder.setVisibleFake(R.id.iv_selected, item.isChoose());
            }
        };
    }


    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, SchoolListEntity item, int position) {
        super.onItemClick(view, holder, item, position);
        if (item == null) {
            return;
        }
        // Every row whose id equals the tapped school's id is marked and all others are cleared.
        // This undoes a previous choice wherever it sits, which is why the whole list is redrawn.
        for (SchoolListEntity entity : mItems) {
            entity.setChoose(item.getSchoolId() == entity.getSchoolId());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void loadData(int page) {
        // The tag holds the district adcode set by onAreaSelect, or an empty string after
        // pre_v_right clears the filter.
        NetService.getInstance().schoolList((String) tvSearch.getTag(), page)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<PageListEntity<SchoolListEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        loadingComplete(false, 10000);
                    }

                    @Override
                    protected void onResultNext(PageListEntity<SchoolListEntity> data) {
                        List<SchoolListEntity> models;
                        // A page without content counts as empty, so the rest of the handler still
                        // runs.
                        if (data.getContent() != null) {
                            models = data.getContent();
                        } else {
                            models = new ArrayList<>();
                        }

                        // preselect the school passed in when nothing is chosen yet
                        if (getChooseEntity() == null && schoolId != 0) {
                            // Stops at the first match, so at most one school per page is
                            // preselected.
                            for (SchoolListEntity model : models) {
                                if (model.getSchoolId() == schoolId) {
                                    model.setChoose(true);
                                    break;
                                }
                            }
                        }

                        // Page 1 replaces the list, as after a refresh or a filter change; later
                        // pages are appended.
                        if (1 == page) {
                            mItems.clear();
                        }
                        mItems.addAll(models);
                        loadingComplete(true, data.getTotalPages());
                    }
                });
    }

    /**
     * Returns the first marked school, or null when none is marked or the list is empty.
     */
    public SchoolListEntity getChooseEntity() {
        if (CommonUtil.isNotEmpty(mItems)) {
            for (SchoolListEntity item : mItems) {
                if (item.isChoose()) {
                    return item;
                }
            }
        }
        return null;
    }

    @OnClick({R.id.pre_v_right, R.id.tv_ensure, R.id.tv_search})
    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            // Refuses to close without a choice. With one, it returns the id as value_1 and the
            // name as value_2.
            case R.id.tv_ensure:
                SchoolListEntity chooseEntity = getChooseEntity();
                if (chooseEntity == null) {
                    showToast("请选择学校");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("value_1", chooseEntity.getSchoolId());
                intent.putExtra("value_2", chooseEntity.getSchoolName());
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_search:
                // Opens the district picker 100 ms after the tap rather than at once.
                this.tvSearch.postDelayed(() ->
                        this.addressUtil.showPicker(), 100);
                break;
            case R.id.pre_v_right:
                // pre_v_right acts as both clear and back. With filter text shown, it empties text
                // and tag, restores the hint and reloads; with none, it closes the screen.
                if (!CommonUtil.editTextIsEmpty(tvSearch)) {
                    tvSearch.setText("");
                    tvSearch.setTag("");
                    tvSearch.setHint("筛选区域搜索");
                    autoRefresh();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }

    }


    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    private AddressPickerUtil addressUtil;

    private void initAddressUtil() {
        // Sends the picker's selection to onAreaSelect.
        addressUtil = new AddressPickerUtil(this, true, true, true, "gd_district_v20200509.json");
        addressUtil.setSelectListener(this);
    }


    @Override
    protected void onDestroy() {
        // Releases the picker before the base teardown; the null check covers a destroy that
        // happens before initViews ran.
        if (addressUtil != null) {
            addressUtil.onDestroy();
            addressUtil = null;
        }
        super.onDestroy();
    }

    @Override
    public void onAreaSelect(AliCityEntity provinceEntity, AliCityEntity cityEntity, AliCityEntity areaEntity, int provincePosition, int cityPosition, int areaPosition, View view, Object data) {
        // All three levels are required because the filter uses the district's adcode. A partial
        // selection shows an error and leaves the list and filter as they were.
        if (provinceEntity == null || cityEntity == null || areaEntity == null) {
            showToast("地址选择出现错误");
            return;
        }
        this.tvSearch.setText(areaEntity.getName());
        this.tvSearch.setTag(areaEntity.getAdcode());
        this.autoRefresh();
    }
}
