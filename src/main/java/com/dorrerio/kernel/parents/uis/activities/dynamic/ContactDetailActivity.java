/*
 * Shows one contact's avatar, name and gender from a CheckParentInfoEntity passed in the launching
 * intent under "value_1", and lets the user send a request to add that contact. The entity is read
 * in getTitleText and drawn in onRefresh. The toggle switch sets hasAutomatic, which addContact
 * sends along with the contact's account. On success the screen shows a toast and closes; on error
 * it shows the server's message and stays open.
 */
package com.dorrerio.kernel.parents.uis.activities.dynamic;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.CheckParentInfoEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.GlideUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import it.beppi.tristatetogglebutton_library.TriStateToggleButton;

public class ContactDetailActivity extends BaseStateRefreshingActivity {

    ImageView imgAvatar;
    TextView tvNick;
    TextView tvGender;
    TriStateToggleButton tstbSwitch;
    private CheckParentInfoEntity info;
    /**
     * Follows the toggle switch and is false until the user changes it; it is sent as the second
     * argument of addcontact.
     */
    private boolean hasAutomatic;

    @Override
    protected String getTitleText() {
        // The entity is read here rather than in onRefresh; if the intent carries no entity, info
        // stays null and onRefresh takes its else branch.
        info = getIntent().getParcelableExtra("value_1");
        return "联系人详情";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Only the boolean form of the tri-state value is kept.
        tstbSwitch.setOnToggleChanged((toggleStatus, booleanToggleStatus, toggleIntValue) -> hasAutomatic = booleanToggleStatus);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_contact_details;
    }

    @Override
    public void onRefresh() {
        // With no entity there is nothing to show, so loadingComplete gets 3 instead of the 0 used
        // after the views are filled.
        if (info != null) {
            GlideUtils.loadAvatarImage(this, info.getUserPhoto(), imgAvatar);
            tvNick.setText(CommonUtil.getNoneNullStr(info.getUserName()));
            tvGender.setText(CommonUtil.getGenderValue(info.getUserSex()));
            loadingComplete(0);
        } else {
            loadingComplete(3);
        }
    }

    /**
     * Click handler that the binding class attaches to the add-contact view. Taps flagged by
     * beFastClick are ignored, and any other view id falls through the switch with no effect.
     */
    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_add_contact:
                addContact();
                break;
        }
    }

    private void addContact() {
        // Both callbacks hide the progress dialog before they show their toast.
        showProgressDialog(getString(R.string.wait));
        NetService.getInstance().addcontact(info.getUserAccount(), hasAutomatic)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(JsonElement data) {
                        hideProgress();
                        showToast("已发送添加请求");
                        finish();
                    }
                });
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }
}
