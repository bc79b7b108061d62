/*
 * Lets the user compose and publish a post with text, a post type, a visibility choice and up to
 * six images or videos. Type and visibility come back from TypeSelectorActivity and are kept as
 * view tags. On submit, isComplete validates the inputs, then either uploads the local files first
 * through NetService (results arrive in uploadSuccess or uploadFailed) or publishes directly.
 * publishRequest sends the merged media list and opens the detail screen for the new post. Video
 * playback follows the activity lifecycle through Jzvd.
 */
package com.dorrerio.kernel.parents.uis.activities.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.entities.DynamicIdEntity;
import com.dorrerio.kernel.parents.nets.AliUpload;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.Net;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.adapters.BaseAdapterWithHF;
import com.dorrerio.kernel.parents.uis.adapters.UploadImageAdapter;
import com.dorrerio.kernel.parents.uis.widgets.FullyGridLayoutManager;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.DealScrollRecyclerView;
import com.dorrerio.kernel.parents.utils.PictureSelectorUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DynamicPublishActivity extends BaseSwipeBackActivity implements BaseAdapterWithHF.OnItemClickListener<Object>, AliUpload.OnUploadCompletedListener {

    @BindView(R.id.rv_images)
    RecyclerView rvImages;
    @BindView(R.id.ed_content)
    EditText edContent;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.tv_view_type)
    TextView tvViewType;
    @BindView(R.id.ll_view_type)
    LinearLayout llViewType;
    @BindView(R.id.tv_pic_number)
    TextView tvPicNumber;
    @BindView(R.id.tv_length)
    TextView tvLength;
    /**
     * Holds the picked media in display order; entries may be local paths, http URLs or empty
     * strings, capped at 6 in initViews.
     */
    private UploadImageAdapter uploadAdapter;
    /**
     * Taken from the launching intent's "value_1" extra and passed unchanged as the last argument
     * of dynamicAdd; null when the extra is absent.
     */
    private String matronTargetBabyCode;

    @Override
    protected String getTitleText() {
        matronTargetBabyCode = getIntent().getStringExtra("value_1");
        return "发布动态";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // For the matron role the visibility is fixed to "ALL" and its row hidden, so the
        // visibility check in isComplete still passes without a selection.
        if (Constants.RoleCodeType.beMatron(Net.getInstance().getUserRole())) {
            tvViewType.setTag("ALL");
            llViewType.setVisibility(View.GONE);
        }
        uploadAdapter = new UploadImageAdapter(this);
        // The cap of 6 matches the "%s/6" counter text; the grid shows 3 columns.
        uploadAdapter.setMaxCount(6);
        DealScrollRecyclerView.getInstance().dealAdapter(uploadAdapter, rvImages, new FullyGridLayoutManager(this, 3));
        uploadAdapter.setOnItemClickListener(this);
    }


    @Override
    public void uploadSuccess(List<String> datas) {
        List<String> temps = new ArrayList<>();
        int order = 0;
        for (Object data : uploadAdapter.getDatas()) {
            String temp = data.toString();
            if (TextUtils.isEmpty(temp) || temp.startsWith("http")) {
                temps.add(temp);
            } else {
                temps.add(datas.get(order++));
            }
        }
        publishRequest(NetService.getInstance().getUploadResultString(temps));
    }

    @Override
    public void uploadFailed(ApiException e) {
        // Closes the dialog opened in isComplete; the submit button has not been disabled yet, so
        // it needs no re-enabling here.
        hideProgress();
        showToast(e.getDisplayMessage());
    }

    @Override
    public void onItemClick(View view, int position, Object data, BaseAdapterWithHF<Object> adapter) {
        // Drops rapid repeated taps so an item is not deleted twice and the picker is not opened
        // twice.
        if (beFastClick()) {
            return;
        }
        if (view.getId() == R.id.img_delete) {
            uploadAdapter.deleteItemData(data);
            tvPicNumber.setText(String.format("%s/6", uploadAdapter.getItemRealCount()));
        } else {
            // Positions past the real items are footer cells, that is the add button; the picker
            // gets only the free slots, e.g. 6 max with 4 picked allows 2.
            if (position >= uploadAdapter.getItemCount() - uploadAdapter.getFooterCount()) {
                showPictureSelector(uploadAdapter.getMaxCount() - uploadAdapter.getItemRealCount());
            }
        }
    }


    private void showPictureSelector(int count) {
        PictureSelectorUtil.showVideoAndImageSelectorMultiple(this, count, true, new RxBusResultDisposable<ImageMultipleResultEvent>() {
            @Override
            protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                ArrayList<String> images = PictureSelectorUtil.convertMultipleResultToPath(imageMultipleResultEvent);
                // An empty pick leaves both the adapter and the counter unchanged.
                if (images.size() > 0) {
                    uploadAdapter.addDatas(images);
                    tvPicNumber.setText(String.format("%s/6", uploadAdapter.getDatas().size()));
                }
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_dynamic_publish;
    }


    /**
     * Checks content, type, visibility and at least one media item in that order; the first
     * failure shows a prompt and stops. If any entry is still a local file, the upload runs first
     * and publishing continues in uploadSuccess; otherwise all entries are already remote and are
     * published at once.
     */
    private void isComplete() {

        if (CommonUtil.editTextIsEmpty(edContent)) {
            showToast("请输入发布内容");
            return;
        }
        if (tvType.getTag() == null) {
            showToast("请选择动态类型");
            return;
        }
        if (tvViewType.getTag() == null) {
            showToast("请选择谁可以看");
            return;
        }

        if (uploadAdapter.getItemRealCount() > 0) {

            List<File> files = uploadAdapter.getUploadDatas();
            if (files.size() > 0) {
                showProgressDialog(getString(R.string.wait));
                NetService.getInstance().uploadFilesByAli(this, files, this);
            } else {
                publishRequest(NetService.getInstance().getUploadResultString(uploadAdapter.getAllDatas()));
            }
        } else {
            showToast("请选择图片");
        }
    }

    /**
     * 发布动态接口
     */
    private void publishRequest(String images) {
        // Submit stays disabled until the request answers, which blocks duplicate posts; both
        // callbacks turn it back on.
        showProgressDialog(getString(R.string.wait));
        tvSubmit.setEnabled(false);
        // The llType tag is the video flag from the type picker; a missing tag counts as false.
        // The type code fills exactly one of the two type arguments of dynamicAdd: the first for
        // normal posts, the second for video posts.
        boolean isVideoType = llType.getTag() != null && (boolean) llType.getTag();
        String type = (String) tvType.getTag();
        NetService.getInstance().dynamicAdd(CommonUtil.getEditText(edContent), images,
                isVideoType ? null : type, isVideoType ? type : null, (String) tvViewType.getTag(), matronTargetBabyCode)
                .compose(bindLifeCycle()).subscribe(new CustomApiCallback<DynamicIdEntity>() {
            @Override
            protected void onResultError(ApiException ex) {
                tvSubmit.setEnabled(true);
                hideProgress();
                showToast(ex.getDisplayMessage());
            }

            @Override
            public void onResultNext(DynamicIdEntity data) {
                tvSubmit.setEnabled(true);
                showToast("发布成功");
                hideProgress();
                Bundle bundle = new Bundle();
                bundle.putLong("value_1", data.getDynamicId());
                startActivity(DynamicDetailActivity.class, bundle);
                setResult(RESULT_OK);
                finish();
            }
        });
    }


    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @OnClick({R.id.ll_type, R.id.ll_view_type, R.id.tv_clear, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_type:

                Bundle typeBundle = new Bundle();
                // The boolean tells TypeSelectorActivity which list to offer, true for post type
                // and false for visibility; request codes 1 and 2 route the answer in
                // onActivityResult.
                typeBundle.putBoolean("value_1", true);
                startActivityForResult(TypeSelectorActivity.class, 1, typeBundle);
                break;
            case R.id.ll_view_type:
                Bundle viewTypeBundle = new Bundle();
                viewTypeBundle.putBoolean("value_1", false);
                startActivityForResult(TypeSelectorActivity.class, 2, viewTypeBundle);
                break;
            case R.id.tv_clear:
                finish();
                break;
            case R.id.tv_submit:
                isComplete();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data leave the current selections unchanged.
        if (RESULT_OK == resultCode) {
            if (data != null) {
                switch (requestCode) {
                    case 1:
                        // "value_1" is the code sent to the server, "value_2" the label shown, and
                        // "value_3" marks a video type, which publishRequest reads from the llType
                        // tag.
                        tvType.setTag(data.getStringExtra("value_1"));
                        llType.setTag(data.getBooleanExtra("value_3", false));
                        tvType.setText(data.getStringExtra("value_2"));

                        break;
                    case 2:
                        tvViewType.setTag(data.getStringExtra("value_1"));
                        tvViewType.setText(data.getStringExtra("value_2"));
                        break;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When the player consumes back, for example to leave full screen, the activity stays
        // open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases any players before the activity goes away.
        Jzvd.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes and pauses video playback together with the activity.
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {
        JzvdStd.goOnPlayOnPause();
        super.onPause();
    }

}
