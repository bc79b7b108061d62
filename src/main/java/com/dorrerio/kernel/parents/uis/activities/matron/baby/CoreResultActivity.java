/*
 * Shows the result of one core-ability evaluation, picked by the "value_1" intent extra. onRefresh
 * fetches a KernelResultEntity, and UpdateUi fills the header, the horizontal score list, the
 * radar, bar and line charts, and a tab strip whose selection redraws tabLineChart. When share
 * info is present, a fresh WebView in flLayout then loads the share link. rsp is set only in
 * onResultNext and is read by both adapters, refreshchart and the click handlers. Picking a new
 * cover returns with request code 4001, which starts another fetch.
 */
package com.dorrerio.kernel.parents.uis.activities.matron.baby;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.entities.KernelResultEntity;
import com.dorrerio.kernel.parents.entities.TabEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.dialogs.NormalMoreDialog;
import com.dorrerio.kernel.parents.uis.dialogs.NormalShareDialog;
import com.dorrerio.kernel.parents.uis.widgets.CustomHorizontalBarChart;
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
import java.util.Collections;
import java.util.List;

/**
 * 核心智能评测数据结果
 */
public class CoreResultActivity extends BaseStateRefreshingActivity {

    LinearLayout llHeader;
    ImageView imgHead;
    TextView tvMonthage;
    TextView tvShare;

    TextView tvMonth;
    TextView tvTime;
    RecyclerView rvView;
    RadarChart radarChart;
    HorizontalBarChart barHorizontalChart;
    CustomHorizontalBarChart chbc;
    LineChart lineChart;
    RecyclerView rvTab;
    LineChart tabLineChart;
    ImageView ivCover;
    ImageView ivAddCover;
    ImageView ivEndCover;
    TextView tvTitle1;
    TextView tvTitleRadar1;
    TextView tvTitle3;
    TextView preVRight;
    FrameLayout flLayout;

    /**
     * Evaluation id, set only in getTitleText (0 when the extra is absent); sent to kernelResult
     * and passed on to CoverCoreChooseActivity.
     */
    private long kernelId;

    /**
     * Last successful response; null until the first fetch succeeds and replaced on every later
     * one.
     */
    private KernelResultEntity rsp;

    private MultiItemTypeAdapter<KernelResultEntity.EvaluationBean> adapter;
    /**
     * Rows for rvView in a fixed order: the physiological month-age row first, then each
     * evaluation, then the IQ row last; the list adapter's convert depends on this order.
     */
    private List<KernelResultEntity.EvaluationBean> list = new ArrayList<>();
    private MultiItemTypeAdapter<TabEntity> mAdapter;
    /**
     * One tab per ReviewState value; the selected tab is the one whose isExit is true.
     */
    protected List<TabEntity> mItems = new ArrayList<>();

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_core_result;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // Each RecyclerView gets its own horizontal LinearLayoutManager, because one layout
        // manager can be attached to only one RecyclerView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvView.setLayoutManager(layoutManager);
        adapter = getAdapter();
        rvView.setAdapter(adapter);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTab.setLayoutManager(layoutManager1);
        mAdapter = getTabAdapter();
        rvTab.setAdapter(mAdapter);
        // Clears the flag on every tab, sets it on the tapped one, and rebinds all rows so the old
        // highlight goes away. Then it redraws tabLineChart for that position.
        mAdapter.setOnItemClickListener((view, holder, item, position) -> {
            TabEntity entity = (TabEntity) item;
            for (TabEntity entity1 : mItems) {
                entity1.setExit(false);
            }
            entity.setExit(true);
            mAdapter.notifyDataSetChanged();
            refreshchart(position);
        });

        tvTitle1.setText("1.核心智能评测数据结果");
        tvTitleRadar1.setText("2.核心能力分布雷达图");
        tvTitle3.setText("3.各项能力发育透视图");

        // Pull-to-refresh is disabled, so reloads only come from code, such as onActivityResult
        // after a cover change.
        mLayoutRefresh.setEnabled(false);
    }

    /**
     * Gives each load a new WebView filling flLayout; any previous instance is detached from the
     * layout before it is destroyed.
     */
    protected void initWebView() {
        if (webView != null) {
            flLayout.removeView(webView);
            webView.destroy();
        }
        webView = new WebView(this);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Also drops any other child of flLayout, leaving the new WebView as its only child.
        flLayout.removeAllViews();
        flLayout.addView(webView);

        WebSettings localWebSettings = webView.getSettings();
        localWebSettings.setJavaScriptEnabled(true);

        localWebSettings.setAllowFileAccess(true);
        localWebSettings.setDomStorageEnabled(false);
        localWebSettings.setGeolocationEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // On any SSL error the load is cancelled rather than continued.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.e("测试", "====onPageFinished====");
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }
        });
    }

    protected void loadURL(String url) {
        // Loads only non-empty strings starting with "http", which also covers "https". Anything
        // else shows a toast and ends loading with state 1.
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            webView.loadUrl(url);
        } else {
            showToast("未获取到正确的加载地址");
            loadingComplete(1);
        }
    }

    /**
     * Binds a tab's title and drives both the selected state of tv_name and the indicator view
     * from isExit.
     */
    private MultiItemTypeAdapter<TabEntity> getTabAdapter() {
        return new BaseAdapter<TabEntity>(this, R.layout.item_tab_review_results, mItems) {
            @Override
            protected void convert(CommonHolder holder, final TabEntity entity, int position) {

                holder.setText(R.id.tv_name, entity.getTitle());
                holder.setSelected(R.id.tv_name, entity.isExit());
                holder.setVisibleFake(R.id.view, entity.isExit());
            }

        };
    }

    private MultiItemTypeAdapter<KernelResultEntity.EvaluationBean> getAdapter() {
        return new BaseAdapter<KernelResultEntity.EvaluationBean>(this, R.layout.item_core_item, list) {
            @Override
            protected void convert(CommonHolder holder, KernelResultEntity.EvaluationBean bean, int position) {
                // The last row shows rsp's IQ result instead of a month; other rows show a month
                // age followed by "月". With two evaluations the list has 4 rows: row 3 shows the
                // IQ, row 0 keeps its type text, and rows 1 and 2 map their type through
                // ReviewState.getAlias.
                if (list.size() - 1 == position) {
                    holder.setText(R.id.tv_monthage, bean.getType());
                    holder.setText(R.id.tv_month, String.format("%s", rsp.getIqResult()));
                } else {
                    String type = bean.getType();
                    if (position != 0) {
                        type = Constants.ReviewState.getAlias(type);
                    }
                    holder.setText(R.id.tv_monthage,type);
                    holder.setText(R.id.tv_month, String.format("%s月", bean.getKernelAge()));
                }

                // Hides the divider only on the final row.
                holder.setVisible(R.id.last_line, list.size() - 1 != position);
            }

        };
    }

    @Override
    public void onRefresh() {
        // Requests the result for kernelId, bound to the activity lifecycle, so the callbacks
        // follow this screen's lifetime.
        NetService.getInstance().kernelResult(kernelId)
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<KernelResultEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(KernelResultEntity data) {
                        // rsp must be assigned before UpdateUi, which reads it throughout.
                        rsp = data;
                        UpdateUi();
                        loadingComplete(0);

                        // Rebuilds and loads the WebView only when share info exists. The
                        // "&hideTitle=true" suffix starts with '&', so it forms a parameter only
                        // if the link already has a query string.
                        if (rsp.getShareInfo() != null) {
                            initWebView();
                            loadURL(rsp.getShareInfo().getShareLink() + "&hideTitle=true");
                            preVRight.setText("更多");
                        }
                    }
                });
    }

    /**
     * Sections whose data is null (babyInfo, evaluation, empty history) are skipped and keep what
     * they showed before; the cover section is always updated.
     */
    private void UpdateUi() {
        // Without a cover, the add icon shows and both cover images are hidden. With one, the icon
        // switches and the top and bottom covers are loaded.
        if (TextUtils.isEmpty(rsp.getCover())) {
            ivAddCover.setImageResource(R.drawable.ic_add_cover);
            ivCover.setVisibility(View.GONE);
            ivEndCover.setVisibility(View.GONE);
        } else {
            ivAddCover.setImageResource(R.drawable.ic_switch_cover);
            GlideUtils.loadImage(this,rsp.getCover(),true, ivCover);
            GlideUtils.loadImage(this,rsp.getCoverBottom(),true, ivEndCover);
            ivCover.setVisibility(View.VISIBLE);
            ivEndCover.setVisibility(View.VISIBLE);
        }

        KernelResultEntity.BabyInfoBean babyInfo = rsp.getBabyInfo();
        if (babyInfo != null) {
            GlideUtils.loadAvatarImage(this, rsp.getBabyInfo().getBabyPhoto(), imgHead);
            tvMonthage.setText(CommonUtil.getNoneNullStr(babyInfo.getBabyName()));
            // Both the month age and the date text are derived from the baby's birthday.
            tvMonth.setText(String.format("月龄：%s", TimeUtil.getMonth(babyInfo.getBabyBirthday())));
            tvTime.setText(String.format("时间：%s", TimeUtil.getYMdTimeText(babyInfo.getBabyBirthday())));
        }

        List<KernelResultEntity.EvaluationBean> histories = rsp.getEvaluation();

        if (histories != null) {
            // Both synthetic rows use rsp's month age; the evaluations sit between them in the
            // order received.
            list.clear();
            list.add(new KernelResultEntity.EvaluationBean(rsp.getMonthAge(),"生理月龄"));
            list.addAll(histories);
            list.add(new KernelResultEntity.EvaluationBean(rsp.getMonthAge(),"智商"));
            adapter.notifyDataSetChanged();

            // The reversal runs after list was filled, so the rows keep the received order while
            // the radar and bar charts get it reversed.
            Collections.reverse(histories);
            BabyAbilityChartUtils.getInstance().updateCoreRadarChart(radarChart, histories, rsp.getMonthAge());
            // Redraws the bar chart when there are evaluations or when it has never held data;
            // only an empty list on a chart that already has data clears its values instead.
            if (CommonUtil.isNotEmpty(histories) || barHorizontalChart.getData() == null) {
                BabyAbilityChartUtils.getInstance().updateCoretBarChart(barHorizontalChart, histories, rsp.getMonthAge());
            } else {
                barHorizontalChart.clearValues();
            }

            // chbc is redrawn every time from the same reversed list, with no empty check.
            BabyAbilityChartUtils.getInstance().updateCoretBarChart(chbc, histories, rsp.getMonthAge());
        }

        // Rebuilds the tabs only when history is non-empty, preselecting the category whose alias
        // is "大运动"; refreshchart(0) then draws the tab at position 0.
        if (CommonUtil.isNotEmpty(rsp.getHistory())) {
            mItems.clear();
            Constants.ReviewState[] categories = Constants.ReviewState.values();
            for (Constants.ReviewState category : categories) {
                if (category.getAlias().equals("大运动")) {
                    mItems.add(new TabEntity(category.getAlias(),true,category.name()));
                }else {
                    mItems.add(new TabEntity(category.getAlias(),false,category.name()));
                }
            }
            mAdapter.notifyDataSetChanged();
            refreshchart(0);
            // lineChart shows the whole history, passing false where refreshchart passes true.
            BabyAbilityChartUtils.getInstance().updateCoretLineChart(lineChart, rsp.getHistory(), false);
        }
    }

    /**
     * Click handler shared by the four views wired in CoreResultActivity_ViewBinding; beFastClick
     * drops rapid repeats.
     */
    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_back_home:
                // Closes the activities named to ActivityUtil, then this one.
                ActivityUtil.finishAllThis("AddReviewActivity", "AddExplainActivity");
                this.finish();
                break;
            case R.id.tv_share:
                // Sharing needs share info; without it the tap does nothing.
                if (rsp.getShareInfo() == null) {
                    return;
                }

                BaseSharePramsProvider provider = new BaseSharePramsProvider<>(this);
                provider.setShareEntity(rsp.getShareInfo());
                new NormalShareDialog(this, provider).show();
                break;
            case R.id.iv_add_cover:
                // Passes kernelId under "value_1" and uses request code 4001, which
                // onActivityResult matches to trigger a reload.
                Bundle bundle = new Bundle();
                bundle.putLong("value_1", kernelId);
                startActivityForResult(CoverCoreChooseActivity.class, 4001, bundle);
                break;
            case R.id.pre_v_right:
                NormalMoreDialog dialog = new NormalMoreDialog(this);
                // Position 0 shares the same way as tv_share; any other position opens cover
                // selection the same way as iv_add_cover.
                dialog.setOnShareDismissListener(new NormalMoreDialog.OnDismissListener() {
                    @Override
                    public void onDismiss(int position) {
                        if (position == 0) {
                            if (rsp.getShareInfo() == null) {
                                return;
                            }

                            BaseSharePramsProvider provider = new BaseSharePramsProvider<>(CoreResultActivity.this);
                            provider.setShareEntity(rsp.getShareInfo());
                            new NormalShareDialog(CoreResultActivity.this, provider).show();
                        }else {
                            Bundle bundle = new Bundle();
                            bundle.putLong("value_1", kernelId);
                            startActivityForResult(CoverCoreChooseActivity.class, 4001, bundle);
                        }
                    }
                });
                dialog.show();


                break;

        }
    }

    @Override
    protected String getTitleText() {
        // kernelId is read here as a side effect of supplying the title.
        this.kernelId = getIntent().getLongExtra("value_1", 0);
        return "核心能力月龄测评结果";
    }


    private void refreshchart(int position) {
        // Passes the selected tab's type, the ReviewState constant name stored in TabEntity, to
        // rsp.getHistorys; position must be within mItems.
        BabyAbilityChartUtils.getInstance().updateCoretLineChart(tabLineChart, rsp.getHistorys(mItems.get(position).getType()), true);
    }


    /**
     * Null before the first load and after onDestroy; initWebView and onDestroy both detach it
     * from flLayout before destroying it.
     */
    private WebView webView;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only after a successful cover choice (code 4001 with RESULT_OK); a cancelled
        // choice leaves the screen as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == 4001) {
                onRefresh();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches and destroys the WebView before super.onDestroy, and nulls the field so it
        // cannot be reused.
        if (webView != null) {
            flLayout.removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
