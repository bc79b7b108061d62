/*
 * Lets the user write a suggestion or, when started with value_1 false, a complaint with up to
 * three images, and submits it through addComplaint. For complaints, loadData fetches the campuses
 * and either fills in the single campus or lets the user pick one in BabyCampusListActivity, whose
 * answer returns through onActivityResult. Submitting runs isComplete. It either uploads files
 * through AliUpload first and continues in uploadSuccess, or goes straight to publishRequest. The
 * adapter's item list is the shared state: its local entries are swapped for upload results before
 * the request is built.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.google.gson.JsonElement;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.CampusListEntity;
import com.dorrerio.kernel.parents.nets.AliUpload;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.adapters.BaseAdapterWithHF;
import com.dorrerio.kernel.parents.uis.adapters.UploadImageAdapter;
import com.dorrerio.kernel.parents.uis.widgets.FullyGridLayoutManager;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.DealScrollRecyclerView;
import com.dorrerio.kernel.parents.utils.PictureSelectorUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateLoadingActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedBackActivity extends BaseStateLoadingActivity implements BaseAdapterWithHF.OnItemClickListener<Object>, AliUpload.OnUploadCompletedListener {

    @BindView(R.id.rv_images)
    RecyclerView rvImages;
    @BindView(R.id.ed_content)
    EditText edContent;
    @BindView(R.id.tv_length)
    TextView tvLength;
    @BindView(R.id.tv_pic_number)
    TextView tvPicNumber;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.tv_choose_shool)
    LinearLayout tvChooseShool;
    @BindView(R.id.tv_shool_name)
    TextView tvShoolName;
    @BindView(R.id.iv_more)
    ImageView ivMore;

    private UploadImageAdapter uploadAdapter;
    /**
     * Set in getTitleText from intent extra value_1, true when absent. True hides the campus row,
     * skips the campus request and leaves schoolId out of the request.
     */
    private boolean isAdvice;
    /**
     * Campuses are kept only when more than one exists, for passing to the chooser screen.
     */
    private List<CampusListEntity> list;
    /**
     * Campus id sent as schoolId for complaints. It stays 0 if the campus list comes back empty,
     * and becomes -1 if the chooser returns no id.
     */
    private long shoolId;

    @Override
    public int getContentViewId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected String getTitleText() {
        isAdvice = getIntent().getBooleanExtra("value_1", true);
        return isAdvice ? "新增建议" : "新增投诉";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvChooseShool.setVisibility(isAdvice ? View.GONE : View.VISIBLE);
        uploadAdapter = new UploadImageAdapter(this);
        // Three images at most, matching the three-column grid and the "/3" counters.
        uploadAdapter.setMaxCount(3);
        DealScrollRecyclerView.getInstance().dealAdapter(uploadAdapter, rvImages,
                new FullyGridLayoutManager(this, 3));
        uploadAdapter.setOnItemClickListener(this);
        edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the typed length against 300; for example, 42 characters gives "42/300".
                // The clear icon shows only while there is text.
                tvLength.setText(String.format("%s/300", editable.length()));
                imgDelete.setVisibility(editable.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    @Override
    protected void loadData() {
        if (!isAdvice) {
            NetService.getInstance().campusList()
                    .compose(bindLifeCycle())
                    .subscribe(new CustomApiCallback<List<CampusListEntity>>() {
                        @Override
                        protected void onResultError(ApiException ex) {
                            showToast(ex.getDisplayMessage());
                            // On failure the submit button stays hidden, so a complaint cannot be
                            // sent without campus data.
                            tvSubmit.setVisibility(View.GONE);
                            loadingComplete(3);
                        }

                        @Override
                        public void onResultNext(List<CampusListEntity> data) {
                            tvSubmit.setVisibility(View.VISIBLE);
                            // With several campuses, the list is kept and the chooser enabled. A
                            // single campus is filled in and locked, and an empty list leaves the
                            // name and id unset.
                            if (data.size() > 1) {
                                list = data;
                                tvChooseShool.setEnabled(true);
                                ivMore.setVisibility(View.VISIBLE);
                            } else if (!data.isEmpty()) {
                                tvShoolName.setText(data.get(0).getCampusName());
                                shoolId = data.get(0).getCampusId();
                                tvChooseShool.setEnabled(false);
                                ivMore.setVisibility(View.GONE);
                            }
                            loadingComplete(0);
                        }
                    });
        } else {
            loadingComplete(0);
        }
    }

    @Override
    public void uploadSuccess(List<String> results) {
        // Local paths are replaced, in order, by the uploaded results; remote urls are kept as they are
        List<String> list = new ArrayList<>();
        int i = 0;
        for (Object o : uploadAdapter.getDatas()) {
            String temp = o.toString();
            // Empty entries and entries starting with "http" pass through unchanged. i counts only
            // the other entries, which take the uploaded results in order: entries url, local,
            // local with results r1, r2 give url, r1, r2.
            if (TextUtils.isEmpty(temp) || temp.startsWith("http")) {
                list.add(temp);
            } else {
                list.add(results.get(i));
                i++;
            }
        }
        publishRequest(NetService.getInstance().getUploadResultString(list));
    }

    @Override
    public void uploadFailed(ApiException ex) {
        // The submit button is disabled only in publishRequest, so on this path just the dialog
        // needs closing.
        hideProgress();
        showToast(ex.getDisplayMessage());
    }

    @Override
    public void onItemClick(View view, int position, Object item, BaseAdapterWithHF<Object> adapter) {
        if (beFastClick()) {
            return;
        }
        // The delete icon inside an image cell removes that image and refreshes the count.
        if (view.getId() == R.id.img_delete) {
            uploadAdapter.deleteItemData(item);
            tvPicNumber.setText(String.format("上传图片(%s/3)", uploadAdapter.getItemRealCount()));
        } else if (position >= uploadAdapter.getItemCount() - uploadAdapter.getFooterCount()) {
            showPictureSelector(uploadAdapter.getMaxCount() - uploadAdapter.getItemRealCount());
        }
    }

    private void showPictureSelector(int maxCount) {
        PictureSelectorUtil.showVideoAndImageSelectorMultiple(this, maxCount,
                true, new RxBusResultDisposable<ImageMultipleResultEvent>() {
                    @Override
                    protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                        // Nothing is added when the selection yields no paths.
                        ArrayList<String> paths = PictureSelectorUtil.convertMultipleResultToPath(imageMultipleResultEvent);
                        if (paths.size() > 0) {
                            uploadAdapter.addDatas(paths);
                            tvPicNumber.setText(String.format("上传图片(%s/3)", uploadAdapter.getDatas().size()));
                        }
                    }
                });
    }

    @OnClick({R.id.img_delete, R.id.tv_submit, R.id.tv_choose_shool})
    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_delete:
                edContent.setText("");
                break;
            case R.id.tv_submit:
                isComplete();
                break;
            case R.id.tv_choose_shool:
                Bundle bundle = new Bundle();
                // The chooser gets the stored campus list and the current id, and replies under
                // request code 4001.
                bundle.putParcelableArrayList("value_1", (ArrayList<? extends Parcelable>) list);
                bundle.putLong("value_2", shoolId);
                startActivityForResult(BabyCampusListActivity.class, 4001, bundle);
                break;
        }
    }

    private void isComplete() {
        // The text is required; images are optional.
        if (CommonUtil.editTextIsEmpty(edContent)) {
            showToast("请输入问题描述");
            return;
        }
        List<File> uploadFiles;
        // Files from getUploadDatas are uploaded first, and the flow resumes in uploadSuccess or
        // stops in uploadFailed. When images exist but that list is empty, all entries are sent
        // directly; with no images, null leaves the images key out.
        if (uploadAdapter.getItemRealCount() > 0 && (uploadFiles = uploadAdapter.getUploadDatas()).size() > 0) {
            showProgressDialog(getString(R.string.wait));
            NetService.getInstance().uploadFilesByAli(this, uploadFiles, this);
        } else {
            if (uploadAdapter.getItemRealCount() > 0) {
                publishRequest(NetService.getInstance().getUploadResultString(uploadAdapter.getAllDatas()));
            } else {
                publishRequest(null);
            }
        }
    }

    private void publishRequest(String images) {
        showProgressDialog(getString(R.string.wait));
        // Submit stays disabled until the request ends, and both callbacks turn it back on.
        tvSubmit.setEnabled(false);
        Map<String, Object> param = new HashMap<>();
        param.put("content", CommonUtil.getEditText(edContent));
        if (!TextUtils.isEmpty(images)) {
            param.put("images", images);
        }
        // Complaints carry the campus id; suggestions send only content and any images.
        if (!isAdvice) {
            param.put("schoolId", shoolId);
        }
        NetService.getInstance().addComplaint(param)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        tvSubmit.setEnabled(true);
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    public void onResultNext(JsonElement data) {
                        tvSubmit.setEnabled(true);
                        showToast("提交成功");
                        hideProgress();
                        // RESULT_OK tells the calling screen that the submission succeeded.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4001 && resultCode == RESULT_OK) {
            // A missing id falls back to -1, and getNoneNullStr keeps the shown name non-null.
            shoolId = data.getLongExtra("value_1", -1);
            tvShoolName.setText(CommonUtil.getNoneNullStr(data.getStringExtra("value_2")));
        }
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this, true);
    }
}
