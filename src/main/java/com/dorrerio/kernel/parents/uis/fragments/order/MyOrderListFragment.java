/*
 * Shows a paged list of goods orders filtered by a type string and lets the user cancel an order,
 * pay for it or confirm receipt from each row. loadData fills mItems from NetService.orderList,
 * the adapter binds each order and sends button and goods-row taps to onItemClick, and onItemClick
 * dispatches to the cancel, pay or receive requests. requestPay asks the server for payment
 * parameters and hands them to the WeChat or Alipay helper. Alipay results return through
 * handleMessage on a weak handler, and WeChat results return as EventBus events to onWxPayResult.
 * The payEnable flag stops repeat payment dialogs: it is cleared when a payment starts and set
 * again by a 2-second timer, by error and WeChat callbacks, or by a first-page reload.
 */
package com.dorrerio.kernel.parents.uis.fragments.order;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.application.AppContent;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.entities.OrderCommietSuccessEvent;
import com.dorrerio.kernel.parents.entities.OrderListEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.activities.order.GoodsOrderDetailsActivity;
import com.dorrerio.kernel.parents.uis.adapters.OrderListGoodsAdapter;
import com.dorrerio.kernel.parents.uis.dialogs.OrderPayDialog;
import com.dorrerio.kernel.parents.uis.dialogs.TipDialog;
import com.dorrerio.kernel.parents.uis.widgets.FullyLinearLayoutManager;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.DealScrollRecyclerView;
import com.leo.afbaselibrary.listeners.IWeakHandler;
import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.nets.entities.PayResultEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.nets.exceptions.PayApiException;
import com.leo.afbaselibrary.nets.exceptions.ResultException;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.uis.fragments.BaseStateRefreshLoadingFragment;
import com.leo.afbaselibrary.utils.WeakHandler;
import com.leo.afbaselibrary.widgets.lazyViewPager.LazyFragmentPagerAdapter;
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

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyOrderListFragment extends BaseStateRefreshLoadingFragment<OrderListEntity> implements LazyFragmentPagerAdapter.Laziable, IWeakHandler {

    /**
     * Filter value read from the arguments under "value_1" and passed unchanged to orderList; it
     * stays null when the fragment has no arguments.
     */
    private String type;

    /**
     * Reports its results through the weak handler built in init, so they arrive in handleMessage.
     */
    private AliPayUtils aliPayUtils;
    /**
     * Its results do not come back through a callback here; they arrive as WxPayStatusEntity
     * events in onWxPayResult.
     */
    private WxPayUtils wxPayUtils;
    /**
     * Created on the first pay tap and reused for later orders.
     */
    private OrderPayDialog<OrderListEntity> orderPayDialog;
    /**
     * False while a payment is in progress; a tap on tv_pay for a WAIT_PAY order opens the pay
     * dialog only when this is true.
     */
    private boolean payEnable = true;
    /**
     * Handle of the most recently started re-enable timer, disposed in onDestroyView.
     */
    private Disposable delaySubscribe;
    /**
     * Shared by the cancel and receive confirmations; its listener is replaced before each show so
     * the confirm button acts on the tapped order.
     */
    private TipDialog<String> tipDialog;

    /**
     * Stores type under "value_1", the same key init reads it back from.
     */
    public static MyOrderListFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("value_1", type);
        MyOrderListFragment fragment = new MyOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Registration is needed for onWxPayResult to receive events and is undone in
        // onDestroyView.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            type = getArguments().getString("value_1");
        }
        super.init(savedInstanceState);
        // The handler wraps this fragment as IWeakHandler, so messages sent by the Alipay helper
        // reach handleMessage.
        WeakHandler weakHandler = new WeakHandler(this);
        aliPayUtils = new AliPayUtils(getContext(), weakHandler);
        wxPayUtils = new WxPayUtils(getContext());
        tipDialog = new TipDialog<>(getContext());
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // Stops a pending re-enable timer so it does not fire after the view is gone.
        CommonUtil.closeDisposable(delaySubscribe);
        super.onDestroyView();
    }

    @Override
    protected MultiItemTypeAdapter<OrderListEntity> getAdapter() {
        // Each row uses item_order over mItems; the nested goods adapter is built once per holder
        // in onCreateViewHolder and only refilled in convert.
        return new BaseAdapter<OrderListEntity>(getContext(), R.layout.item_order, mItems) {
            @Override
            protected void convert(CommonHolder holder, OrderListEntity bean, int position) {
                holder.setTextNotHide(R.id.tv_order_sn, String.format("订单编号：%s", bean.getOrderId()));
                holder.setVisible(R.id.tv_pay, bean.isPayEnable());
                String status = bean.getOrderState();
                holder.setTextNotHide(R.id.tv_order_state, getStatusTips(status));
                // The cast holds because onCreateViewHolder attached an OrderListGoodsAdapter to
                // this list; refreshDatas swaps in this order's goods.
                RecyclerView recyclerView = holder.getView(R.id.rv_goods);
                ((OrderListGoodsAdapter) recyclerView.getAdapter()).refreshDatas(bean.getCommodity());
                // The state picks the buttons: WAIT_PAY shows cancel and pay, WAIT_SEND shows
                // cancel only, WAIT_RECEIVE shows the receive button only, and any other state
                // shows neither.
                if (TextUtils.equals(Constants.OrderStateType.WAIT_PAY.name(), status)) {
                    holder.setVisible(R.id.tv_cancel, true);
                    holder.setVisible(R.id.tv_pay, true);
                    holder.setText(R.id.tv_pay, "去支付");
                } else if (TextUtils.equals(Constants.OrderStateType.WAIT_SEND.name(), status)) {
                    holder.setVisible(R.id.tv_cancel, true);
                    holder.setVisible(R.id.tv_pay, false);
                } else if (TextUtils.equals(Constants.OrderStateType.WAIT_RECEIVE.name(), status)) {
                    holder.setVisible(R.id.tv_cancel, false);
                    holder.setVisible(R.id.tv_pay, true);
                    holder.setText(R.id.tv_pay, "确定收货");
                } else {
                    holder.setVisible(R.id.tv_cancel, false);
                    holder.setVisible(R.id.tv_pay, false);
                }
                // Both buttons share this listener and onItemClick tells them apart by view id; an
                // out-of-range position yields null data, which onItemClick ignores.
                View.OnClickListener onClickListener = v -> {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, holder, position >= 0 && position < mItems.size() ? mItems.get(position) : null, position);
                    }
                };
                holder.setOnClickListener(R.id.tv_pay, onClickListener);
                holder.setOnClickListener(R.id.tv_cancel, onClickListener);
            }

            @Override
            public CommonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                CommonHolder commonHolder = super.onCreateViewHolder(parent, viewType);
                RecyclerView recyclerView = commonHolder.getView(R.id.rv_goods);
                OrderListGoodsAdapter adapter = new OrderListGoodsAdapter(mContext);
                // The goods list is configured through DealScrollRecyclerView with a
                // FullyLinearLayoutManager.
                DealScrollRecyclerView.getInstance().dealAdapter(adapter, recyclerView, new FullyLinearLayoutManager(mContext));
                // A tap on a goods row is reported as a tap on the whole order item
                adapter.setOnItemClickListener((v, holder1, data, positionlt) -> {
                    if (mOnItemClickListener != null) {
                        // The position is read at click time because the holder is recycled;
                        // NO_POSITION fails the bounds check and gives null data. The view passed
                        // is the goods list itself, so its id matches neither button and the tap
                        // opens the order details.
                        int position = commonHolder.getAdapterPosition();
                        mOnItemClickListener.onItemClick(recyclerView, commonHolder, position >= 0 && position < mItems.size() ? mItems.get(position) : null, position);
                    }
                });
                return commonHolder;
            }
        };
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, OrderListEntity data, int position) {
        super.onItemClick(view, holder, data, position);
        // Null data and rapid repeat taps are dropped.
        if (data != null && !beFastItemClick()) {
            switch (view.getId()) {
                case R.id.tv_cancel:
                    tipDialog.setOnOperatClickListener(new TipDialog.OnOperatClickListener<String>() {
                        @Override
                        public void onCancelClick(String from) {

                        }

                        @Override
                        public void onEnsureClick(String from) {
                            cancelOrderRequest(data);
                        }
                    });
                    tipDialog.show("是否确认取消订单？", "确认取消", "暂不取消", "");
                    break;
                case R.id.tv_pay:
                    // For the pay button, a WAIT_PAY order opens the pay dialog only while
                    // payEnable is true, a WAIT_RECEIVE order asks to confirm receipt, and any
                    // other state does nothing.
                    if (payEnable && TextUtils.equals(data.getOrderState(), Constants.OrderStateType.WAIT_PAY.name())) {
                        showPayDiaglog(data);
                    } else if (TextUtils.equals(data.getOrderState(), Constants.OrderStateType.WAIT_RECEIVE.name())) {
                        tipDialog.setOnOperatClickListener(new TipDialog.OnOperatClickListener<String>() {
                            @Override
                            public void onCancelClick(String from) {

                            }

                            @Override
                            public void onEnsureClick(String from) {
                                ensureCommodity(data);
                            }
                        });
                        tipDialog.show("是否确认收货？", "确认收货", "取消", "");
                    }
                    break;
                default:
                    // Any other view, including the goods list, opens the order details with the
                    // order id under "value_1".
                    Bundle bundle = new Bundle();
                    bundle.putLong("value_1", data.getOrderId());
                    startActivity(GoodsOrderDetailsActivity.class, bundle);
                    break;
            }
        }
    }

    @Override
    protected void loadData(int page) {
        // The page number is passed straight to the server, and bindLifeCycle ties the request to
        // this fragment's lifecycle.
        NetService.getInstance().orderList(type, page).compose(bindLifeCycle()).subscribe(new CustomApiCallback<PageListEntity<OrderListEntity>>() {
            @Override
            protected void onResultError(ApiException ex) {
                showToast(ex.getDisplayMessage());
                loadingComplete(false, 1000000);
            }

            @Override
            public void onResultNext(PageListEntity<OrderListEntity> data) {
                // Page 1 replaces the list and resets payEnable; later pages append, so page 2
                // adds its orders after page 1's.
                if (page == 1) {
                    mItems.clear();
                    payEnable = true;
                }
                mItems.addAll(data.getContent());
                // The total page count lets the base class decide whether more pages can load.
                loadingComplete(true, data.getTotalPages());
            }
        });
    }

    @Override
    protected void setDivider() {
        // Skips the divider when the fragment has no context.
        if (getContext() != null) {
            HorizontalDividerItemDecoration decor = new HorizontalDividerItemDecoration.Builder(getContext())
                    .colorResId(R.color.background).sizeResId(R.dimen.spacing_six).build();
            mRecyclerView.addItemDecoration(decor);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_order_list;
    }

    /**
     * The dialog's selection calls requestPay with the chosen PayWay's name as the pay type.
     */
    private void showPayDiaglog(OrderListEntity data) {
        if (orderPayDialog == null) {
            orderPayDialog = new OrderPayDialog<>(getActivity(), new OrderPayDialog.OnDialogItemSelectListener<OrderListEntity>() {
                @Override
                public void onItemClicked(long orderid, long money, OrderListEntity orderListEntity, PayWay payWay) {
                    requestPay(orderid, payWay.name());
                }

                @Override
                public void onDismiss() {

                }
            });
        }
        orderPayDialog.show(data.getOrderId(), data.getPayMoney(), data);
    }

    /**
     * Pay is disabled before the request and the 2-second timer turns it back on, so the button
     * recovers even if no result callback arrives.
     */
    private void requestPay(long orderId, String payType) {
        showProgressDialog(getString(R.string.wait));
        payEnable = false;
        setPayEnableDelay();
        NetService.getInstance().orderPay(orderId, payType)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<PayResultEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // Payment parameters may arrive as a PayApiException. Its code picks the
                        // channel: 8001 and 8002 start a payment, 8003 does nothing, and any other
                        // code shows a toast and re-enables pay.
                        if (ex instanceof PayApiException) {
                            PayResultEntity payResultEntity = ((PayApiException) ex).getPayEntity();
                            if (payResultEntity != null) {
                                hideProgress();
                                switch (ex.getCode()) {
                                    case 8001: //微信支付
                                        // The WeChat helper takes the result as a JSON string made
                                        // with the app's shared Gson.
                                        wxPayUtils.payOrder(AppContent.getInstance().getGson().toJson(payResultEntity));
                                        break;
                                    case 8002: //支付宝支付
                                        aliPayUtils.pay(payResultEntity.getSign());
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
                        } else {
                            // For errors without payment data, the server message is shown and pay
                            // is enabled again.
                            setPayEnable();
                            showToast(ex.getDisplayMessage());
                            hideProgress();
                            setPayEnable();
                        }


                    }

                    @Override
                    public void onResultNext(PayResultEntity data) {
                        // A null result is thrown as a ResultException with code 9000 instead of
                        // being handled in this branch.
                        if (data == null) {
                            throw new ResultException(9000, "返回参数异常");
                        } else {
                            hideProgress();

                            // Only "WECHAT_PAY" and "ALI_PAY" start a payment; any other type
                            // shows a toast and re-enables pay.
                            switch (data.getPayType()) {
                                case "WECHAT_PAY": //微信支付
                                    wxPayUtils.payOrder(AppContent.getInstance().getGson().toJson(data));
                                    break;
                                case "ALI_PAY": //支付宝支付
                                    aliPayUtils.pay(data.getSign());
                                    break;
                                default:
                                    showToast("返回参数异常");
                                    setPayEnable();
                                    break;
                            }

                        }


                    }
                });
    }


    /**
     * On success the order is marked COMPLETED locally without a reload, so its next bind hides
     * both buttons and shows the completed label.
     */
    private void ensureCommodity(OrderListEntity data) {
        showProgressDialog(R.string.wait);
        NetService.getInstance().ensureCommodity(data.getOrderId()).compose(bindLifeCycle()).subscribe(new CustomApiCallback<JsonElement>() {
            @Override
            protected void onResultError(ApiException ex) {
                hideProgress();
                showToast(ex.getDisplayMessage());
            }

            @Override
            protected void onResultNext(JsonElement element) {
                hideProgress();
                data.setOrderState(Constants.OrderStateType.COMPLETED.name());
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 取消订单
     */
    private void cancelOrderRequest(OrderListEntity data) {
        // Runs only after the user confirms in tipDialog; the list changes only when the server
        // accepts the cancel.
        showProgressDialog(R.string.wait);
        NetService.getInstance().cancelGoodsOrder(data.getOrderId()).compose(bindLifeCycle()).subscribe(new CustomApiCallback<JsonElement>() {
            @Override
            protected void onResultError(ApiException ex) {
                showToast(ex.getDisplayMessage());
                hideProgress();
            }

            @Override
            protected void onResultNext(JsonElement data1) {
                hideProgress();
                // Removes the order object from the loaded list, and the whole list is then
                // redrawn.
                mItems.remove(data);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Maps a state to a label and an ARGB colour that spans the whole label. For example,
     * "WAIT_SEND" gives 待发货 in 0xfff7b500, and an unknown or null state falls through to 已完成.
     */
    private SpannableString getStatusTips(String state) {
        int color;
        String message;
        if (TextUtils.equals(Constants.OrderStateType.WAIT_PAY.name(), state)) {
            message = "待支付";
            color = 0xffff5f4e;
        } else if (TextUtils.equals(Constants.OrderStateType.WAIT_SEND.name(), state)) {
            message = "待发货";
            color = 0xfff7b500;
        } else if (TextUtils.equals(Constants.OrderStateType.WAIT_RECEIVE.name(), state)) {
            message = "待收货";
            color = 0xff91dd8a;
        } else {
            message = "已完成";
            color = 0x33001411;
        }
        SpannableString stateInfo = new SpannableString(message);
        stateInfo.setSpan(new ForegroundColorSpan(color),
                0, message.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return stateInfo;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only messages with what equal to 1 are handled, and their obj is cast to a string map
        // for checkResult. These callbacks leave payEnable to the timer or a first-page reload.
        if (msg.what == 1) {
            aliPayUtils.checkResult((Map<String, String>) msg.obj, new PayListener() {
                @Override
                public void onPaySuccess(PayWay payWay) {
                    showToast(getString(R.string.pay_Success));
                    // A successful payment reloads the list so the order shows its new state.
                    autoRefresh();
                }

                @Override
                public void onPayFailure(PayWay payWay, String message) {
                    showToast(TextUtils.isEmpty(message) ? getString(R.string.pay_failed) : message);
                }

                @Override
                public void onPayCancel(PayWay payWay) {
                    showToast(getString(R.string.pay_canceled));
                }

                @Override
                public void onPayConfirm(PayWay payWay) {
                    showToast(getString(R.string.pay_on_ensure));
                    autoRefresh();
                }
            });
        }
    }

    /**
     * Runs for each posted WxPayStatusEntity and ignores null. Success and confirm post
     * OrderCommietSuccessEvent and refresh the list, and every outcome enables pay again.
     */
    @Subscribe
    public void onWxPayResult(WxPayStatusEntity payStatusEntity) {
        if (payStatusEntity != null) {
            wxPayUtils.checkResult(payStatusEntity, new PayListener() {
                @Override
                public void onPaySuccess(PayWay payWay) {
                    showToast(getString(R.string.pay_Success));
                    EventBus.getDefault().post(new OrderCommietSuccessEvent());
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
                    setPayEnable();
                    autoRefresh();
                }
            });
        }
    }

    /**
     * Called from error paths, WeChat results and the delay timer, so each of them unlocks the pay
     * dialog.
     */
    private void setPayEnable() {
        payEnable = true;
    }

    /**
     * Emits once after 2000 ms on a new thread and delivers on the main thread, where it enables
     * pay again; errors are ignored.
     */
    private void setPayEnableDelay() {
        delaySubscribe = Observable.just("")
                .delay(2000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CustomApiCallback<String>() {
                    @Override
                    protected void onResultError(ApiException ex) {

                    }

                    @Override
                    protected void onResultNext(String data) {
                        setPayEnable();
                    }
                });
    }

    @Override
    protected String getEmptyTip() {
        // Shown by the base class when the list is empty.
        return "暂无商品订单";
    }

}
