/*
 * Shows a child's membership plans and lets the user pay for one with WeChat Pay or Alipay.
 * onRefresh loads the plan list and membership status, fills the horizontal plan list, preselects
 * the first plan and stores it as the commit button's tag. The click handler later reads that tag
 * to open the pay dialog. Choosing a pay way calls requestPay, which disables the button, asks the
 * server for an order and hands the returned data to the matching pay helper. WeChat results come
 * back through the EventBus subscriber and Alipay results through handleMessage; the callbacks
 * re-enable the button and, on success, reload the page.
 */
package com.dorrerio.kernel.parents.uis.activities.baby;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.application.AppContent;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.entities.MembershipEntity;
import com.dorrerio.kernel.parents.entities.OrderCommietSuccessEvent;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.activities.AgreementActivity;
import com.dorrerio.kernel.parents.uis.dialogs.OrderPayDialog;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.DealScrollRecyclerView;
import com.dorrerio.kernel.parents.utils.StatusBarUtil;
import com.dorrerio.kernel.parents.utils.TimeUtil;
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
import com.leo.afbaselibrary.utils.GlideUtils;
import com.leo.afbaselibrary.utils.WeakHandler;
import com.leo.afbaselibrary.utils.statusbar.Eyes;
import com.product.paylibrary.PayListener;
import com.product.paylibrary.alipay.AliPayUtils;
import com.product.paylibrary.entitys.PayWay;
import com.product.paylibrary.wechatpay.WxPayStatusEntity;
import com.product.paylibrary.wechatpay.WxPayUtils;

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
 * 文件描述：会员开通页面
 */
public class MembershipActivity extends BaseStateRefreshingActivity implements IWeakHandler, MultiItemTypeAdapter.OnItemClickListener<MembershipEntity.MealBean> {
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_service_notice)
    TextView tvServiceNotice;
    @BindView(R.id.rc_content)
    RecyclerView rcContent;
    @BindView(R.id.pre_v_back)
    ImageView preVBack;
    @BindView(R.id.iv_vip)
    ImageView ivVip;

    /**
     * Pending timer from setPayEnableDelay; it is replaced on each pay request and disposed in
     * onDestroy.
     */
    private Disposable delaySubscribe;
    /**
     * Filled from the launching intent; babyCode is sent with both the membership info request and
     * the purchase request.
     */
    private String babyCode;
    private String babyName;
    private String babyPhoto;
    private AliPayUtils aliPayUtils;
    private WxPayUtils wxPayUtils;

    /**
     * Backing list shared with mAdapter; onRefresh refills it in place, so the adapter keeps the
     * same reference.
     */
    private List<MembershipEntity.MealBean> mItems;
    private MultiItemTypeAdapter<MembershipEntity.MealBean> mAdapter;
    /**
     * Created on the first commit click and reused for later clicks.
     */
    private OrderPayDialog<MembershipEntity.MealBean> orderPayDialog;
    /**
     * Last membership data from onRefresh. onItemClick reads it, which works because plans only
     * appear in mItems after this field is set.
     */
    private MembershipEntity vipEntity;

    @Override
    protected String getTitleText() {
        // The child's code, name and photo come from intent extras here, so init and onRefresh see
        // null fields until this method has run.
        babyCode = getIntent().getStringExtra("value_1");
        babyName = getIntent().getStringExtra("value_2");
        babyPhoto = getIntent().getStringExtra("value_3");
        return "会员开通";
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        StatusBarUtil.setTransparent(this, true);
        // Registration lets onWxPayResult receive WeChat results; onDestroy unregisters.
        EventBus.getDefault().register(this);
        initRecycleView();
        initBgText();
        // Alipay results reach handleMessage through this handler.
        WeakHandler handler = new WeakHandler(this);
        aliPayUtils = new AliPayUtils(this, handler);
        wxPayUtils = new WxPayUtils(this);
        // Missing extras are passed through getNoneNullStr before the avatar and name are shown.
        GlideUtils.loadAvatarImage(getBaseContext(), CommonUtil.getNoneNullStr(babyPhoto), imgAvatar);
        tvNick.setText(CommonUtil.getNoneNullStr(babyName));
    }

    /**
     * Builds the plan adapter over mItems, with an inline convert that styles each card from its
     * plan.
     */
    private void initRecycleView() {
        mItems = new ArrayList<>();
        mAdapter = new BaseAdapter<MembershipEntity.MealBean>(this, R.layout.item_membership_meal, mItems) {
            @Override
            protected void convert(CommonHolder holder, MembershipEntity.MealBean item, int position) {
                // The selection flag drives the selected look of the root, the month label and the
                // price. A selection change followed by notifyDataSetChanged therefore restyles
                // every card.
                holder.setSelected(R.id.ll_root, item.isSelected());
                holder.setTextNotHide(R.id.tv_month, item.getName());
                holder.setSelected(R.id.tv_month, item.isSelected());
                // The original price is struck through only when it exceeds the real price. For
                // example, real 68 and original 98 shows a struck 98, while 98 against 98 hides
                // the label as INVISIBLE, which still keeps its space.
                if (item.getRealPrice() >= item.getOriginalPrice()) {
                    ((TextView) holder.getView(R.id.tv_original_price)).setVisibility(View.INVISIBLE);
                } else {
                    SpannableString spannableString = new SpannableString(String.format("\uffe5%s", CommonUtil.getMayTwoMoney(item.getOriginalPrice())));
                    StrikethroughSpan span = new StrikethroughSpan();
                    spannableString.setSpan(span, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.setTextNotHide(R.id.tv_original_price, spannableString);
                }
                String text = String.format("\uffe5%s", CommonUtil.getMayTwoMoney(item.getRealPrice()));
                SpannableString spannableString = new SpannableString(text);
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
                // Only index 0 to 1, the currency sign, is set to 12dp; the amount keeps the
                // view's own text size.
                spannableString.setSpan(sizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.setTextNotHide(R.id.tv_money, spannableString);
                holder.setSelected(R.id.tv_money, item.isSelected());
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Plans scroll sideways; DealScrollRecyclerView attaches the adapter and this layout
        // manager to rcContent.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mAdapter.setOnItemClickListener(this);
        DealScrollRecyclerView.getInstance().dealAdapter(mAdapter, rcContent, layoutManager);
    }

    @OnClick({R.id.tv_commit, R.id.pre_v_back, R.id.tv_service_agreement, R.id.tv_private_negotiation, R.id.tv_auto_renew})
    public void onViewClicked(View view) {
        // Repeated fast taps are dropped before any branch runs.
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.pre_v_back:
                finish();
                break;
            case R.id.tv_commit:
                // The tag holds the selected plan and stays null until a refresh has succeeded, so
                // a tap before the data loads only shows a toast.
                if (tvCommit.getTag() == null) {
                    showToast("暂无数据，请稍后重试");
                    return;
                }
                MembershipEntity.MealBean item = (MembershipEntity.MealBean) tvCommit.getTag();
                if (orderPayDialog == null) {
                    // The listener forwards the dialog's click id as the pay id and the pay way's
                    // enum name as the string sent to the server. Dismissing the dialog re-enables
                    // the commit button.
                    orderPayDialog = new OrderPayDialog<>(this, new OrderPayDialog.OnDialogItemSelectListener<MembershipEntity.MealBean>() {
                        @Override
                        public void onItemClicked(long clickId, long rechargeId, MembershipEntity.MealBean item, PayWay payWay) {
                            requestPay(clickId, payWay.name());
                        }

                        @Override
                        public void onDismiss() {
                            setPayEnable();
                        }
                    });
                }
                // The dialog receives the plan's meal id and real price along with the plan
                // itself.
                orderPayDialog.show(item.getMealId(), item.getRealPrice(), item);
                break;
            case R.id.tv_service_agreement:
                AgreementActivity.start(this, Constants.AgreementType.VIPSERVICE);
                break;
            case R.id.tv_private_negotiation:
                AgreementActivity.start(this, Constants.AgreementType.PRIVACY);
                break;
            default:
                break;
        }
    }

    private void requestPay(long payId, String payWay) {
        // The button is disabled for the request, and setPayEnableDelay turns it back on after two
        // seconds even if no pay callback does.
        showProgressDialog(getString(R.string.wait));
        tvCommit.setEnabled(false);
        setPayEnableDelay();
        // Pay parameters can arrive as a normal result or wrapped in a PayApiException; both paths
        // start the same pay helpers.
        NetService.getInstance().boughtVip(babyCode, payWay, payId).compose(this.<PayResultEntity>bindLifeCycle()).subscribe(new CustomApiCallback<PayResultEntity>() {
            @Override
            protected void onResultError(ApiException ex) {
                // For a PayApiException the error code picks the path: 8001 sends the entity as
                // Gson JSON to the WeChat helper, 8002 sends its sign to the Alipay helper, 8003
                // does nothing further, and any other code shows an error and re-enables the
                // button.
                if (ex instanceof PayApiException) {
                    PayResultEntity entity = ((PayApiException) ex).getPayEntity();
                    if (entity != null) {
                        hideProgress();
                        switch (ex.getCode()) {
                            case 8001: {
                                wxPayUtils.payOrder(AppContent.getInstance().getGson().toJson(entity));
                                break;
                            }
                            case 8002: {
                                aliPayUtils.pay(entity.getSign());
                                break;
                            }
                            case 8003: {
                                break;
                            }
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
                    // Ordinary failures show the server's display message and re-enable payment.
                    setPayEnable();
                    showToast(ex.getDisplayMessage());
                    hideProgress();
                    setPayEnable();
                }
            }

            @Override
            public void onResultNext(PayResultEntity entity) {
                // A null result throws ResultException 9000 instead of starting a payment.
                if (entity == null) {
                    throw new ResultException(9000, "返回参数异常");
                }
                hideProgress();
                // The pay type string picks the helper the same way as the exception path does.
                // WECHAT_PAY gets the entity as JSON, ALI_PAY gets its sign, and anything else
                // shows an error and re-enables the button.
                switch (entity.getPayType()) {
                    case "WECHAT_PAY": {
                        wxPayUtils.payOrder(AppContent.getInstance().getGson().toJson(entity));
                        break;
                    }
                    case "ALI_PAY": {
                        aliPayUtils.pay(entity.getSign());
                        break;
                    }
                    default:
                        showToast("返回参数异常");
                        setPayEnable();
                }
            }
        });
    }

    private void setPayEnableDelay() {
        // A single item is delayed 2000 ms on a new thread and observed on the main thread, where
        // it turns the commit button back on; its error callback is empty.
        delaySubscribe = Observable.just("").delay(2000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CustomApiCallback<String>() {
                    @Override
                    protected void onResultNext(String s) {
                        setPayEnable();
                    }

                    @Override
                    protected void onResultError(ApiException ex) {

                    }
                });
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, MembershipEntity.MealBean item, int position) {
        // Tapping the plan that is already selected changes nothing. Otherwise every flag is
        // cleared first so that one plan stays selected, and the button's tag and label follow the
        // new choice.
        if (!item.isSelected()) {
            for (MembershipEntity.MealBean bean : mItems) {
                bean.setSelected(false);
            }
            item.setSelected(true);
            tvCommit.setTag(item);
            // Members see a fixed renewal label; others see an open-now label with the plan's real
            // price formatted by getMayTwoMoney.
            tvCommit.setText(vipEntity.isBeVip() ? "续费会员" : String.format("立即以%s元开通会员", CommonUtil.getMayTwoMoney(item.getRealPrice())));
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * This is where the commit button is re-enabled; the timer, dialog dismissal and the pay
     * callbacks call it.
     */
    private void setPayEnable() {
        tvCommit.setEnabled(true);
    }

    //微信支付结果回调
    @Subscribe
    public void onWxPayResult(WxPayStatusEntity result) {
        if (result == null) {
            return;
        }
        // checkResult maps the WeChat status to one of four callbacks. Success and confirm reload
        // the page through autoRefresh so the status and expiry update, and confirm also posts
        // OrderCommietSuccessEvent for other subscribers.
        wxPayUtils.checkResult(result, new PayListener() {
            @Override
            public void onPaySuccess(PayWay payWay) {
                showToast(getString(R.string.pay_Success));
                autoRefresh();
                setPayEnable();
            }

            @Override
            public void onPayFailure(PayWay payWay, String info) {
                showToast(TextUtils.isEmpty(info) ? getString(R.string.pay_failed) : info);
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


    @Override
    public void handleMessage(Message msg) {
        // Only what == 1 is handled, and it carries Alipay's result map in msg.obj.
        switch (msg.what) {
            // 支付宝支付结果
            case 1: {
                // Each outcome shows a toast. Success and confirm reload the page, and confirm
                // also posts OrderCommietSuccessEvent.
                aliPayUtils.checkResult((Map<String, String>) msg.obj, new PayListener() {
                    @Override
                    public void onPaySuccess(PayWay payWay) {
                        showToast(getString(R.string.pay_Success));
                        autoRefresh();
                        setPayEnable();
                    }

                    @Override
                    public void onPayFailure(PayWay payWay, String info) {
                        showToast(TextUtils.isEmpty(info) ? getString(R.string.pay_failed) : info);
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
                    }
                });
                break;
            }
        }
    }

    //设置状态字体颜色
    @Override
    protected void statusbarLightMode() {
        // The white colour resource is applied to the status bar first, then BarUtils is called
        // with false.
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, false);
    }

    @Override
    public void onRefresh() {
        // Loads membership info for babyCode. Errors show a toast and end loading with state 3;
        // success ends it with state 0.
        NetService.getInstance().vipInfo(babyCode).
                compose(bindLifeCycle()).
                subscribe(new CustomApiCallback<MembershipEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(MembershipEntity data) {
                        // An empty plan list throws ResultException 9000 before any field or view
                        // is touched, so the later steps can rely on mItems.get(0).
                        if (CommonUtil.isEmpty(data.getMeal())) {
                            throw new ResultException(9000, "返回参数异常");
                        }
                        vipEntity = data;
                        // Members see their expiry date formatted by TimeUtil.getTimeNoHour;
                        // non-members see the server's notice text.
                        tvTips.setText(data.isBeVip() ? String.format("会员到期时间：%s", TimeUtil.getTimeNoHour(data.getExpireTime())) : data.getNoticeText());
                        tvServiceNotice.setText(data.getServiceDes());
                        mItems.clear();
                        if (!CommonUtil.isEmpty(data.getMeal())) {
                            mItems.addAll(data.getMeal());
                            // The first plan starts selected and becomes the commit tag, matching
                            // what onItemClick would set.
                            mItems.get(0).setSelected(true);
                            mAdapter.notifyDataSetChanged();
                        }
                        tvCommit.setTag(mItems.get(0));
                        tvCommit.setText(data.isBeVip() ? "续费会员" : String.format("立即以%s元开通会员", CommonUtil.getMayTwoMoney(mItems.get(0).getRealPrice())));
                        // The VIP badge shows only for members; for others GONE also removes its
                        // space.
                        ivVip.setVisibility(data.isBeVip() ? View.VISIBLE : View.GONE);
                        loadingComplete(0);
                    }
                });
    }

    private void initBgText() {

    }

    @Override
    protected void onDestroy() {
        // Unregistering and disposing the delayed timer before super.onDestroy stops WeChat events
        // and the two-second re-enable from reaching the views of a destroyed activity.
        EventBus.getDefault().unregister(this);
        CommonUtil.closeDisposable(delaySubscribe);
        super.onDestroy();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_membership;
    }
}
