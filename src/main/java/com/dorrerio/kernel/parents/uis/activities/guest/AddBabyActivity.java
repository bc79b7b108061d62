/*
 * Collects the first part of a new baby's profile: an avatar picked and cropped through the
 * picture selector, a nickname, gender, a birthday from BirthdayDialog, and the user's
 * relationship to the baby. Some values live on the views themselves: the avatar file path is
 * llAvatar's tag and the birthday is a Long tag on tvBirthday. On confirm, each value is checked
 * in turn and all of them go to AddBabyActivity2 as extras "value_1" to "value_5". The user's role
 * decides whether the add-baby block is shown and whether the relationship field is fixed.
 */
package com.dorrerio.kernel.parents.uis.activities.guest;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.application.AppContent;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.nets.Net;
import com.dorrerio.kernel.parents.uis.activities.baby.relatives.JoinRelativesActivity;
import com.dorrerio.kernel.parents.uis.dialogs.BirthdayDialog;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.PictureSelectorUtil;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.GlideUtils;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.io.File;

public class AddBabyActivity extends BaseSwipeBackActivity {

    ImageView imgAvatar;
    ImageView ivEdit;
    LinearLayout llAvatar;
    EditText tvName;
    TextView tvMan;
    TextView tvFemale;
    TextView tvBirthday;
    TextView tvAge;
    TextView preVRight;
    EditText tvRelationship;
    TextView tvEnsure;
    LinearLayout llAddBaby;

    private BirthdayDialog birthdayDialog;

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The role here is taken from Net, while onResume reads it from AppContent.
        if (Constants.RoleCodeType.beMatron(Net.getInstance().getUserRole())) {
            //选中保姆和育婴师后需要隐藏创建按钮
            llAddBaby.setVisibility(View.GONE);
        } else {
            llAddBaby.setVisibility(View.VISIBLE);
        }
        ivEdit.setVisibility(View.VISIBLE);
        // Male is selected by default, so the gender flag passed on is true unless the female
        // option is tapped.
        tvMan.setSelected(true);

        tvBirthday.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Age is computed from the Long tag, not from the shown text. The birthday
                // callback sets the tag before setText, so the tag is already current when this
                // watcher fires. A null tag clears the age.
                Long birth = (Long) tvBirthday.getTag();
                tvAge.setText(birth != null ? TimeUtil.getDayAge(birth) : "");
            }
        });
        tvName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        tvRelationship.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        preVRight.setText("跳过");
        // The skip button appears only when the "MatronFirstOpenAddBaby" extra is true. Without
        // the extra it defaults to hidden, and tapping it just finishes this screen.
        preVRight.setVisibility(getIntent().getBooleanExtra("MatronFirstOpenAddBaby", false) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume. For a matron role the relationship is locked to the fixed
        // text again even if it was changed; other roles get the field re-enabled.
        if (Constants.RoleCodeType.beMatron(AppContent.getInstance().getSelfRoleCode())) {
            tvRelationship.setEnabled(false);
            tvRelationship.setText("育婴师");
        } else {
            tvRelationship.setEnabled(true);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_add_baby;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_avatar:
                showAvatarSelector();
                break;
            case R.id.pre_v_right:
                finish();
                break;
            case R.id.tv_birthday:
                if (birthdayDialog == null) {
                    // The dialog is created on first use and then reused. The chosen value is
                    // formatted to a year-month-day string and parsed back to a Long, so the tag
                    // holds the day parsed from that string. The tag is set before the text so the
                    // age watcher reads the new value.
                    birthdayDialog = new BirthdayDialog(this, value -> {
                        String birStr = TimeUtil.getYMdTime(value);
                        tvBirthday.setTag(TimeUtil.ymdToLong(birStr));
                        tvBirthday.setText(birStr);
                    });
                }
                birthdayDialog.show();
                break;
            case R.id.tv_man:
                tvMan.setSelected(true);
                tvFemale.setSelected(false);
                break;
            case R.id.tv_female:
                tvMan.setSelected(false);
                tvFemale.setSelected(true);
                break;
            case R.id.tv_ensure:
                // The checks run in order: avatar, name, birthday, relationship. The first one
                // that fails shows a toast and returns without leaving the screen. The avatar tag
                // is set only by cropAfter, once a cropped file exists.
                if (TextUtils.isEmpty((String) llAvatar.getTag())) {
                    showToast("请上传宝宝头像");
                    return;
                }
                if (CommonUtil.editTextIsEmpty(tvName)) {
                    showToast("请输入宝宝昵称");
                    return;
                }
                Long tag = (Long) tvBirthday.getTag();
                // A tag of 0 is treated the same as no birthday chosen.
                if (tag == null || tag == 0) {
                    showToast("请选择宝宝出生日期");
                    return;
                }
                if (CommonUtil.editTextIsEmpty(tvRelationship)) {
                    showToast("请输入与宝宝的关系");
                    return;
                }
                // AddBabyActivity2 reads these same keys. The birthday tag is known to be non-null
                // here because of the check above.
                Bundle bundle = new Bundle();
                bundle.putString("value_1", (String) llAvatar.getTag());
                bundle.putString("value_2", CommonUtil.getEditText(tvName));
                bundle.putLong("value_3", (Long) tvBirthday.getTag());
                bundle.putString("value_4", CommonUtil.getEditText(tvRelationship));
                bundle.putBoolean("value_5", tvMan.isSelected());
                startActivity(AddBabyActivity2.class, bundle);
                break;
            case R.id.tv_join_friends:
                // Opens the join-relatives screen for a result with request code 4001.
                startActivityForResult(JoinRelativesActivity.class, 4001);
                break;
        }
    }

    private void showAvatarSelector() {
        // The result event handler does nothing. The avatar is set only in cropAfter, and only for
        // an existing file, so cancelling keeps any avatar picked earlier along with its tag.
        PictureSelectorUtil.showPictureSelectorSingle(this, true, true, new RxBusResultDisposable<ImageRadioResultEvent>() {
            @Override
            protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
            }
        }, new IRadioImageCheckedListener() {
            @Override
            public void cropAfter(File file) {
                if (file != null && file.exists()) {
                    GlideUtils.loadAvatarImage(AddBabyActivity.this, file, imgAvatar);
                    llAvatar.setTag(file.getAbsolutePath());
                }
            }

            @Override
            public boolean isActivityFinish() {
                return true;
            }
        });
    }

    /**
     * Enables the confirm button only when the avatar tag, name, birthday tag and relationship are
     * all present.
     */
    private void setEnb() {
        boolean uri = llAvatar.getTag() != null;
        boolean name = !CommonUtil.editTextIsEmpty(tvName);
        boolean bth = tvBirthday.getTag() != null;
        boolean relationship = !CommonUtil.editTextIsEmpty(tvRelationship);
        tvEnsure.setEnabled(uri && name && bth && relationship);
    }
}
