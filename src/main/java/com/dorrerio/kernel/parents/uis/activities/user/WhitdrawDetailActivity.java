/*
 * Shows the details of one withdrawal: amount, order number, times, masked phone number, a status
 * image and tip, and a timeline of progress entries. The id comes from the launching intent's
 * value_1 extra, which is read in getTitleText. onRefresh fetches the record for that id, fills
 * the header views and sets orderStatus. Only then does it refresh the timeline adapter, whose
 * first row shows orderStatus. A result with request code 4001 and RESULT_OK triggers a reload.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.entities.WithdrawEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.widgets.FullyLinearLayoutManager;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.DealScrollRecyclerView;
import com.dorrerio.kernel.parents.utils.StatusBarUtil;
import com.dorrerio.kernel.parents.utils.TimeUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.ArrayList;
import java.util.List;

public class WhitdrawDetailActivity extends BaseStateRefreshingActivity {


    TextView tvBalance;
    TextView tvTips;
    ImageView imgCover;
    TextView tvWithdrawBalance;
    TextView tvWithdrawCount;
    TextView tvCompleteTime;
    RecyclerView recyclerExpress;
    TextView tvWithdrawId;
    TextView tvCreateTime;
    FrameLayout headRoot;
    /**
     * Created by getExpressAdapter over withdrawInfos; onRefresh refills that list and then
     * notifies this adapter.
     */
    private MultiItemTypeAdapter<WithdrawEntity.WithdrawInfoBean> expressAdapter;
    private List<WithdrawEntity.WithdrawInfoBean> withdrawInfos = new ArrayList<>();
    /**
     * Read from the intent in getTitleText; 0 when the extra is missing.
     */
    private long drawId;
    /**
     * Text for the timeline's first row, set from the withdraw state in onRefresh. It stays
     * unchanged when the state matches none of the four known ones.
     */
    private String orderStatus;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        StatusBarUtil.setHeadViewPadding(this, headRoot);
        // The list is replaced before the adapter is built, so the adapter and onRefresh both use
        // this new instance.
        withdrawInfos = new ArrayList<>();
        DealScrollRecyclerView.getInstance().dealAdapter(getExpressAdapter(),
                recyclerExpress, new FullyLinearLayoutManager(this));
    }

    @Override
    public void onRefresh() {
        // drawId must already be set, which depends on getTitleText having run before the first
        // refresh.
        NetService.getInstance().withdrawDetails(drawId)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<WithdrawEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        // On failure only a toast is shown and loading ends with 3; the views keep
                        // what they showed before.
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(WithdrawEntity data) {
                        withdrawInfos.clear();
                        withdrawInfos.addAll(data.getWithdrawInfo());
                        SpannableString ss = new SpannableString(String.format("%s",
                                CommonUtil.getTwoMoney(data.getAmount())));
                        // The 21dp size (true means the size is in dip) applies from the second
                        // character to the end, and the first character keeps the view's own size.
                        // For example, for "12.50" only "2.50" is enlarged.
                        ss.setSpan(new AbsoluteSizeSpan(21, true), 1, ss.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvBalance.setText(ss);
                        tvWithdrawBalance.setText(CommonUtil.getTwoMoney(data.getAmount()));
                        WithdrawEntity.OrderInfoBean orderInfo = data.getOrderInfo();
                        tvWithdrawId.setText(orderInfo.getOrderSn());
                        tvCreateTime.setText(TimeUtil.getAllTimeNoSecond(orderInfo.getCreateTime()));
                        tvCompleteTime.setText(TimeUtil.getAllTimeNoSecond(orderInfo.getCompleteTime()));
                        tvWithdrawCount.setText(CommonUtil.getHideMobile(orderInfo.getWeChatMobile()));
                        String withdrawState = data.getOrderInfo().getWithdrawState();

                        // Only PASS gets the first image. Every other state, known or not, gets
                        // the second image, and then APPLY, REJECT and FAIL each set their own tip
                        // and status text.
                        if (TextUtils.equals(Constants.WithDrawStateType.PASS.name(), withdrawState)) {
                            imgCover.setImageResource(R.mipmap.img_withdraw_detail1);
                            tvTips.setText("提现已到账，请注意查收");
                            orderStatus = "已到账";
                        } else {
                            imgCover.setImageResource(R.mipmap.img_withdraw_detail2);
                            if (TextUtils.equals(Constants.WithDrawStateType.APPLY.name(), withdrawState)) {
                                tvTips.setText("提现申请中，请稍后");
                                orderStatus = "申请中";
                            } else if (TextUtils.equals(Constants.WithDrawStateType.REJECT.name(), withdrawState)) {
                                tvTips.setText("提现被驳回，请联系客服了解更多");
                                orderStatus = "驳回";
                            } else if (TextUtils.equals(Constants.WithDrawStateType.FAIL.name(), withdrawState)) {
                                tvTips.setText("提现失败，请稍后重试");
                                orderStatus = "失败";
                            }
                        }
                        // Notified after orderStatus is set, so the first timeline row shows the
                        // current status.
                        expressAdapter.notifyDataSetChanged();
                        loadingComplete(0);
                    }
                });
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this,  true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code with a successful result reloads the page; other results are
        // ignored.
        if (requestCode == 4001 && resultCode == RESULT_OK) {
            autoRefresh();
        }
    }

    private MultiItemTypeAdapter<WithdrawEntity.WithdrawInfoBean> getExpressAdapter() {
        expressAdapter = new BaseAdapter<WithdrawEntity.WithdrawInfoBean>(this,
                R.layout.item_express, withdrawInfos) {
            @Override
            protected void convert(CommonHolder holder, WithdrawEntity.WithdrawInfoBean item, int position) {
                String totalTime = String.format("%s\n%s",
                        com.leo.afbaselibrary.utils.TimeUtil.getYMdTime(item.getCreateTime()),
                        com.leo.afbaselibrary.utils.TimeUtil.getHmsTime(item.getCreateTime()));
                holder.setTextNotHide(R.id.tv_time, totalTime);
                // Only row 0 has its description selected. Both connector lines start visible, and
                // each branch below hides the line on the side that has no neighbour.
                holder.setSelected(R.id.tv_desc, position == 0);
                View topView = holder.getView(R.id.v_top);
                View bottomView = holder.getView(R.id.v_bottom);
                topView.setVisibility(View.VISIBLE);
                bottomView.setVisibility(View.VISIBLE);
                // The last-row check comes first. With a single entry, that row shows the start
                // text 发起提现 with its bottom line hidden, not the status.
                if (position == mItems.size() - 1) {
                    bottomView.setVisibility(View.INVISIBLE);
                    holder.setTextNotHide(R.id.tv_desc, "发起提现");
                    holder.setImageResource(R.id.img_progress, R.drawable.ic_express_begin);
                } else if (position == 0) {
                    topView.setVisibility(View.INVISIBLE);
                    holder.setTextNotHide(R.id.tv_desc, orderStatus);
                    if (TextUtils.equals(orderStatus, "已到账")) {
                        holder.setImageResource(R.id.img_progress, R.drawable.icon_select_negotiation);
                    } else {
                        holder.setImageResource(R.id.img_progress, R.drawable.ic_baby_notice_sec);
                    }
                } else {
                    bottomView.setVisibility(View.VISIBLE);
                    topView.setVisibility(View.VISIBLE);
                    holder.setTextNotHide(R.id.tv_desc, "平台处理中");
                    holder.setImageResource(R.id.img_progress, R.drawable.ic_baby_notice_nor);
                }
            }
        };
        return expressAdapter;
    }

    @Override
    protected String getTitleText() {
        // Besides returning the title, this stores drawId from the value_1 extra, which onRefresh
        // sends in its request.
        drawId = getIntent().getLongExtra("value_1", 0);
        return "提现详情";
    }

    @Override
    public int getContentViewId() {
        // Besides returning the layout, this makes the status bar transparent; init then pads
        // headRoot through setHeadViewPadding.
        StatusBarUtil.setTransparent(this, false);
        return R.layout.activity_whitdraw_detail;
    }
}
