/*
 * Shows a confirmation screen for one chosen review type and then forwards to the screen that runs
 * that review. getTitleText reads the banner bean and the review-type string from the intent
 * extras. initViews fills the avatar, name and age header from the bean and shows only the picture
 * blocks for that type. onViewClicked is wired to the start button by
 * AddExplainActivity_ViewBinding; it builds a Bundle with the baby's code and name, plus either a
 * month count or the raw birthday, and starts the matching activity. Type strings are always
 * compared against ReviewType enum names.
 */
package com.dorrerio.kernel.parents.uis.activities.matron.baby;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.entities.MatronHomepageBanner;
import com.dorrerio.kernel.parents.uis.widgets.ProportionFrameLayout;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.GlideUtils;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

public class AddExplainActivity extends BaseSwipeBackActivity {
    ProportionFrameLayout imgChild1;
    FrameLayout imgComprehensive;
    ProportionFrameLayout imgCore1;
    ProportionFrameLayout imgCore2;
    ProportionFrameLayout imgCore3;
    ProportionFrameLayout imgDimension1;
    ProportionFrameLayout imgDimension2;
    ProportionFrameLayout imgDimension3;
    ImageView imgHead;
    LinearLayout llMultidimensional;
    TextView tvBabyAge;
    TextView tvBabyName;
    TextView tvTypeName;
    /**
     * Supplies the photo, name, code and birthday used both by the header in initViews and by the
     * Bundle built in onViewClicked.
     */
    private MatronHomepageBanner bean;
    /**
     * Holds a ReviewType name such as "CORE". Any other value, including null, shows none of the
     * type-specific blocks, and onViewClicked sends it to BabyHealthRecordNewActivity.
     */
    private String reviewType;

    @Override
    protected String getTitleText() {
        // The extras are read here and kept in fields so initViews can use them. The keys
        // "value_1" and "value_2" match the Bundle that AddReviewActivity builds.
        bean = getIntent().getParcelableExtra("value_1");
        reviewType = getIntent().getStringExtra("value_2");
        return "测评确认";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Without a bean the header is left unfilled, but the visibility setup below still runs.
        if (bean != null) {
            GlideUtils.loadAvatarImage(this, bean.getBabyPhoto(), imgHead);
            tvTypeName.setText(Constants.ReviewType.getAlias(reviewType));
            tvBabyName.setText(String.format("宝宝：%s", bean.getBabyName()));
            tvBabyAge.setText(String.format("月龄：%s", TimeUtil.getMonth(bean.getBabyBirthday())));
        }

        // equals is called on the enum name rather than on reviewType, so a null type yields false
        // instead of throwing.
        boolean isDimension = Constants.ReviewType.DIMENSION.name().equals(reviewType);
        boolean isCore = Constants.ReviewType.CORE.name().equals(reviewType);
        boolean isChild = Constants.ReviewType.CHILD.name().equals(reviewType);
        boolean isComprehensive = Constants.ReviewType.COMPREHENSIVE.name().equals(reviewType);
        // Each block is VISIBLE for exactly one type and GONE otherwise. For example, "CORE" shows
        // the three core images and hides the multidimensional row and the dimension, child and
        // comprehensive blocks.
        llMultidimensional.setVisibility(isDimension ? View.VISIBLE : View.GONE);
        imgDimension1.setVisibility(isDimension ? View.VISIBLE : View.GONE);
        imgDimension2.setVisibility(isDimension ? View.VISIBLE : View.GONE);
        imgDimension3.setVisibility(isDimension ? View.VISIBLE : View.GONE);
        imgCore1.setVisibility(isCore ? View.VISIBLE : View.GONE);
        imgCore2.setVisibility(isCore ? View.VISIBLE : View.GONE);
        imgCore3.setVisibility(isCore ? View.VISIBLE : View.GONE);
        imgChild1.setVisibility(isChild ? View.VISIBLE : View.GONE);
        imgComprehensive.setVisibility(isComprehensive ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_add_explain;
    }

    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }
        // Key "value_1" carries the baby code and "value_3" the name. The type stored under
        // "value_2" depends on the destination: an int month count for dimension, core and the
        // default branch, and a long birthday for comprehensive.
        Bundle extras = new Bundle();
        extras.putString("value_1", bean.getBabyCode());
        extras.putString("value_3", bean.getBabyName());
        if (Constants.ReviewType.DIMENSION.name().equals(reviewType)) {
            extras.putInt("value_2", TimeUtil.getMonth(bean.getBabyBirthday()));
            startActivity(DimensionReviewActivity.class, extras);
        } else if (Constants.ReviewType.CORE.name().equals(reviewType)) {
            extras.putInt("value_2", TimeUtil.getMonth(bean.getBabyBirthday()));
            startActivity(CoreReviewActivity.class, extras);
        } else if (Constants.ReviewType.COMPREHENSIVE.name().equals(reviewType)) {
            // The comprehensive review receives the raw birthday value rather than the month count
            // the other branches compute.
            extras.putLong("value_2", bean.getBabyBirthday());
            startActivity(ComprehensiveReviewActivity.class, extras);
        } else {
            // CHILD and any unrecognised type both land here and open BabyHealthRecordNewActivity,
            // which reads value_1, value_2 and value_3 as code, months and name.
            extras.putInt("value_2", TimeUtil.getMonth(bean.getBabyBirthday()));
            startActivity(BabyHealthRecordNewActivity.class, extras);
        }
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this, true);
    }
}
