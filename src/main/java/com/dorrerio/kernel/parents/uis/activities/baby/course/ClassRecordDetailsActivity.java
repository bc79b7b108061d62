/*
 * Shows the details of one record, either a use of class hours or a renewal payment, in a shared
 * layout. getTitleText reads the record type and id from the intent. initViews picks the icon,
 * labels and bottom row from the type, and onRefresh requests the matching detail and writes it
 * into the same rows. Only a type equal to Constants.CourseType.COURSE.name() takes the class-hour
 * path; any other value takes the payment path.
 */
package com.dorrerio.kernel.parents.uis.activities.baby.course;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.entities.CourseDetailsEntity;
import com.dorrerio.kernel.parents.entities.RenewDetailsEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.TimeUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

public class ClassRecordDetailsActivity extends BaseStateRefreshingActivity {
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_title_price)
    TextView tvTitlePrice;
    @BindView(R.id.tv_title_instructions)
    TextView tvTitleInstructions;
    @BindView(R.id.tv_t1)
    TextView tvT1;
    @BindView(R.id.tv_introduce1)
    TextView tvIntroduce1;
    @BindView(R.id.tv_t2)
    TextView tvT2;
    @BindView(R.id.tv_introduc2)
    TextView tvIntroduce2;
    @BindView(R.id.tv_t3)
    TextView tvT3;
    @BindView(R.id.tv_introduce3)
    TextView tvIntroduce3;
    @BindView(R.id.tv_t4)
    TextView tvT4;
    @BindView(R.id.tv_introduce4)
    TextView tvIntroduce4;
    @BindView(R.id.tv_introduce5)
    TextView tvIntroduce5;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Record type from value_1; it must be non-null, because initViews and onRefresh call equals
     * on it.
     */
    private String type;
    /**
     * Record id from value_2, or 0 when the extra is absent.
     */
    private long id;

    @Override
    public int getContentViewId() {
        return R.layout.activity_class_record_details;
    }

    @Override
    protected String getTitleText() {
        // initViews and onRefresh read these fields, so both rely on this method having run before
        // them.
        type = getIntent().getStringExtra("value_1");
        id = getIntent().getLongExtra("value_2", 0);
        return "记录详情";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // For example, "COURSE" takes this branch, while "CONTRACT" or any other string takes the
        // else branch.
        if (type.equals(Constants.CourseType.COURSE.name())) {
            ivImg.setImageResource(R.drawable.icon_courserecord);
            tvTitleInstructions.setText("消耗课时");
            tvT1.setText("课程名称：");
            tvT2.setText("上课时间：");
            tvT3.setText("消耗课时：");
            tvT4.setText("授课教师：");
            // The bottom row holds tvIntroduce5, which only the payment path fills, so it is
            // hidden for class-hour records.
            llBottom.setVisibility(View.GONE);
        } else {
            ivImg.setImageResource(R.drawable.icon_contractrecord);
            tvTitleInstructions.setText("支付金额");
            tvT1.setText("支付编号");
            tvT2.setText("支付时间");
            tvT3.setText("支付方式");
            tvT4.setText("签约类型");
            llBottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh() {
        // Class-hour records go to contractrecord, which calls courseDetails; all other types go
        // to courserecord, which calls renewDetails.
        if (type.equals(Constants.CourseType.COURSE.name())) {
            contractrecord();
        } else {
            courserecord();
        }
    }

    private void contractrecord() {
        NetService.getInstance().courseDetails(id).compose(this.<CourseDetailsEntity>bindLifeCycle()).subscribe(new CustomApiCallback<CourseDetailsEntity>() {
            @Override
            protected void onResultError(ApiException ex) {
                showToast(ex.getDisplayMessage());
                // On failure the rows keep the labels set in initViews and show no values.
                loadingComplete(3);
            }

            @Override
            protected void onResultNext(CourseDetailsEntity data) {
                // The number of class hours used appears twice: on its own as the headline, and
                // with a suffix in the third row.
                tvTitlePrice.setText(String.format("%s", data.getUseCourse()));
                tvIntroduce1.setText(data.getCourseName());
                tvIntroduce2.setText(TimeUtil.getAllTime(data.getClassTime()));
                tvIntroduce3.setText(String.format("%s 课时", data.getUseCourse()));
                tvIntroduce4.setText(data.getTeacherName());
                loadingComplete(0);
            }
        });
    }

    private void courserecord() {
        NetService.getInstance().renewDetails(id).compose(this.<RenewDetailsEntity>bindLifeCycle()).subscribe(new CustomApiCallback<RenewDetailsEntity>() {
            @Override
            protected void onResultError(ApiException ex) {
                showToast(ex.getDisplayMessage());
                loadingComplete(3);
            }

            @Override
            protected void onResultNext(RenewDetailsEntity data) {
                // The amount is formatted by CommonUtil.getTwoMoney and prefixed with the yen
                // sign.
                tvTitlePrice.setText(String.format("¥ %s", CommonUtil.getTwoMoney(data.getPayMoney())));
                tvIntroduce1.setText(data.getOrderSn());
                tvIntroduce2.setText(TimeUtil.getAllTime(data.getPayTime()));
                // Pay method and renewal state arrive as codes and are shown through the alias
                // lookups in Constants.
                tvIntroduce3.setText(Constants.PayWay.getAliasByName(data.getPayWay()));
                tvIntroduce4.setText(Constants.BabyCourseClassify.getAliasByValue(data.getRenewState()));
                // Fills the bottom row that initViews made visible for this path.
                tvIntroduce5.setText(TimeUtil.getAllTime(data.getRenewTime()));
                loadingComplete(0);
            }
        });
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void statusbarLightMode() {
        // Uses the primary colour, where the other screens here use white_normal.
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this, true);
    }
}
