/*
 * Runs the order confirmation screen for goods passed in by intent, then creates the order and
 * takes payment. initViews shows the goods and their summed price, and loadData asks the server
 * for freight, the default address and the delivery ways. Once an address and a delivery way are
 * set, commit creates the order and, when it costs more than zero, a pay dialog calls requestPay.
 * requestPay hands the server's payload to the WeChat or Alipay helper, and their results come
 * back through the EventBus handler or the weak handler. The commit button stays disabled while an
 * order or payment is in flight, and each outcome re-enables it or leaves the screen.
 */
package com.dorrerio.kernel.parents.uis.activities.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.application.AppContent;
import com.dorrerio.kernel.parents.entities.AddressEntity;
import com.dorrerio.kernel.parents.entities.CartItemEntity;
import com.dorrerio.kernel.parents.entities.DeliverWayEntity;
import com.dorrerio.kernel.parents.entities.FreightPriceEntity;
import com.dorrerio.kernel.parents.entities.GoodsOrderResultEntity;
import com.dorrerio.kernel.parents.entities.OrderCommietSuccessEvent;
import com.dorrerio.kernel.parents.entities.OrderPageEntity;
import com.dorrerio.kernel.parents.entities.SelectItemEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.activities.order.GoodsOrderDetailsActivity;
import com.dorrerio.kernel.parents.uis.activities.user.AddressManagerActivity;
import com.dorrerio.kernel.parents.uis.adapters.SureOrderGoodsAdapter;
import com.dorrerio.kernel.parents.uis.dialogs.OrderPayDialog;
import com.dorrerio.kernel.parents.uis.dialogs.dynamic.DynamicTypeSelectorDialog;
import com.dorrerio.kernel.parents.uis.widgets.FullyLinearLayoutManager;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.DealScrollRecyclerView;
import com.leo.afbaselibrary.listeners.IWeakHandler;
import com.leo.afbaselibrary.nets.entities.PayResultEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.nets.exceptions.PayApiException;
import com.leo.afbaselibrary.nets.exceptions.ResultException;
import com.leo.afbaselibrary.uis.activities.BaseStateLoadingActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.WeakHandler;
import com.leo.afbaselibrary.utils.statusbar.Eyes;
import com.product.paylibrary.PayListener;
import com.product.paylibrary.alipay.AliPayUtils;
import com.product.paylibrary.entitys.PayWay;
import com.product.paylibrary.wechatpay.WxPayStatusEntity;
import com.product.paylibrary.wechatpay.WxPayUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SureOrderActivity extends BaseStateLoadingActivity implements IWeakHandler {
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.tv_invoice)
    TextView tvInvoice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_freight_price)
    TextView tvFreightPrice;
    @BindView(R.id.tv_should_pay)
    TextView tvShouldPay;
    @BindView(R.id.tv_actual_pay)
    TextView tvActualPay;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_received_name)
    TextView tvReceivedName;
    @BindView(R.id.tv_received_phone)
    TextView tvReceivedPhone;
    @BindView(R.id.tv_received_address)
    TextView tvReceivedAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_add_address)
    LinearLayout llAddAddress;

    /**
     * Holds the cart items shown on screen; loadData and commit both build their request strings
     * from its data rather than from the intent.
     */
    private SureOrderGoodsAdapter goodsAdapter;

    /**
     * Starts as the goods sum computed in initViews, and grows by the freight price once the order
     * page loads.
     */
    private long totalMoney;

    /**
     * Set in getTitleText from the intent extra "value_2", defaulting to false; its only use here
     * is being forwarded to goodsCreateOrder.
     */
    private boolean fromCart;
    /**
     * Stays null until a non-empty address arrives from the server or from the address picker, and
     * commit refuses to run while it is null.
     */
    private AddressEntity receivedAddress;
    private AliPayUtils aliPayUtils;
    private WxPayUtils wxPayUtils;
    /**
     * Rebuilt on every showOrderPayDialog call.
     */
    private OrderPayDialog<GoodsOrderResultEntity> orderPayDialog;
    private boolean isInvoice;
    private DynamicTypeSelectorDialog deliverDialog;
    /**
     * Built from the server's delivery ways; showDeliverDialog reports that there are none while
     * this is null or empty.
     */
    private List<SelectItemEntity> deliverSelectItems;
    /**
     * Kept only when the created order has a positive total; requestPay, the pay-confirm callbacks
     * and startPaySuccessAct read its id and total from here.
     */
    private GoodsOrderResultEntity orderEntity;

    @Override
    protected String getTitleText() {
        // Reads fromCart here as a side effect of supplying the title, so the flag is set whenever
        // the base class asks for the title.
        fromCart = getIntent().getBooleanExtra("value_2", false);
        return "订单确认";
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Registration is what lets onWxPayResult receive WeChat status events; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        // The weak handler routes Alipay's result messages back into handleMessage on this
        // activity.
        WeakHandler weakHandler = new WeakHandler(this);
        aliPayUtils = new AliPayUtils(this, weakHandler);
        wxPayUtils = new WxPayUtils(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        List<CartItemEntity> cartItemEntities = getIntent().getParcelableArrayListExtra("value_1");
        // The address card stays hidden until updateAddressUI decides between it and the
        // add-address prompt.
        llAddress.setVisibility(View.GONE);
        rvGoods.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.white_normal)
                .sizeResId(R.dimen.dp_6)
                .build());
        goodsAdapter = new SureOrderGoodsAdapter(this);
        // Hands the adapter, list and a FullyLinearLayoutManager to DealScrollRecyclerView.
        DealScrollRecyclerView.getInstance().dealAdapter(goodsAdapter, rvGoods, new FullyLinearLayoutManager(this));
        goodsAdapter.refreshDatas(cartItemEntities);
        totalMoney = getTotalMoney(cartItemEntities);
        tvTotalPrice.setText(CommonUtil.getFormatTwoMoney(totalMoney));
        tvShouldPay.setText(CommonUtil.getFormatTwoMoney(totalMoney));
        // Shows the goods total with a leading currency sign; freight is added later in loadData.
        SpannableString spannableString = new SpannableString(String.format("￥%s", CommonUtil.getTwoMoney(totalMoney)));
        // Sizes the first character, the currency sign, at 15dp and the last two characters at
        // 17dp. The spans exist only until loadData replaces this text with a plain string.
        spannableString.setSpan(new AbsoluteSizeSpan(15, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(17, true), spannableString.length() - 2, spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvActualPay.setText(spannableString);
    }

    /**
     * Sums unit price times bought quantity over all items. For example, one item at 1500 with
     * quantity 2 and another at 300 with quantity 1 give 3000 + 300 = 3300. When
     * CommonUtil.isNotEmpty rejects the list, the loop is skipped and 0 is returned.
     */
    private long getTotalMoney(List<CartItemEntity> cartItemEntities) {
        long result = 0;
        if (CommonUtil.isNotEmpty(cartItemEntities)) {
            for (CartItemEntity cartItemEntity : cartItemEntities) {
                result += cartItemEntity.getCommodityPrice() * cartItemEntity.getBoughtNum();
            }
        }
        return result;
    }

    @Override
    public void loadData() {
        // Joins commodity ids and quantities in matching order, so position n in one string pairs
        // with position n in the other.
        StringBuilder ids = new StringBuilder();
        StringBuilder nums = new StringBuilder();
        if (goodsAdapter.getItemRealCount() > 0) {
            for (CartItemEntity cartItemEntity : goodsAdapter.getDatas()) {
                ids.append(cartItemEntity.getCommodityId()).append(",");
                nums.append(cartItemEntity.getBoughtNum()).append(",");
            }
        }
        // Drops the trailing comma: ids 3 and 7 build "3,7," and become "3,7", and a single id 5
        // builds "5," and becomes "5". An empty builder has length 0, so it yields "".
        String commIds = ids.length() > 1 ? ids.substring(0, ids.length() - 1) : "";
        String commNums = nums.length() > 1 ? nums.substring(0, nums.length() - 1) : "";
        NetService.getInstance().getOrderPage(commIds, commNums)
                .compose(this.<OrderPageEntity>bindLifeCycle())
                .subscribe(new CustomApiCallback<OrderPageEntity>() {
                    @Override
                    protected void onResultError(ApiException te) {
                        showToast(te.getDisplayMessage());
                        // Ends the loading state with 3 after an error; the success path below
                        // uses 0.
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(OrderPageEntity entity) {
                        FreightPriceEntity freightPriceEntity = entity.getFreightPriceEntity();
                        // With no freight entity, the freight label and both pay totals keep the
                        // goods-only values from initViews.
                        if (freightPriceEntity != null) {
                            tvFreightPrice.setText("+" + CommonUtil.getFormatTwoMoney(freightPriceEntity.getFreightPrice()));
                            // Adds freight to totalMoney, which replaces the spanned actual-pay
                            // text with a plain formatted string. For example, goods 3300 plus
                            // freight 500 show 3800 in both should-pay and actual-pay.
                            totalMoney += freightPriceEntity.getFreightPrice();
                            String strTotalMoney = CommonUtil.getFormatTwoMoney(totalMoney);
                            tvShouldPay.setText(strTotalMoney);
                            tvActualPay.setText(strTotalMoney);
                        }
                        updateAddressUI(entity.getAddressEntity());
                        updateDeliverUI(entity.getDeliverWayEntities());
                        loadingComplete(0);
                    }
                });
    }
    /**
     * Preselects the first delivery way, shows its name, and stores its code as the label's tag,
     * which commit later sends to the server. It also builds the selector items from each way's
     * code and name. An empty or null list leaves the label, tag and items untouched.
     */
    private void updateDeliverUI(List<DeliverWayEntity> deliverWayEntities) {
        if (CommonUtil.isNotEmpty(deliverWayEntities)){
            tvInvoice.setText(deliverWayEntities.get(0).getName());
            tvInvoice.setTag(deliverWayEntities.get(0).getCode());
            deliverSelectItems = new ArrayList<>();
            for (DeliverWayEntity deliverWayEntity : deliverWayEntities) {
                deliverSelectItems.add(new SelectItemEntity(deliverWayEntity.getCode(), deliverWayEntity.getName()));
            }
        }
    }

    private void updateAddressUI(AddressEntity addressEntity) {
        // getDefaultAddress stands for "no default address" with an empty entity (id 0).
        if (addressEntity == null || addressEntity.getAddressId() == 0) {
            llAddAddress.setVisibility(View.VISIBLE);
            llAddress.setVisibility(View.GONE);
        } else {
            // Only a real address is remembered, so commit stays blocked while only the
            // add-address prompt is shown.
            receivedAddress = addressEntity;
            llAddAddress.setVisibility(View.GONE);
            llAddress.setVisibility(View.VISIBLE);
            tvReceivedName.setText(addressEntity.getConsignee());
            tvReceivedPhone.setText(addressEntity.getMobile());
            // Region name and detail address are joined with no separator.
            tvReceivedAddress.setText(addressEntity.getRegionName() + addressEntity.getDetailAddress());
        }
    }

    @OnClick({R.id.ll_choose_address, R.id.tv_commit, R.id.ll_deliver_way})
    public void onViewClicked(View view) {
        // Clicks that beFastClick flags as too quick are dropped, which also keeps commit from
        // being sent twice by a double tap.
        if (beFastClick()) return;
        switch (view.getId()) {
            case R.id.ll_choose_address:
                Bundle bundle = new Bundle();
                // Opens the address manager with "value_1" set to true; the picked address comes
                // back under request code 4001 in onActivityResult.
                bundle.putBoolean("value_1", true);
                startActivityForResult(AddressManagerActivity.class, 4001, bundle);
                break;
            case R.id.ll_deliver_way:
                showDeliverDialog();
                break;
            case R.id.tv_commit:
                commit();
                break;
        }
    }

    /**
     * Creates the selector once and reuses it on later taps. A pick replaces the label text with
     * the item's title and the tag with its content, so the next commit sends that code.
     */
    private void showDeliverDialog() {
        if (CommonUtil.isEmpty(deliverSelectItems)) {
            showToast("暂无配送方式，请刷新后重试");
            return;
        }
        if (deliverDialog == null) {
            deliverDialog = new DynamicTypeSelectorDialog(this, deliverSelectItems,
                    new DynamicTypeSelectorDialog.OnTypeSelectListener() {
                        @Override
                        public void onClicked(SelectItemEntity item) {
                            tvInvoice.setText(item.getTitle());
                            tvInvoice.setTag(item.getContent());
                        }
                    });
        }
        deliverDialog.show();
    }

    private void commit() {
        // Both checks must pass before anything is sent: an address, and a delivery way code
        // stored as the label's tag.
        if (receivedAddress == null) {
            showToast("请先选择收货地址");
            return;
        }

        if (tvInvoice.getTag() == null) {
            showToast("请先选择配送方式");
            return;
        }

        // Disables the button before the request so a second order cannot start. The error path
        // re-enables it, and the success path either moves into payment or leaves the screen.
        tvCommit.setEnabled(false);

        showProgressDialog(getString(R.string.wait));
        StringBuilder ids = new StringBuilder();
        StringBuilder nums = new StringBuilder();
        if (goodsAdapter.getItemRealCount() > 0) {
            for (CartItemEntity cartItemEntity : goodsAdapter.getDatas()) {
                ids.append(cartItemEntity.getCommodityId()).append(",");
                nums.append(cartItemEntity.getBoughtNum()).append(",");
            }
        }
        String commIds = ids.length() > 1 ? ids.substring(0, ids.length() - 1) : "";
        String commNums = nums.length() > 1 ? nums.substring(0, nums.length() - 1) : "";
        // Sends the same comma-joined ids and quantities as loadData, plus the address id, the
        // fromCart flag and the chosen delivery code.
        NetService.getInstance().goodsCreateOrder(commIds, receivedAddress.getAddressId(), commNums, fromCart, (String) tvInvoice.getTag())
                .compose(this.<GoodsOrderResultEntity>bindLifeCycle())
                .subscribe(new CustomApiCallback<GoodsOrderResultEntity>() {
                    @Override
                    public void onResultNext(GoodsOrderResultEntity goodsOrderResultEntity) {
                        hideProgress();
                        // Posts the success event before payment is taken, so listeners hear of
                        // the new order even if payment is later cancelled.
                        EventBus.getDefault().post(new OrderCommietSuccessEvent());
                        Bundle bundle = new Bundle();
                        bundle.putLong("value_1", goodsOrderResultEntity.getOrderId());
                        // A positive total goes on to payment; a zero or lower total opens the
                        // order details with the id in "value_1" and closes this screen.
                        if (goodsOrderResultEntity.getTotalMoney() > 0) {
                            orderEntity = goodsOrderResultEntity;
                            showOrderPayDialog(goodsOrderResultEntity);
                        } else {
                            startActivity(GoodsOrderDetailsActivity.class, bundle);
                            finish();
                        }
                    }

                    @Override
                    protected void onResultError(ApiException te) {
                        hideProgress();
                        showToast(te.getDisplayMessage());
                        tvCommit.setEnabled(true);
                    }
                });
    }

    /**
     * The chosen pay way's enum name becomes the payment channel string sent by requestPay.
     * Dismissing the dialog finishes this activity.
     */
    private void showOrderPayDialog(GoodsOrderResultEntity entity) {
        orderPayDialog = new OrderPayDialog<>(this, new OrderPayDialog.OnDialogItemSelectListener<GoodsOrderResultEntity>() {
            @Override
            public void onItemClicked(long orderId, long totalPrice, GoodsOrderResultEntity goodsOrderResultEntity, PayWay payWay) {
                requestPay(payWay.name());
            }

            @Override
            public void onDismiss() {
                finish();
            }
        });
        orderPayDialog.show(entity.getOrderId(), entity.getTotalMoney(), entity);
    }

    /**
     * Holds the 2-second timer from setPayEnableDelay so onDestroy can dispose it if it is still
     * pending.
     */
    private Disposable delaySubscribe;

    /**
     * Shows progress and starts the 2-second timer that re-enables the commit button, then asks
     * the server to pay orderEntity's order through the given channel. orderEntity must already be
     * set by commit, which happens before the pay dialog can appear.
     */
    private void requestPay(String paymentChannel) {
        showProgressDialog(getString(R.string.wait));
        setPayEnableDelay();
        NetService.getInstance().orderPay(orderEntity.getOrderId(), paymentChannel)
                .compose(this.<PayResultEntity>bindLifeCycle())
                .subscribe(new CustomApiCallback<PayResultEntity>() {
                    @Override
                    protected void onResultError(ApiException te) {
                        // A PayApiException carries a payment payload inside the error. Its code
                        // picks the SDK: 8001 serialises the payload with the app's Gson for
                        // WeChat, 8002 passes the sign to Alipay, and 8003 only hides the
                        // progress. Any other code shows an error toast and re-enables the button.
                        if (te instanceof PayApiException) {
                            PayResultEntity resultEntity = ((PayApiException) te).getPayEntity();
                            if (resultEntity != null) {
                                hideProgress();
                                switch (te.getCode()){
                                    case 8001:
                                        wxPayUtils.payOrder(AppContent.getInstance().getGson().toJson(resultEntity));
                                        break;
                                    case 8002:
                                        aliPayUtils.pay(resultEntity.getSign());
                                        break;
                                    case 8003:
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
                            return;
                        }
                        // A plain API error shows the server's message, hides the progress and
                        // re-enables the button.
                        setPayEnable();
                        showToast(te.getDisplayMessage());
                        hideProgress();
                        setPayEnable();
                    }

                    @Override
                    protected void onResultNext(PayResultEntity payResultEntity) {
                        // A null result is turned into a ResultException with code 9000 instead of
                        // being dispatched.
                        if (payResultEntity == null) {
                            throw new ResultException(9000, "返回参数异常");
                        }
                        hideProgress();
                        // On the normal path, payType chooses the SDK the same way the 8001 and
                        // 8002 codes do. An unknown type shows an error toast and re-enables the
                        // button.
                        switch (payResultEntity.getPayType()) {
                            case "WECHAT_PAY":
                                wxPayUtils.payOrder(AppContent.getInstance().getGson().toJson(payResultEntity));
                                break;
                            case "ALI_PAY":
                                aliPayUtils.pay(payResultEntity.getSign());
                                break;
                            default:
                                showToast("返回参数异常");
                                setPayEnable();
                                break;
                        }
                    }
                });
    }

    private void setPayEnable() {
        tvCommit.setEnabled(true);
    }

    /**
     * Emits one value after 2 seconds on a new thread and observes it on the main thread to
     * re-enable the commit button. This happens whether or not payment has finished.
     */
    private void setPayEnableDelay() {
        delaySubscribe = Observable.just("").delay(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CustomApiCallback<String>() {
                    @Override
                    protected void onResultError(ApiException te) {

                    }

                    @Override
                    protected void onResultNext(String s) {
                        setPayEnable();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the address picker with data replaces the address; a
        // cancel keeps the current one.
        if (requestCode == 4001 && resultCode == Activity.RESULT_OK && data != null) {
            receivedAddress = data.getParcelableExtra("value_1");
            updateAddressUI(receivedAddress);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Disposing the pending timer stops setPayEnable from running on a destroyed activity.
        if (delaySubscribe != null && !delaySubscribe.isDisposed()) {
            delaySubscribe.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void statusbarLightMode() {
        // Sets a white status bar with light-mode icons through two helpers.
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    /*支付*/
    @Subscribe
    public void onWxPayResult(WxPayStatusEntity wxPayStatusEntity) {
        if (wxPayStatusEntity != null) {
            wxPayUtils.checkResult(wxPayStatusEntity, new PayListener() {
                @Override
                public void onPaySuccess(PayWay payWay) {
                    showToast(getString(R.string.pay_Success));
                    EventBus.getDefault().post(new OrderCommietSuccessEvent());
                    startPaySuccessAct("WECHAT_PAY");
                    setPayEnable();
                    finish();
                }

                @Override
                public void onPayFailure(PayWay payWay, String msg) {
                    showToast(TextUtils.isEmpty(msg) ? getString(R.string.pay_failed) : msg);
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
                    Bundle bundle = new Bundle();
                    bundle.putLong("value_1", orderEntity.getOrderId());
                    startActivity(GoodsOrderDetailsActivity.class, bundle);
                    setPayEnable();
                    finish();
                }
            });

        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                aliPayUtils.checkResult((Map<String, String>) msg.obj, new PayListener() {
                    @Override
                    public void onPaySuccess(PayWay payWay) {
                        showToast(getString(R.string.pay_Success));
                        EventBus.getDefault().post(new OrderCommietSuccessEvent());
                        startPaySuccessAct("ALI_PAY");
                        setPayEnable();
                        finish();
                    }

                    @Override
                    public void onPayFailure(PayWay payWay, String msg) {
                        showToast(TextUtils.isEmpty(msg) ? getString(R.string.pay_failed) : msg);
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
                        Bundle bundle = new Bundle();
                        bundle.putLong("value_1", orderEntity.getOrderId());
                        startActivity(GoodsOrderDetailsActivity.class, bundle);
                        setPayEnable();
                        finish();
                    }
                });
                break;
        }
    }

    /**
     * Passes the order id, total money and pay way under "value_1", "value_2" and "value_3". When
     * orderEntity is null, nothing is started, and the caller still finishes the activity.
     */
    private void startPaySuccessAct(String payway) {
        if (orderEntity != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("value_1", orderEntity.getOrderId());
            bundle.putLong("value_2", orderEntity.getTotalMoney());
            bundle.putString("value_3", payway);
            startActivity(GoodsPaySuccessActivity.class, bundle);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_sure_order;
    }
}
