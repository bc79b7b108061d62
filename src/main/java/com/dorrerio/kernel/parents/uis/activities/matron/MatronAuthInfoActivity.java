/*
 * Shows the user's own auth record, loaded once from matronAuthInfo: the name, the ID number and
 * photos of the front and back of the card. The response is kept in authInfo, which the click
 * handler needs to open a preview of either photo. Taps that come before the data arrives are
 * ignored.
 */
package com.dorrerio.kernel.parents.uis.activities.matron;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.MatronAuthInfoEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.PictureSelectorUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateLoadingActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.GlideUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import butterknife.BindView;
import butterknife.OnClick;

public class MatronAuthInfoActivity extends BaseStateLoadingActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id_card)
    TextView tvIdCard;
    @BindView(R.id.img_front)
    ImageView imgFront;
    @BindView(R.id.img_back)
    ImageView imgBack;

    /**
     * Stays null until a load succeeds, and onViewClicked relies on that to ignore early taps.
     */
    private MatronAuthInfoEntity authInfo;

    @Override
    protected void loadData() {
        NetService.getInstance().matronAuthInfo().compose(bindLifeCycle()).subscribe(new CustomApiCallback<MatronAuthInfoEntity>() {
            @Override
            protected void onResultError(ApiException ex) {
                showToast(ex.getDisplayMessage());
                loadingComplete(3);
            }

            @Override
            protected void onResultNext(MatronAuthInfoEntity data) {
                authInfo = data;
                // The name and the ID number both pass through CommonUtil helpers before they are
                // displayed, rather than being shown as the raw values.
                tvName.setText(CommonUtil.getNoneNullStr(data.getName()));
                tvIdCard.setText(CommonUtil.getHideIdCard(data.getIdCard()));
                // The same URLs are read again from authInfo when an image is tapped, so the
                // preview matches the loaded picture.
                GlideUtils.loadImage(MatronAuthInfoActivity.this, data.getFront(), true, imgFront);
                GlideUtils.loadImage(MatronAuthInfoActivity.this, data.getBack(), true, imgBack);
                loadingComplete(0);
            }
        });
    }

    @OnClick({R.id.img_front, R.id.img_back})
    public void onViewClicked(View view) {
        // A missing record or a quick repeat tap ends the handler before any preview opens.
        if (authInfo == null || beFastClick()) return;
        switch (view.getId()) {
            case R.id.img_back:
                // Each image previews its own URL, and the tapped view is passed along with it.
                PictureSelectorUtil.showPicturePreviewSingle(this, authInfo.getBack(), view);
                break;
            case R.id.img_front:
                PictureSelectorUtil.showPicturePreviewSingle(this, authInfo.getFront(), view);
                break;
        }
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_matron_auth_info;
    }

    @Override
    protected String getTitleText() {
        return "认证信息";
    }
}
