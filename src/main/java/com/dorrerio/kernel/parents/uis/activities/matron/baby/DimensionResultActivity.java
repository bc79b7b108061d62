/*
 * Shows one ability evaluation result: the baby, the score of each part, a comparison with the
 * earlier evaluation, a radar chart of all parts, the history line of one chosen part, the
 * conclusion, the matron's remark, the covers and the share page of the report. init builds three
 * adapters over the shared parts and tabs lists. onRefresh fetches the result by the id read in
 * getTitleText, and updateUi refills those lists, the charts and the views from it. Submitting a
 * remark or confirming a cover both lead back to onRefresh, so every change shows through a full
 * reload. The share page sits in a WebView that is rebuilt on each load and destroyed with the
 * activity.
 */
package com.dorrerio.kernel.parents.uis.activities.matron.baby;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.google.gson.JsonElement;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.AbilityResultEntity;
import com.dorrerio.kernel.parents.entities.TabEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.dialogs.NormalMoreDialog;
import com.dorrerio.kernel.parents.uis.dialogs.NormalShareDialog;
import com.dorrerio.kernel.parents.utils.BabyAbilityChartUtils;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.ActivityUtil;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.GlideUtils;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;
import com.product.library.social.BaseSharePramsProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 发育能力测验结果 (ability / "dimension" evaluation result). "value_1" is the ability result id.
 * Shows the baby, the score of each part, the radar of all parts, the history of the chosen part,
 * the conclusion, the matron's remark (editable until one is submitted), the covers, and the share
 * page of the result.
 */
public class DimensionResultActivity extends BaseStateRefreshingActivity {

    /**
     * Assigned by DimensionResultActivity_ViewBinding.
     */
    LinearLayout llHeader;
    ImageView imgHead;
    TextView tvMonthage;
    TextView tvShare;
    TextView tvMonth;
    TextView tvTime;
    RecyclerView rvView;
    RecyclerView rvEvaluation;
    RadarChart radarChart;
    TextView tvConclusion;
    EditText etTitle;
    TextView tvLength;
    FrameLayout flEditRemark;
    TextView tvRemarkName;
    TextView tvRemarkContent;
    TextView tvSubmit;
    RecyclerView rvTab;
    LineChart lineChart;
    View root;
    ImageView ivCover;
    ImageView ivAddCover;
    ImageView ivEndCover;
    LinearLayout llTodo;
    TextView tvTitle1;
    TextView tvTitleRadar1;
    TextView preVRight;
    FrameLayout flLayout;

    /**
     * Request code of the cover chooser; only a RESULT_OK with this code reloads.
     */
    private static final int REQUEST_COVER = 4001;
    /**
     * Longest remark allowed; the counter shows this limit and submitRemark enforces it.
     */
    private static final int REMARK_MAX = 500;

    /**
     * 0 when the intent has no "value_1"; it is used for the fetch, the remark and the cover
     * chooser.
     */
    private long abilityId;
    /**
     * The last loaded result; it stays null until the first successful load.
     */
    private AbilityResultEntity rsp;
    private WebView webView;

    /**
     * scoreAdapter and compareAdapter both render this same list, so to update them, clear it,
     * refill it and notify both.
     */
    private final List<AbilityResultEntity.EvaluationBean> parts = new ArrayList<>();
    /**
     * Holds one tab per part in the same order as parts, so a tab's position is the part's index
     * for showHistory.
     */
    private final List<TabEntity> tabs = new ArrayList<>();
    private MultiItemTypeAdapter<AbilityResultEntity.EvaluationBean> scoreAdapter;
    private MultiItemTypeAdapter<AbilityResultEntity.EvaluationBean> compareAdapter;
    private MultiItemTypeAdapter<TabEntity> tabAdapter;

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_dimension_result;
    }

    @Override
    protected String getTitleText() {
        abilityId = getIntent().getLongExtra("value_1", 0);
        return "发育能力测验结果";
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvTitle1.setText("1.发育能力测验结果");
        tvTitleRadar1.setText("2.各能力分布雷达图");
        tvRemarkName.setText("育婴师评语");

        rvView.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows the part's name and its score over its total, for example a score of 18
        // of 20 shows "18/20".
        scoreAdapter = new BaseAdapter<AbilityResultEntity.EvaluationBean>(this, R.layout.item_core_item, parts) {
            @Override
            protected void convert(CommonHolder holder, AbilityResultEntity.EvaluationBean bean, int position) {
                holder.setText(R.id.tv_monthage, CommonUtil.getNoneNullStr(bean.getPartName()));
                holder.setText(R.id.tv_month, String.format("%s/%s", formatScore(bean.getScore()), formatScore(bean.getTotal())));
                // The divider is hidden under the last row only.
                holder.setVisible(R.id.last_line, parts.size() - 1 != position);
            }
        };
        rvView.setAdapter(scoreAdapter);

        // Each part against its latest earlier evaluation, as shares of the part's total.
        rvEvaluation.setLayoutManager(new LinearLayoutManager(this));
        compareAdapter = new BaseAdapter<AbilityResultEntity.EvaluationBean>(this, R.layout.item_core_item, parts) {
            @Override
            protected void convert(CommonHolder holder, AbilityResultEntity.EvaluationBean bean, int position) {
                holder.setText(R.id.tv_monthage, CommonUtil.getNoneNullStr(bean.getPartName()));
                // A total of 0 shows 0% instead of dividing by it.
                String now = percent(bean.getTotal() == 0 ? 0 : bean.getScore() / bean.getTotal());
                // Before any result is loaded, the month age passed is 0. A null earlier score
                // shows only "本次" with the current share.
                Float last = bean.getLastTestScore(rsp == null ? 0 : rsp.getMonthAge());
                holder.setText(R.id.tv_month, last == null ? String.format("本次 %s", now)
                        : String.format("上次 %s  本次 %s", percent(last), now));
                holder.setVisible(R.id.last_line, parts.size() - 1 != position);
            }
        };
        rvEvaluation.setAdapter(compareAdapter);

        LinearLayoutManager tabManager = new LinearLayoutManager(this);
        tabManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTab.setLayoutManager(tabManager);
        // The tab's "exit" flag marks it as chosen: its text is shown as selected, and its
        // indicator view follows the same flag.
        tabAdapter = new BaseAdapter<TabEntity>(this, R.layout.item_tab_review_results, tabs) {
            @Override
            protected void convert(CommonHolder holder, TabEntity entity, int position) {
                holder.setText(R.id.tv_name, entity.getTitle());
                holder.setSelected(R.id.tv_name, entity.isExit());
                holder.setVisibleFake(R.id.view, entity.isExit());
            }
        };
        rvTab.setAdapter(tabAdapter);
        // One part is marked at a time; the line chart shows that part's history.
        tabAdapter.setOnItemClickListener((view, holder, item, position) -> {
            // Every flag is cleared before one is set, so exactly one tab stays marked.
            for (TabEntity tab : tabs) {
                tab.setExit(false);
            }
            tabs.get(position).setExit(true);
            tabAdapter.notifyDataSetChanged();
            showHistory(position);
        });

        // The counter starts at "0/500" and after each edit shows the current length, for example
        // "12/500".
        tvLength.setText(String.format("0/%s", REMARK_MAX));
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvLength.setText(String.format("%s/%s", s.length(), REMARK_MAX));
            }
        });
        // Pull-to-refresh is off; in this class, reloads come from the remark submit and the cover
        // result calling onRefresh.
        mLayoutRefresh.setEnabled(false);
    }

    @Override
    public void onRefresh() {
        NetService.getInstance().abilityResult(abilityId)
                .compose(this.<AbilityResultEntity>bindLifeCycle())
                .subscribe(new CustomApiCallback<AbilityResultEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(AbilityResultEntity data) {
                        // A null body shows the empty state and leaves any earlier result in rsp.
                        if (data == null) {
                            loadingComplete(1);
                            return;
                        }
                        rsp = data;
                        updateUi();
                        loadingComplete(0);
                    }
                });
    }

    private void updateUi() {
        AbilityResultEntity.BabyInfoBean babyInfo = rsp.getBabyInfo();
        // Without baby info, the avatar, name and birthday keep whatever they showed before.
        if (babyInfo != null) {
            GlideUtils.loadAvatarImage(this, babyInfo.getBabyPhoto(), imgHead);
            tvMonthage.setText(CommonUtil.getNoneNullStr(babyInfo.getBabyName()));
            tvTime.setText(String.format("生日：%s", TimeUtil.getYMdTimeText(babyInfo.getBabyBirthday())));
        }
        tvMonth.setText(String.format("测评月龄：%s个月", rsp.getMonthAge()));

        // No cover yet shows the add icon only; with one, both cover images and the switch icon.
        if (TextUtils.isEmpty(rsp.getCover())) {
            ivAddCover.setImageResource(R.drawable.ic_add_cover);
            ivCover.setVisibility(View.GONE);
            ivEndCover.setVisibility(View.GONE);
        } else {
            ivAddCover.setImageResource(R.drawable.ic_switch_cover);
            GlideUtils.loadImage(this, rsp.getCover(), true, ivCover);
            GlideUtils.loadImage(this, rsp.getCoverBottom(), true, ivEndCover);
            ivCover.setVisibility(View.VISIBLE);
            ivEndCover.setVisibility(View.VISIBLE);
        }

        // Cleared even when the new result has no parts, so rows from an earlier load go away.
        parts.clear();
        if (CommonUtil.isNotEmpty(rsp.getEvaluation())) {
            parts.addAll(rsp.getEvaluation());
        }
        scoreAdapter.notifyDataSetChanged();
        compareAdapter.notifyDataSetChanged();
        // The radar chart is drawn from the same part list, with the result's month age passed
        // along.
        BabyAbilityChartUtils.getInstance().updatedimensionRadarChart(radarChart, parts, rsp.getMonthAge());

        tabs.clear();
        // The first tab starts selected, which matches the history that showHistory(0) draws
        // below; the third argument is the index as text.
        for (int i = 0; i < parts.size(); i++) {
            tabs.add(new TabEntity(CommonUtil.getNoneNullStr(parts.get(i).getPartName()), i == 0, String.valueOf(i)));
        }
        tabAdapter.notifyDataSetChanged();
        // With no parts, showHistory is not called, so the line chart keeps what it last showed.
        if (!parts.isEmpty()) {
            showHistory(0);
        }

        tvConclusion.setText(CommonUtil.getNoneNullStr(rsp.getEvaluateDetails()));

        // A submitted remark is only shown; without one the matron can write it.
        boolean hasRemark = !TextUtils.isEmpty(rsp.getRemark());
        tvRemarkContent.setText(CommonUtil.getNoneNullStr(rsp.getRemark()));
        tvRemarkContent.setVisibility(hasRemark ? View.VISIBLE : View.GONE);
        etTitle.setVisibility(hasRemark ? View.GONE : View.VISIBLE);
        tvLength.setVisibility(hasRemark ? View.GONE : View.VISIBLE);
        flEditRemark.setVisibility(hasRemark ? View.GONE : View.VISIBLE);
        tvSubmit.setVisibility(hasRemark ? View.GONE : View.VISIBLE);

        // Without share info, the "更多" label is blanked and onViewClicked ignores pre_v_right. A
        // link that does not start with "http" is not loaded and leaves the new WebView empty.
        if (rsp.getShareInfo() != null) {
            preVRight.setText("更多");
            initWebView();
            String link = rsp.getShareInfo().getShareLink();
            if (!TextUtils.isEmpty(link) && link.startsWith("http")) {
                webView.loadUrl(link + "&hideTitle=true");
            }
        } else {
            preVRight.setText("");
        }
    }

    private void showHistory(int position) {
        // Protects the tab clicks and the first call against an index outside the current parts.
        if (position < 0 || position >= parts.size()) {
            return;
        }
        List<AbilityResultEntity.EvaluationBean.HistoryScoreBean> history = parts.get(position).getHistoryScore();
        // A part with no history draws an empty chart instead of passing null.
        BabyAbilityChartUtils.getInstance().updateDimendiontLineChart(lineChart,
                history == null ? new ArrayList<AbilityResultEntity.EvaluationBean.HistoryScoreBean>() : history);
    }

    private void initWebView() {
        // The old WebView is removed and destroyed first, so reloads after a remark or cover
        // change do not stack views.
        releaseWebView();
        webView = new WebView(this);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        flLayout.removeAllViews();
        flLayout.addView(webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(false);
        // Every link the page follows loads in this same WebView; a page with an SSL error is
        // cancelled, not shown.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
    }

    /**
     * Whole values print without a decimal: 18.0 gives "18", and 18.5 gives "18.5".
     */
    private static String formatScore(float value) {
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }

    /**
     * Turns a share between 0 and 1 into a rounded percent: 0.5 gives "50%", and 0.333 gives 33.3,
     * which rounds to "33%". "%%" prints a literal percent sign.
     */
    private static String percent(float share) {
        return String.format("%s%%", Math.round(share * 100));
    }

    /**
     * Switches on the clicked view's id; any id not listed does nothing.
     */
    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_back_home:
                // Closes the evaluation flow screens that are still open, then this one.
                ActivityUtil.finishAllThis("AddReviewActivity", "AddExplainActivity");
                finish();
                break;
            case R.id.tv_share:
                share();
                break;
            case R.id.tv_submit:
                submitRemark();
                break;
            case R.id.iv_add_cover:
                chooseCover();
                break;
            case R.id.pre_v_right:
                // Before a successful load there is no share info, so the menu does not open.
                if (rsp == null || rsp.getShareInfo() == null) {
                    return;
                }
                NormalMoreDialog dialog = new NormalMoreDialog(this);
                // Position 0 shares, any other changes the cover.
                dialog.setOnShareDismissListener(position -> {
                    if (position == 0) {
                        share();
                    } else {
                        chooseCover();
                    }
                });
                dialog.show();
                break;
        }
    }

    private void share() {
        if (rsp == null || rsp.getShareInfo() == null) {
            return;
        }
        BaseSharePramsProvider provider = new BaseSharePramsProvider<>(this);
        provider.setShareEntity(rsp.getShareInfo());
        new NormalShareDialog(this, provider).show();
    }

    private void chooseCover() {
        Bundle bundle = new Bundle();
        // The chooser gets the ability id as "value_1"; no "value_2" flag is set here.
        bundle.putLong("value_1", abilityId);
        startActivityForResult(CoverChooseActivity.class, REQUEST_COVER, bundle);
    }

    private void submitRemark() {
        // An empty remark, or one longer than 500 characters, is rejected before any request; for
        // example, 501 characters shows "评语不能超过500字".
        String content = CommonUtil.getEditText(etTitle);
        if (TextUtils.isEmpty(content)) {
            showToast("请输入评语");
            return;
        }
        if (content.length() > REMARK_MAX) {
            showToast(String.format("评语不能超过%s字", REMARK_MAX));
            return;
        }
        showProgressDialog(R.string.wait);
        // The button stays disabled while the request runs, so repeated taps do not send the
        // remark twice; both outcomes enable it again.
        tvSubmit.setEnabled(false);
        // NetApi sends the id as "kernelId"; it is this result's id.
        NetService.getInstance().submitRemark(content, abilityId)
                .compose(this.<JsonElement>bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        tvSubmit.setEnabled(true);
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(JsonElement data) {
                        hideProgress();
                        tvSubmit.setEnabled(true);
                        showToast("提交成功");
                        // The box is cleared and the result reloaded; if the reloaded result
                        // carries the remark, updateUi hides the editor and shows the text.
                        etTitle.setText("");
                        onRefresh();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_COVER) {
            onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is released before the base teardown.
        releaseWebView();
        super.onDestroy();
    }

    /**
     * Does nothing when no WebView exists, so both initWebView and onDestroy can call it.
     */
    private void releaseWebView() {
        if (webView != null) {
            flLayout.removeView(webView);
            webView.destroy();
            webView = null;
        }
    }
}
