/*
 * Shows who sent a contact request (avatar, name, gender) and lets the user pass or reject it. The
 * CheckParentInfoEntity arrives as the "value_1" parcelable extra. onRefresh fills the views from
 * it and reports state 0 to loadingComplete when it is present, or 3 when it is absent. The toggle
 * switch sets hasAutomatic, which is sent along with the decision. A successful reply sets
 * RESULT_OK and closes the screen.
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

public class ValidationDetailActivity extends BaseStateRefreshingActivity {

    ImageView imgAvatar;
    TextView tvNick;
    TextView tvGender;
    TriStateToggleButton tstbSwitch;
    private CheckParentInfoEntity info;
    private boolean hasAutomatic;

    @Override
    protected String getTitleText() {
        // info is read here and later used by onRefresh and through. If the extra is missing, info
        // stays null and onRefresh takes the state-3 branch.
        info = getIntent().getParcelableExtra("value_1");
        return "验证详情";
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);


        // The listener only records the toggle's boolean state and sends nothing. The value sent
        // is whatever position the toggle has when a pass or reject button is tapped.
        tstbSwitch.setOnToggleChanged((toggleStatus, booleanToggleStatus, toggleIntValue) -> {
            hasAutomatic = booleanToggleStatus;
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_validation_details;
    }

    @Override
    public void onRefresh() {
        if (info != null) {
            GlideUtils.loadAvatarImage(this, info.getUserPhoto(), imgAvatar);
            tvNick.setText(CommonUtil.getNoneNullStr(info.getUserName()));
            tvGender.setText(CommonUtil.getGenderValue(info.getUserSex()));
            loadingComplete(0);
        } else {
            loadingComplete(3);
        }
    }

    public void onViewClicked(View view) {
        // When beFastClick returns true the tap is dropped, so the switch below never runs for it.
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_refused:
                through("REJECT");
                break;
            case R.id.tv_through:
                through("PASS");
                break;
        }
    }

    /**
     * type is "REJECT" or "PASS", as chosen in onViewClicked. The request carries info's friend
     * id, the hasAutomatic flag and type. The progress dialog is hidden in both callbacks, but
     * only success ends the activity, so after an error the user stays on the screen and can tap
     * again.
     */
    private void through(final String type) {
        showProgressDialog(getString(R.string.wait));
        NetService.getInstance().throughcontact(info.getFriendId(), hasAutomatic, type).compose(this.bindLifeCycle()).subscribe(new CustomApiCallback<JsonElement>() {
            @Override
            protected void onResultError(ApiException ex) {
                hideProgress();
                showToast(ex.getDisplayMessage());
            }

            @Override
            protected void onResultNext(JsonElement data) {
                hideProgress();
                // Any type other than "PASS" gets the rejection message.
                if (type.equals("PASS")) {
                    showToast("已通过请求");
                } else {
                    showToast("已拒绝该联系人请求");
                }
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
