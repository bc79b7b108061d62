/*
 * Screen for adding a delivery address or editing one passed under the intent key "value_1".
 * getTitleText loads that extra into entity, and initViews uses entity as left there: a null
 * entity means add mode and is replaced by an empty one. The region picker writes province, city
 * and county codes and the region name into entity. save reads those codes and the text fields,
 * validates them and sends them through addressAdd. Deletion goes through a confirmation dialog
 * and then deleteAddress.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.AddressEntity;
import com.dorrerio.kernel.parents.entities.AliCityEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.dialogs.TipDialog;
import com.dorrerio.kernel.parents.utils.AddressPickerUtil;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.KeyBoardUtils;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.HashMap;
import java.util.Map;

public class AddAddressActivity extends BaseSwipeBackActivity implements AddressPickerUtil.OnAreaSelectedListener {

    /**
     * These view fields are set by AddAddressActivity_ViewBinding.
     */
    EditText etName;
    EditText etPhone;
    TextView tvArea;
    EditText etAddressDetails;
    TextView tvDelete;
    TextView tvSave;
    private TipDialog<AddressEntity> tipDialog;

    /**
     * The address being edited, or a new one in add mode; onAreaSelect writes its region codes and
     * name, and save reads them.
     */
    private AddressEntity entity;
    private AddressPickerUtil addressUtil;

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected String getTitleText() {
        // Besides choosing the title, this is where entity is loaded from the intent, and
        // initViews depends on that.
        entity = getIntent().getParcelableExtra("value_1");
        return entity == null ? "新增收货地址" : "编辑收货地址";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initAddressUtil();
        // Delete is offered only when an existing address was passed in.
        tvDelete.setVisibility(entity != null ? View.VISIBLE : View.GONE);

        tvSave.setText("保存");

        if (entity == null) {
            // A new entity gives onAreaSelect and save an object to write to and read from.
            entity = new AddressEntity();
        } else {
            etName.setText(entity.getConsignee());
            etPhone.setText(entity.getMobile());
            tvArea.setText(entity.getRegionName());
            etAddressDetails.setText(CommonUtil.getNotEmptyStr(entity.getDetailAddress()));
        }
    }

    private void initAddressUtil() {
        addressUtil = new AddressPickerUtil(this, true, true, true, "gd_district_v20200509.json");
        // Registers this activity so picker results arrive in onAreaSelect.
        addressUtil.setSelectListener(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_add_address;
    }

    public void onViewClicked(View view) {
        // Returns early for rapid repeated clicks as judged by beFastClick, on top of the
        // binding's debouncing listener.
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_delete:
                deleteAddressDialog(entity);
                break;
            // pre_v_right is the view bound as tvSave.
            case R.id.pre_v_right:
                save();
                break;
            case R.id.tv_address:
                // The keyboard is closed first and the picker is shown 100 ms later through a
                // runnable posted on tvArea.
                KeyBoardUtils.closeKeybord(this);
                tvArea.postDelayed(() -> addressUtil.showPicker(), 100);
                break;
        }
    }

    private void deleteAddressDialog(AddressEntity addressInfo) {
        // The dialog and its listener are created once and reused; show passes the address along,
        // and onEnsureClick gets it back for the delete request.
        if (tipDialog == null) {
            tipDialog = new TipDialog<>(this);
            tipDialog.setOnOperatClickListener(new TipDialog.OnOperatClickListener<AddressEntity>() {
                @Override
                public void onEnsureClick(AddressEntity addressInfo) {
                    requestDeleteAddress(addressInfo);
                }

                @Override
                public void onCancelClick(AddressEntity addressInfo) {

                }
            });
        }
        tipDialog.show("确定删除该地址吗？", "确认", "取消", addressInfo);
    }

    /**
     * Uses the address id of the entity handed over by the dialog. On success it toasts and
     * finishes; on error it hides progress and shows the server's message.
     */
    private void requestDeleteAddress(AddressEntity entity) {
        showProgressDialog(getString(R.string.wait));
        NetService.getInstance().deleteAddress(entity.getAddressId())
                .compose(bindLifeCycle()).subscribe(new CustomApiCallback<JsonElement>() {


            @Override
            public void onResultNext(JsonElement data) {
                showToast("删除成功");
                hideProgress();
                finish();
            }

            @Override
            protected void onResultError(ApiException ex) {
                hideProgress();
                showToast(ex.getDisplayMessage());
            }
        });
    }

    /**
     * Checks run in this order: name, phone, all three region codes, then a detail address that is
     * non-empty and at least 5 characters long. The first failure shows a toast and returns
     * without a request. For example, "12345" passes the length check and "1234" does not.
     */
    private void save() {
        if (TextUtils.isEmpty(CommonUtil.getEditText(etName))) {
            showToast("请输入收货人");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("consignee", CommonUtil.getEditText(etName));
        if (TextUtils.isEmpty(CommonUtil.getEditText(etPhone))) {
            showToast("请输入手机号码");
            return;
        }
        params.put("mobile", CommonUtil.getEditText(etPhone));
        // The region codes come from onAreaSelect or from the address being edited; if any of the
        // three is empty, the area counts as not chosen.
        if (TextUtils.isEmpty(entity.getProvinceAD()) || TextUtils.isEmpty(entity.getCityAD()) || TextUtils.isEmpty(entity.getCountyAD())) {
            showToast("请选择所在区域");
            return;
        }
        params.put("provinceAD", entity.getProvinceAD());
        params.put("cityAD", entity.getCityAD());
        params.put("countyAD", entity.getCountyAD());
        // The region name built in onAreaSelect is sent as "address".
        params.put("address", entity.getRegionName());
        if (TextUtils.isEmpty(CommonUtil.getEditText(etAddressDetails))) {
            showToast("请输入详细地址");
            return;
        } else if (CommonUtil.getEditText(etAddressDetails).length() < 5) {
            showToast("详细地址内容过短");
            return;
        }
        params.put("detailAddress", CommonUtil.getEditText(etAddressDetails));
        // Disabling save prevents a second submit while the request runs; both callbacks enable it
        // again.
        tvSave.setEnabled(false);
        showProgressDialog(getString(R.string.wait));
        // addressId is sent only when it is positive, so the same endpoint handles both edits of
        // an existing address and new additions without an id.
        if (entity.getAddressId() > 0) {
            params.put("addressId", entity.getAddressId());
        }
        NetService.getInstance().addressAdd(params)
                .compose(bindLifeCycle()).subscribe(new CustomApiCallback<JsonElement>() {


            @Override
            protected void onResultError(ApiException ex) {
                showToast(ex.getDisplayMessage());
                tvSave.setEnabled(true);
                hideProgress();
            }

            @Override
            public void onResultNext(JsonElement data) {
                showToast("操作成功");
                tvSave.setEnabled(true);
                hideProgress();
                // RESULT_OK tells the starting activity that an address was saved.
                setResult(RESULT_OK);
                finish();
            }
        });

    }

    @Override
    public void onAreaSelect(AliCityEntity provinceInfo, AliCityEntity cityInfo, AliCityEntity districtInfo,
                             int provinceValue, int cityValue, int districtValue,
                             View view, Object selectInfo) {
        // All three levels are required; if any is null, entity keeps its previous region values
        // and an error toast is shown.
        if (provinceInfo != null && cityInfo != null && districtInfo != null) {
            entity.setProvinceAD(provinceInfo.getAdcode());
            entity.setCityAD(cityInfo.getAdcode());
            entity.setCountyAD(districtInfo.getAdcode());

            // The three names are joined without separators, e.g. province "A", city "B", district
            // "C" give "ABC"; this text is displayed and stored as the region name.
            String result = String.format("%s%s%s", provinceInfo.getName(), cityInfo.getName(), districtInfo.getName());
            tvArea.setText(result);
            entity.setRegionName(result);
        } else {
            showToast("地址选择出现错误");
        }

    }

    @Override
    protected void onDestroy() {
        // Null check because addressUtil is only created in initViews; the picker is released
        // before the base class tears down.
        if (addressUtil != null) {
            addressUtil.onDestroy();
        }
        super.onDestroy();
    }
}
