/*
 * Shows one goods order, fetched by the id passed in the intent, and offers cancel, pay or
 * confirm-receipt depending on its state. onRefresh loads the order into details, and updateUI
 * pushes it into the header, address, price, time and tracking views and into the goods and
 * express lists. For payment, the go-pay button opens OrderPayDialog, and requestPay asks the
 * server for payment parameters and hands them to Alipay or WeChat. Alipay results come back
 * through a WeakHandler message to handleMessage, and WeChat results arrive as an EventBus
 * WxPayStatusEntity in onWxPayResult. The click and pay handlers read details, so they rely on a
 * refresh having already succeeded.
 */
package com.dorrerio.kernel.parents.uis.activities.order;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.application.AppContent;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.entities.AddressInfoEntity;
import com.dorrerio.kernel.parents.entities.ExpressInfoEntity;
import com.dorrerio.kernel.parents.entities.GoodsInfoEntity;
import com.dorrerio.kernel.parents.entities.OrderCommietSuccessEvent;
import com.dorrerio.kernel.parents.entities.OrderDetailEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.Net;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.activities.shop.GoodsDetailsActivity;
import com.dorrerio.kernel.parents.uis.activities.shop.GoodsPaySuccessActivity;
import com.dorrerio.kernel.parents.uis.dialogs.OrderPayDialog;
import com.dorrerio.kernel.parents.uis.dialogs.TipDialog;
import com.dorrerio.kernel.parents.uis.widgets.FullyLinearLayoutManager;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.DealScrollRecyclerView;
import com.leo.afbaselibrary.listeners.IWeakHandler;
import com.leo.afbaselibrary.nets.entities.PayResultEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.nets.exceptions.PayApiException;
import com.leo.afbaselibrary.nets.exceptions.ResultException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.leo.afbaselibrary.utils.WeakHandler;
import com.leo.afbaselibrary.utils.statusbar.Eyes;
import com.meetsl.scardview.SCardView;
import com.product.paylibrary.PayListener;
import com.product.paylibrary.alipay.AliPayUtils;
import com.product.paylibrary.entitys.PayWay;
import com.product.paylibrary.wechatpay.WxPayStatusEntity;
import com.product.paylibrary.wechatpay.WxPayUtils;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * description: 商品订单详情
 */

public class GoodsOrderDetailsActivity extends BaseStateRefreshingActivity implements IWeakHandler, MultiItemTypeAdapter.OnItemClickListener<GoodsInfoEntity> {
    @BindView(R.id.img_top_bg)
    ImageView imgTopBg;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_pay_tips)
    TextView tvPayTips;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_address_phone)
    TextView tvAddressPhone;
    @BindView(R.id.tv_address_detail)
    TextView tvAddressDetail;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_freight_price)
    TextView tvFreightPrice;
    @BindView(R.id.tv_should_pay)
    TextView tvShouldPay;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;
    @BindView(R.id.tv_pay_order)
    TextView tvPayOrder;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_send_time)
    TextView tvSendTime;
    @BindView(R.id.tv_finish_time)
    TextView tvFinishTime;
    @BindView(R.id.recycler_express)
    RecyclerView recyclerExpress;
    @BindView(R.id.tv_express_id)
    TextView tvExpressId;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_go_pay)
    TextView tvGoPay;
    @BindView(R.id.ll_express)
    LinearLayout llExpress;
    @BindView(R.id.ll_express_empty)
    LinearLayout llExpressEmpty;
    @BindView(R.id.sc_bottom_btn)
    SCardView scBottomBtn;
    @BindView(R.id.v_commit_gap)
    View vCommitGap;

    /**
     * Filled from the intent extra "value_1" (default 0) as a side effect of getTitleText, so it
     * stays 0 until that method has run.
     */
    private long orderId;
    /**
     * Raw adapter over the goods list; updateUI refills goods and then notifies this adapter.
     */
    private BaseAdapter goodsAdapter;
    private List<GoodsInfoEntity> goods;
    private List<ExpressInfoEntity> expressDatas;
    private MultiItemTypeAdapter<ExpressInfoEntity> expressAdapter;
    /**
     * False until the first onResume, so the first resume only sets it and later resumes trigger a
     * refresh.
     */
    private boolean notFirstIn;

    private TipDialog<String> tipDialog;
    /**
     * The latest order returned by onRefresh, null until the first success; the button handlers
     * and both payment success callbacks read it without a null check.
     */
    private OrderDetailEntity details;
    //支付dialog
    private OrderPayDialog<OrderDetailEntity> orderPayDialog;
    /**
     * The 2-second timer started by setPayEnableDelay; each requestPay replaces it, and onDestroy
     * disposes it.
     */
    private Disposable delaySubscribe;

    private WxPayUtils wxPayUtils;
    private AliPayUtils aliPayUtils;

    @Override
    protected String getTitleText() {
        // A missing extra leaves orderId at 0, which is then sent as-is to the details request.
        orderId = getIntent().getLongExtra("value_1", 0);
        return "订单详情";
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // Registration lets onWxPayResult receive WeChat payment results; onDestroy unregisters
        // before the activity goes away.
        EventBus.getDefault().register(this);
        initGoodsRecycler();
        initExpressRecycler();
        tipDialog = new TipDialog<>(this);

        // This activity is the IWeakHandler behind the handler, so messages given to aliPayUtils
        // are delivered to handleMessage below.
        WeakHandler weakHandler = new WeakHandler(this);
        aliPayUtils = new AliPayUtils(this, weakHandler);
        wxPayUtils = new WxPayUtils(this);
    }

    /**
     * Binds the adapter to the goods list by reference, so updateUI only has to clear and refill
     * goods before notifying.
     */
    private void initGoodsRecycler() {
        goods = new ArrayList<>();
        goodsAdapter = new BaseAdapter<GoodsInfoEntity>(this, R.layout.layout_order_item, goods) {
            @Override
            protected void convert(CommonHolder holder, GoodsInfoEntity entity, int position) {
                holder.setImage(R.id.img_cover, entity.getCover(), true);
                holder.setTextNotHide(R.id.tv_goods_name, CommonUtil.getNotEmptyStr(entity.getCommodityName()));
                // If getTwoMoney returns "12.50", the text is "￥12.50": the span 0..1 sizes the
                // currency sign at 14dip and 1..6 sizes the amount at 18dip, because the true flag
                // makes the sizes dip values.
                SpannableString spannableString = new SpannableString(String.format("￥%s", CommonUtil.getTwoMoney(entity.getPrice())));
                spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(18, true), 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.setTextNotHide(R.id.tv_price, spannableString);
                // Tapping a row opens the goods page with the commodity id under "value_1", the
                // same key this activity reads its own id from.
                holder.setOnClickListener(R.id.ll_root, v -> {
                    Bundle bundle = new Bundle();
                    bundle.putLong("value_1", entity.getCommodityId());
                    startActivity(GoodsDetailsActivity.class, bundle);
                });
                // A bought count of 3 renders as "×3".
                holder.setTextNotHide(R.id.tv_bought_num, String.format("×%s", entity.getBoughtNum()));

            }
        };
        DealScrollRecyclerView.getInstance().dealAdapter(goodsAdapter, rvGoods, new FullyLinearLayoutManager(this));
    }

    private void initExpressRecycler() {
        expressDatas = new ArrayList<>();
        // The express list must exist before the adapter is built, because getExpressAdapter
        // passes expressDatas by reference.
        DealScrollRecyclerView.getInstance().dealAdapter(getExpressAdapter(), recyclerExpress, new FullyLinearLayoutManager(this));
    }

    /**
     * Draws the tracking entries as a vertical timeline. Item 0 is highlighted with its upper
     * connector hidden, and the last item gets the begin icon with its lower connector hidden.
     * With a single entry, position 0 is also the last, so the last-item branch wins: bottom
     * hidden, top visible, begin icon.
     */
    private MultiItemTypeAdapter<ExpressInfoEntity> getExpressAdapter() {
        expressAdapter = new BaseAdapter<ExpressInfoEntity>(this, R.layout.item_express, expressDatas) {
            @Override
            protected void convert(CommonHolder holder, ExpressInfoEntity entity, int position) {
                holder.setTextNotHide(R.id.tv_desc, entity.getInfo());
                // Splits each timestamp over two lines, the date from getYMdTime above the time
                // from getHmsTime.
                holder.setTextNotHide(R.id.tv_time, String.format("%s\n%s", TimeUtil.getYMdTime(entity.getDateTime()),
                        TimeUtil.getHmsTime(entity.getDateTime())));
                holder.setSelected(R.id.tv_desc, position == 0);
                View top = holder.getView(R.id.v_top);
                View bottom = holder.getView(R.id.v_bottom);
                // Both connectors are reset to visible first because recycled holders may carry
                // the INVISIBLE state of an earlier position.
                top.setVisibility(View.VISIBLE);
                bottom.setVisibility(View.VISIBLE);
                if (position == mItems.size() - 1) {
                    bottom.setVisibility(View.INVISIBLE);
                    holder.setImageResource(R.id.img_progress, R.drawable.ic_express_begin);
                } else if (position == 0) {
                    top.setVisibility(View.INVISIBLE);
                    holder.setImageResource(R.id.img_progress, R.drawable.icon_select_negotiation);
                } else {
                    bottom.setVisibility(View.VISIBLE);
                    top.setVisibility(View.VISIBLE);
                    holder.setImageResource(R.id.img_progress, R.drawable.ic_express_normal);
                }
            }
        };
        return expressAdapter;
    }

    /**
     * Colours the status bar with colorAccent, and passes false to BarUtils light mode for the
     * status bar icons.
     */
    protected void statusBarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorAccent));
        BarUtils.setStatusBarLightMode(this, false);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_goods_order_details;
    }

    @Override
    public void onRefresh() {
        // Composed with the base activity's bindLifeCycle. On success it stores the order, redraws
        // and ends loading with code 0; on failure it shows the server message and ends loading
        // with code 3.
        NetService.getInstance().orderDetails(orderId).compose(bindLifeCycle()).subscribe(new CustomApiCallback<OrderDetailEntity>() {
            @Override
            public void onResultNext(OrderDetailEntity entity) {
                GoodsOrderDetailsActivity.this.details = entity;
                updateUI();
                loadingComplete(0);
            }

            @Override
            protected void onResultError(ApiException ex) {
                GoodsOrderDetailsActivity.this.showToast(ex.getDisplayMessage());
                loadingComplete(3);
            }
        });
    }

    /**
     * Safe to call before any load: with no details it leaves every view untouched.
     */
    private void updateUI() {
        if (details == null) return;
        tvOrderStatus.setText(Constants.OrderStateType.getOrderStateNameByValue(details.getOrderState()));//订单状态
        // Only a WAIT_PAY order shows the countdown line, formatted from orderCloseTime by
        // getHmTime; every other state hides it.
        if (TextUtils.equals(Constants.OrderStateType.WAIT_PAY.name(), details.getOrderState())) {
            tvPayTips.setVisibility(View.VISIBLE);
            tvPayTips.setText(String.format("请在 %s 内完成支付", TimeUtil.getHmTime(details.getOrderCloseTime())));
        } else {
            tvPayTips.setVisibility(View.GONE);
        }
        goods.clear();
        // ArrayList.addAll throws on a null collection, so the order must carry a commodity list,
        // even an empty one.
        goods.addAll(details.getCommodityInfo());
        goodsAdapter.notifyDataSetChanged();

        AddressInfoEntity addressInfo;
        // A missing address is replaced by an empty entity so the three getters below can still
        // run, and each field falls back to getNotEmptyStr's value.
        if (details.getAddressInfo() == null) {
            addressInfo = new AddressInfoEntity();
        } else {
            addressInfo = details.getAddressInfo();
        }
        tvAddressName.setText(CommonUtil.getNotEmptyStr(addressInfo.getUserName()));
        tvAddressPhone.setText(CommonUtil.getNotEmptyStr(addressInfo.getPhone()));
        tvAddressDetail.setText(CommonUtil.getNotEmptyStr(addressInfo.getAddress()));

        tvTotalPrice.setText(String.format("￥%s", CommonUtil.getMayTwoMoney(details.getCommodityPrice())));
        tvFreightPrice.setText(String.format("+￥%s", CommonUtil.getMayTwoMoney(details.getFreightPrice())));
        tvShouldPay.setText(String.format("￥%s", CommonUtil.getMayTwoMoney(details.getTotalMoney())));

        // Picks the header image by state; unknown states fall back to the wait-pay image, the
        // same one WAIT_PAY uses.
        if (TextUtils.equals(Constants.OrderStateType.WAIT_PAY.name(), details.getOrderState())) {
            imgTopBg.setImageResource(R.mipmap.img_order_bg_wait_pay);
        } else if (TextUtils.equals(Constants.OrderStateType.WAIT_SEND.name(), details.getOrderState())) {
            imgTopBg.setImageResource(R.mipmap.img_order_bg_wait_send);
        } else if (TextUtils.equals(Constants.OrderStateType.WAIT_RECEIVE.name(), details.getOrderState())) {
            imgTopBg.setImageResource(R.mipmap.img_order_bg_wait_recive);
        } else {
            imgTopBg.setImageResource(R.mipmap.img_order_bg_wait_pay);
        }

        tvOrderId.setText(CommonUtil.getNotEmptyStr(details.getOrderSn()));
        // Any payment value other than "WECHAT_PAY", null included, is labelled as Alipay.
        tvPayWay.setText(CommonUtil.getNotEmptyStr(TextUtils.equals(details.getPayment(), "WECHAT_PAY") ? "微信" : "支付宝"));
        tvPayOrder.setText(CommonUtil.getNotEmptyStr(details.getPaySn()));
        tvPayTime.setText(CommonUtil.getNotEmptyStr(TimeUtil.getAllTime(details.getPayTime())));
        tvSendTime.setText(CommonUtil.getNotEmptyStr(TimeUtil.getAllTime(details.getSendGoodsTime())));
        tvFinishTime.setText(CommonUtil.getNotEmptyStr(TimeUtil.getAllTime(details.getCompleteTime())));

        boolean express = false;
        // Tracking is shown only when express info exists and its shipment number is non-zero;
        // otherwise the empty placeholder shows, and the old list entries stay in place, only
        // hidden.
        if (details.getExpressInfos() != null && details.getExpressInfos().getShipmentNumber() != 0) {
            express = true;
        }
        llExpress.setVisibility(express ? View.VISIBLE : View.GONE);
        llExpressEmpty.setVisibility(express ? View.GONE : View.VISIBLE);
        if (express) {
            expressDatas.clear();
            expressDatas.addAll(details.getExpressInfos().getExpressInfo());
            expressAdapter.notifyDataSetChanged();
        }

        // The bar and gap are reset to visible and then trimmed by state. WAIT_PAY shows cancel
        // plus "去支付". WAIT_RECEIVE shows only the go-pay button, relabelled "确认收货". WAIT_SEND
        // shows only cancel. Any other state hides the whole bar.
        scBottomBtn.setVisibility(View.VISIBLE);
        vCommitGap.setVisibility(View.VISIBLE);
        if (TextUtils.equals(Constants.OrderStateType.WAIT_PAY.name(), details.getOrderState())) {//待付款
            tvCancel.setVisibility(View.VISIBLE);
            tvGoPay.setVisibility(View.VISIBLE);
            tvGoPay.setText("去支付");
        } else if (TextUtils.equals(Constants.OrderStateType.WAIT_RECEIVE.name(), details.getOrderState())) {//待收货
            tvCancel.setVisibility(View.GONE);
            tvGoPay.setVisibility(View.VISIBLE);
            vCommitGap.setVisibility(View.GONE);
            tvGoPay.setText("确认收货");
        } else if (TextUtils.equals(Constants.OrderStateType.WAIT_SEND.name(), details.getOrderState())) {//待发货
            tvCancel.setVisibility(View.VISIBLE);
            vCommitGap.setVisibility(View.GONE);
            tvGoPay.setVisibility(View.GONE);
        } else {
            scBottomBtn.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
            tvGoPay.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Later resumes, for example returning from a goods page or a payment app, reload the
        // order only when Net holds a non-empty token.
        if (notFirstIn) {
            if (!TextUtils.isEmpty(Net.getInstance().getToken())) {
                onRefresh();
            }
        } else {
            notFirstIn = true;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Disposing the pending timer stops it from calling setPayEnable on this activity after it
        // is destroyed.
        CommonUtil.closeDisposable(delaySubscribe);
        super.onDestroy();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_go_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                //取消订单
                tipDialog.setOnOperatClickListener(new TipDialog.OnOperatClickListener<String>() {
                    @Override
                    public void onEnsureClick(String s) {
                        cancelOrderRequest();
                    }

                    @Override
                    public void onCancelClick(String s) {

                    }
                });
                tipDialog.show("是否确认取消订单？", "确认取消", "暂不取消", "");
                break;
            case R.id.tv_go_pay:
                //去付款
                if (TextUtils.equals(details.getOrderState(), Constants.OrderStateType.WAIT_PAY.name())) {//待付款付款
                    if (orderPayDialog == null) {
                        // The selection callback passes on only the order id and the chosen
                        // PayWay's name ("ALI_PAY" or "WECHAT_PAY"); the price and entity
                        // arguments are unused here.
                        orderPayDialog = new OrderPayDialog<>(this, new OrderPayDialog.OnDialogItemSelectListener<OrderDetailEntity>() {
                            @Override
                            public void onItemClicked(long orderId, long price, OrderDetailEntity entity, PayWay way) {
                                requestPay(orderId, way.name());
                            }

                            @Override
                            public void onDismiss() {
                                setPayEnable();
                            }
                        });
                    }
                    // Shown with the current order's id and total, so reopening the reused dialog
                    // always reflects the latest refresh.
                    orderPayDialog.show(details.getOrderId(), details.getTotalMoney(), details);
                } else if (TextUtils.equals(details.getOrderState(), Constants.OrderStateType.WAIT_RECEIVE.name())) {//待收货/确认收货
                    tipDialog.setOnOperatClickListener(new TipDialog.OnOperatClickListener<String>() {
                        @Override
                        public void onEnsureClick(String s) {
                            ensureCommodity();
                        }

                        @Override
                        public void onCancelClick(String s) {

                        }
                    });
                    tipDialog.show("是否确认收货？", "确认收货", "取消", "");
                }
                break;
        }
    }

    private void ensureCommodity() {
        showProgressDialog(R.string.wait);
        // On success autoRefresh reloads the order, so the screen moves on to the next state and
        // its bottom bar. The progress dialog is hidden on both outcomes.
        NetService.getInstance().ensureCommodity(details.getOrderId()).compose(bindLifeCycle()).subscribe(new CustomApiCallback<JsonElement>() {
            @Override
            protected void onResultError(ApiException ex) {
                hideProgress();
                showToast(ex.getDisplayMessage());
            }

            @Override
            protected void onResultNext(JsonElement jsonElement) {
                hideProgress();
                autoRefresh();
            }
        });
    }

    /**
     * 订单提交支付请求
     *
     * @param orderId 订单id
     * @param payWay  支付方式 ALI_PAY,WECHAT_PAY
     */
    private void requestPay(long orderId, String payWay) {
        // Disables go-pay against double submission and starts a 2-second timer that re-enables it
        // even if no payment callback does.
        showProgressDialog(getString(R.string.wait));
        tvGoPay.setEnabled(false);
        setPayEnableDelay();
        NetService.getInstance().orderPay(orderId, payWay).compose(bindLifeCycle()).subscribe(new CustomApiCallback<PayResultEntity>() {
            @Override
            protected void onResultError(ApiException ex) {
                // The server can deliver payment parameters through a PayApiException. Code 8002
                // launches Alipay with the sign, 8001 launches WeChat, and 8003 only hides
                // progress, leaving the button to the timer. Any other code, or a missing pay
                // entity, shows the parameter error and re-enables the button at once.
                if (ex instanceof PayApiException) {
                    PayResultEntity payResultEntity = ((PayApiException) ex).getPayEntity();
                    if (payResultEntity != null) {
                        hideProgress();
                        switch (ex.getCode()) {
                            case 8003:
                                break;
                            case 8002:
                                aliPayUtils.pay(payResultEntity.getSign());
                                break;
                            case 8001:
                                // WeChat receives the whole result entity serialized to JSON
                                // through the app's shared Gson instance.
                                wxPayUtils.payOrder(AppContent.getInstance().getGson().toJson(payResultEntity));
                                break;
                            default:
                                showToast("返回参数异常");
                                setPayEnable();
                                break;
                        }
                    } else {
                        showToast("返回参数异常");
                        hideProgress();
                        setPayEnable();
                    }
                } else {
                    // Ordinary API errors show the server's display message, close the progress
                    // dialog and re-enable the button.
                    setPayEnable();
                    showToast(ex.getDisplayMessage());
                    hideProgress();
                    setPayEnable();
                }

            }

            @Override
            public void onResultNext(PayResultEntity payResultEntity) {
                // A null result is thrown as ResultException code 9000 instead of reaching the
                // switch below.
                if (payResultEntity == null)
                    throw new ResultException(9000, "返回参数异常");

                hideProgress();
                // Dispatches on the payType string the server returns; an unrecognised type shows
                // the error and re-enables the button.
                switch (payResultEntity.getPayType()) {
                    case "ALI_PAY":
                        aliPayUtils.pay(payResultEntity.getSign());
                        break;
                    case "WECHAT_PAY":
                        wxPayUtils.payOrder(AppContent.getInstance().getGson().toJson(payResultEntity));
                        break;
                    default:
                        showToast("返回参数异常");
                        setPayEnable();
                        break;
                }
            }
        });
    }

    /**
     * 设置可操作
     */
    private void setPayEnableDelay() {
        // Emits once after 2000 ms on a new thread, observed on the main thread, where it
        // re-enables go-pay; errors are ignored.
        delaySubscribe = Observable.just("").delay(2000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new CustomApiCallback<String>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                    }

                    @Override
                    protected void onResultNext(String s) {
                        setPayEnable();
                    }
                });
    }

    /**
     * Re-enables go-pay; called by the timer, by the dialog's dismissal and by most payment
     * outcomes.
     */
    private void setPayEnable() {
        tvGoPay.setEnabled(true);
    }


    /**
     * 取消订单
     */
    private void cancelOrderRequest() {
        showProgressDialog(R.string.wait);
        // Disabled so repeated taps cannot send a second cancel; both outcomes re-enable it, and
        // success reloads the order through autoRefresh.
        tvCancel.setEnabled(false);
        NetService.getInstance().cancelGoodsOrder(details.getOrderId())
                .compose(bindLifeCycle()).subscribe(new CustomApiCallback<JsonElement>() {
            @Override
            protected void onResultError(ApiException ex) {
                showToast(ex.getDisplayMessage());
                hideProgress();
                tvCancel.setEnabled(true);
            }

            @Override
            protected void onResultNext(JsonElement jsonElement) {
                hideProgress();
                showToast("操作成功");
                autoRefresh();
                tvCancel.setEnabled(true);
            }
        });
    }

    @Override
    public void handleMessage(Message msg) {
        // Only what == 1 is handled: msg.obj is cast to a String map and passed to
        // aliPayUtils.checkResult, and every other message is ignored.
        switch (msg.what) {
            case 1:
                aliPayUtils.checkResult((Map<String, String>) msg.obj, new PayListener() {
                    @Override
                    public void onPaySuccess(PayWay payWay) {
                        showToast(getString(R.string.pay_Success));
                        // Success posts OrderCommietSuccessEvent for other subscribers, then opens
                        // the success page with the order id, total and payment as
                        // "value_1".."value_3", and finally reloads this order.
                        EventBus.getDefault().post(new OrderCommietSuccessEvent());
                        Bundle bundle = new Bundle();
                        bundle.putLong("value_1", details.getOrderId());
                        bundle.putLong("value_2", details.getTotalMoney());
                        bundle.putString("value_3", details.getPayment());
                        startActivity(GoodsPaySuccessActivity.class, bundle);
                        autoRefresh();
                        setPayEnable();
                    }

                    @Override
                    public void onPayFailure(PayWay payWay, String message) {
                        showToast(TextUtils.isEmpty(message) ? getString(R.string.pay_failed) : message);
                        setPayEnable();
                    }

                    @Override
                    public void onPayCancel(PayWay payWay) {
                        showToast(getString(R.string.pay_canceled));
                        setPayEnable();
                    }

                    @Override
                    public void onPayConfirm(PayWay payWay) {
                        // Unlike the WeChat version below, this confirm branch does not re-enable
                        // go-pay, leaving that to the 2-second timer.
                        showToast(getString(R.string.pay_on_ensure));
                        EventBus.getDefault().post(new OrderCommietSuccessEvent());
                        autoRefresh();
                    }
                });
                break;
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, GoodsInfoEntity entity, int position) {
        // Ignores taps that beFastClick reports as too fast, then opens the goods page with the
        // commodity id as "value_1".
        if (beFastClick()) return;
        Bundle bundle = new Bundle();
        bundle.putLong("value_1", entity.getCommodityId());
        startActivity(GoodsDetailsActivity.class, bundle);
    }

    @Subscribe
    public void onWxPayResult(WxPayStatusEntity entity) {
        if (entity != null) {
            wxPayUtils.checkResult(entity, new PayListener() {
                @Override
                public void onPaySuccess(PayWay payWay) {
                    showToast(getString(R.string.pay_Success));
                    EventBus.getDefault().post(new OrderCommietSuccessEvent());
                    Bundle bundle = new Bundle();
                    bundle.putLong("value_1", details.getOrderId());
                    bundle.putLong("value_2", details.getTotalMoney());
                    bundle.putString("value_3", details.getPayment());
                    startActivity(GoodsPaySuccessActivity.class, bundle);
                    autoRefresh();
                    setPayEnable();
                }

                @Override
                public void onPayFailure(PayWay payWay, String message) {
                    showToast(TextUtils.isEmpty(message) ? getString(R.string.pay_failed) : message);
                    setPayEnable();
                }

                @Override
                public void onPayCancel(PayWay payWay) {
                    showToast(getString(R.string.pay_canceled));
                    setPayEnable();
                }

                @Override
                public void onPayConfirm(PayWay payWay) {
                    showToast(getString(R.string.pay_on_ensure));
                    EventBus.getDefault().post(new OrderCommietSuccessEvent());
                    autoRefresh();
                    setPayEnable();
                }
            });
        }
    }
}
