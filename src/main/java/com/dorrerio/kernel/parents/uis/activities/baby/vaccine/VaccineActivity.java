/*
 * Lists the baby's vaccines grouped under month-age headers, and opens a detail screen for the
 * vaccine that was tapped. loadData fetches the whole list, sorts it and rebuilds mItems as a mix
 * of String headers and BabyVaccineEntity rows, which the adapter shares. Tapping a row starts
 * VaccineDetailsActivity for a result. When that screen returns RESULT_OK, autoRefresh reloads the
 * list.
 */
package com.dorrerio.kernel.parents.uis.activities.baby.vaccine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.BabyVaccineEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.adapters.BabyVaccineAdapter;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.Collections;
import java.util.List;

/**
 * 宝宝疫苗
 */
public class VaccineActivity extends BaseStateRefreshingLoadingActivity<Object> {

    private BabyVaccineAdapter babyVaccineAdapter;

    @Override
    protected MultiItemTypeAdapter<Object> getAdapter() {
        // The adapter is given mItems itself, so the clear and add calls in loadData change what
        // it shows.
        babyVaccineAdapter = new BabyVaccineAdapter(this, mItems);
        return babyVaccineAdapter;
    }

    //打开疫苗详情
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, Object value, int position) {
        super.onItemClick(view, holder, value, position);
        // Header rows are Strings, so taps on them stop here.
        if (!(value instanceof BabyVaccineEntity)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("value_1", (BabyVaccineEntity) value);
        // Any RESULT_OK coming back reaches onActivityResult, which refreshes without checking
        // this 4001 request code.
        startActivityForResult(VaccineDetailsActivity.class, 4001, bundle);
    }

    @Override
    protected void loadData(int page) {
        // The page argument is not used; one request returns every vaccine.
        NetService.getInstance().babyVaccine()
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<List<BabyVaccineEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        // On error mItems is left as it was, so any previously loaded rows stay.
                        loadingComplete(false, 1);
                    }

                    @Override
                    protected void onResultNext(List<BabyVaccineEntity> data) {
                        // Sorts by the entity's natural order. The grouping loop starts a new
                        // header only when the month age differs from the previous row, so equal
                        // ages must end up next to each other.
                        Collections.sort(data);
                        mItems.clear();
                        // For month ages 0, 0, 2, mItems becomes "0", e0, e1, "2", e2.
                        for (int i = 0; i < data.size(); i++) {
                            long monthAge = data.get(i).getMonthAge();
                            if (i == 0) {
                                // The first row always gets a header; later rows get one only when
                                // the month age changes.
                                mItems.add(String.format("%s", monthAge));
                            } else if (data.get(i - 1).getMonthAge() != monthAge) {
                                mItems.add(String.format("%s", monthAge));
                            }
                            mItems.add(data.get(i));
                        }
                        loadingComplete(true, 1);
                    }
                });
    }

    //疫苗返回刷新
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A detail screen that closes without saving sets no RESULT_OK, so the list is not
        // reloaded.
        if (resultCode == RESULT_OK) {
            autoRefresh();
        }
    }

    @Override
    protected String getTitleText() {
        return "宝宝疫苗";
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_vaccine;
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }
}
