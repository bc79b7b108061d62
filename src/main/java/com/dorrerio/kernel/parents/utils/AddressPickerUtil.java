package com.dorrerio.kernel.parents.utils;

import android.app.Activity;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dorrerio.kernel.parents.application.AppContent;
import com.dorrerio.kernel.parents.entities.AliCityEntity;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Lets the user pick a province, then a city, then a district from the district tree in an
 * asset (Gaode format: adcode, name, districts). Each level is one picker; the levels asked for
 * decide where it stops. The result goes to the OnAreaSelectedListener together with the pointer
 * given to setPointer.
 */
public class AddressPickerUtil {

    public interface OnAreaSelectedListener {
        /**
         * Levels that were not asked for, or that have no entries under the chosen parent, come
         * as null with index -1. view is the view the picker was shown for (null here).
         */
        void onAreaSelect(AliCityEntity province, AliCityEntity city, AliCityEntity district,
                          int provinceIndex, int cityIndex, int districtIndex, View view, Object pointer);
    }

    private final Activity activity;
    private final boolean showCity;
    private final boolean showDistrict;
    private final String assetName;
    private OnAreaSelectedListener listener;
    private Object pointer;
    private List<AliCityEntity> provinces;
    private Disposable loading;
    private boolean showWhenLoaded;
    private OptionsPickerView<AliCityEntity> pickerView;

    /**
     * Starts reading the asset at once, off the main thread. The province level is always
     * shown; showCity and showDistrict add the lower levels (a district needs a city).
     */
    public AddressPickerUtil(Activity activity, boolean showProvince, boolean showCity, boolean showDistrict, String assetName) {
        this.activity = activity;
        this.showCity = showCity;
        this.showDistrict = showCity && showDistrict;
        this.assetName = assetName;
        load();
    }

    public void setSelectListener(OnAreaSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Any object handed back as the last argument of onAreaSelect.
     */
    public AddressPickerUtil setPointer(Object pointer) {
        this.pointer = pointer;
        return this;
    }

    /**
     * Opens the province picker; while the asset is still loading it opens as soon as it is
     * ready.
     */
    public void showPicker() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (provinces == null) {
            showWhenLoaded = true;
            if (loading == null || loading.isDisposed()) {
                load();
            }
            return;
        }
        if (provinces.isEmpty()) {
            return;
        }
        final Object currentPointer = pointer;
        showLevel(provinces, "请选择省份", (provinceIndex, v) -> {
            AliCityEntity province = provinces.get(provinceIndex);
            List<AliCityEntity> cities = province.getDistricts();
            if (!showCity || CommonUtil.isEmpty(cities)) {
                deliver(province, null, null, provinceIndex, -1, -1, v, currentPointer);
                return;
            }
            showLevel(cities, "请选择城市", (cityIndex, v2) -> {
                AliCityEntity city = cities.get(cityIndex);
                List<AliCityEntity> districts = city.getDistricts();
                if (!showDistrict || CommonUtil.isEmpty(districts)) {
                    deliver(province, city, null, provinceIndex, cityIndex, -1, v2, currentPointer);
                    return;
                }
                showLevel(districts, "请选择区县", (districtIndex, v3) ->
                        deliver(province, city, districts.get(districtIndex), provinceIndex, cityIndex, districtIndex, v3, currentPointer));
            });
        });
    }

    /**
     * Stops loading, closes an open picker and forgets the listener.
     */
    public void onDestroy() {
        CommonUtil.closeDisposable(loading);
        loading = null;
        showWhenLoaded = false;
        if (pickerView != null && pickerView.isShowing()) {
            pickerView.dismiss();
        }
        pickerView = null;
        listener = null;
    }

    private interface OnLevelPicked {
        void onPicked(int index, View view);
    }

    private void showLevel(List<AliCityEntity> items, String title, OnLevelPicked onPicked) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        pickerView = new OptionsPickerBuilder(activity, (options1, options2, options3, v) -> {
            if (options1 >= 0 && options1 < items.size()) {
                onPicked.onPicked(options1, v);
            }
        })
                .setTitleText(title)
                .build();
        pickerView.setPicker(items);
        pickerView.show();
    }

    private void deliver(AliCityEntity province, AliCityEntity city, AliCityEntity district,
                         int provinceIndex, int cityIndex, int districtIndex, View view, Object pointer) {
        if (listener != null) {
            listener.onAreaSelect(province, city, district, provinceIndex, cityIndex, districtIndex, view, pointer);
        }
    }

    private void load() {
        loading = Observable.fromCallable(this::readAsset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    provinces = list;
                    if (showWhenLoaded) {
                        showWhenLoaded = false;
                        showPicker();
                    }
                }, Throwable::printStackTrace);
    }

    private List<AliCityEntity> readAsset() throws IOException {
        try (InputStream inputStream = activity.getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            List<AliCityEntity> list = AppContent.getInstance().getGson().fromJson(
                    new String(out.toByteArray(), StandardCharsets.UTF_8),
                    new TypeToken<List<AliCityEntity>>() {
                    }.getType());
            return list != null ? list : new ArrayList<AliCityEntity>();
        }
    }
}
