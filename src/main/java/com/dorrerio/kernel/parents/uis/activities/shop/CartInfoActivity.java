/*
 * Shows the user's shopping cart as a paged list in which each row has a selection toggle, a
 * cover, a name, a price and a quantity stepper. It switches between a checkout mode and an edit
 * mode that turns the commit button into a delete action. Count changes, selection changes and
 * deletions go to NetService first, and local items or the list are updated only from the success
 * callbacks. Every such change ends in updatePriceUI, which recomputes the total from the selected
 * items in mItems. The activity registers with EventBus in initViews and unregisters in onDestroy,
 * and it closes when an order-commit success event arrives.
 */
package com.dorrerio.kernel.parents.uis.activities.shop;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.CartItemEntity;
import com.dorrerio.kernel.parents.entities.OrderCommietSuccessEvent;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.others.OnNumberChangeWithObject;
import com.dorrerio.kernel.parents.uis.widgets.EditCountViewIntUpDownInList;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车
 * R.layout.activity_cart_info
 */
public class CartInfoActivity extends BaseStateRefreshingLoadingActivity<CartItemEntity> {


    @BindView(R.id.tv_choose_all)
    TextView tvChooseAll;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.tv_commit_order)
    TextView tvCommitOrder;
    @BindView(R.id.pre_v_right)
    TextView preVRight;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    /**
     * When true, the cart is in edit mode: selection toggles stay local, and the commit button
     * deletes the selected items instead of going to checkout.
     */
    private boolean editStatus = false;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        preVRight.setVisibility(View.VISIBLE);
        refreshHeadText();
        // The isRegistered check prevents a second register call, which EventBus would reject for
        // an already registered subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Applies editStatus to the header and footer; INVISIBLE on the price row hides the total
     * while keeping its space, so the bottom bar does not shift.
     */
    private void refreshHeadText() {
        preVRight.setText(editStatus ? "完成" : "编辑");
        llPrice.setVisibility(editStatus ? View.INVISIBLE : View.VISIBLE);
        tvCommitOrder.setText(editStatus ? "删除" : "去结算");
        tvCommitOrder.setBackgroundResource(editStatus ? R.drawable.bg_red_btn_radius_24 : R.drawable.bg_btn_radius_24);
        tvSelectAll.setVisibility(editStatus ? View.VISIBLE : View.GONE);
    }

    /**
     * Delivered on the main thread, so finish() runs there; the cart closes once an order commit
     * reports success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(OrderCommietSuccessEvent event) {
        finish();
    }

    @Override
    protected MultiItemTypeAdapter<CartItemEntity> getAdapter() {
        return new BaseAdapter<CartItemEntity>(this, R.layout.activity_cart_info_item, mItems) {

            @Override
            protected void convert(CommonHolder holder, CartItemEntity o, int position) {
                holder.setSelected(R.id.img_selected, o.isSelected());
                holder.setRoundImage(R.id.img_cover, o.getCover(), 2, true);
                holder.setTextNotHide(R.id.tv_name, o.getCommodityName());
                String format = String.format("￥%s", CommonUtil.getTwoMoney(o.getCommodityPrice()));
                SpannableString spannableString = new SpannableString(format);
                // The span starts at index 1, so the leading ￥ keeps the default size and only the
                // amount is drawn at 15dip.
                spannableString.setSpan(new AbsoluteSizeSpan(15, true), 1, format.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.setTextNotHide(R.id.tv_price, spannableString);

                // Selection clicks go through the activity's item click listener rather than being
                // handled here; the bounds check passes null when position no longer maps to an
                // item.
                holder.setOnClickListener(R.id.img_selected, v -> {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, holder, position >= 0 && position < mItems.size() ? mItems.get(position) : null, position);
                    }
                });

                EditCountViewIntUpDownInList editCount = holder.getView(R.id.ecv_count);
                // Rows reuse this view, so the previous row's listener is removed before the count
                // is set for the new item.
                editCount.removeOnNumberChange();


                editCount.setCanEdit(false);
                editCount.setMaxCount(Integer.MAX_VALUE);
                editCount.setMinCount(1);
                editCount.setCurrentCount(o.getBoughtNum());
                // The item is captured in the listener so that the callback updates the row it was
                // bound to.
                editCount.setOnNumberChange(new OnNumberChangeWithObject<CartItemEntity>(o) {
                    @Override
                    public void onChange(int value, int oldValue, EditText editText, CartItemEntity object) {
                        // A value of 0 deletes the item by commodity id; otherwise a server call
                        // is made only when the count differs from the stored one.
                        if (value == 0) {
                            deleteGoods(String.valueOf(object.getCommodityId()));
                        } else if (value != object.getBoughtNum()) {
                            NetService.getInstance().modifyCartNumber(object.getCommodityId(), value)
                                    .subscribe(new CustomApiCallback<JsonElement>() {
                                        @Override
                                        protected void onResultError(ApiException e) {
                                            showToast(e.getDisplayMessage());
                                            // On failure the stored count is unchanged, and
                                            // rebinding the list puts the stepper back to that
                                            // value.
                                            updateCheckUI();
                                        }

                                        @Override
                                        protected void onResultNext(JsonElement jsonElement) {
                                            // The local count is set only after the server accepts
                                            // it, and the total is then recomputed.
                                            object.setBoughtNum(value);
                                            updatePriceUI();
                                        }
                                    });
                        }
                        updatePriceUI();
                    }

                });

            }
        };
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, CartItemEntity cartItemEntity, int i) {
        super.onItemClick(view, holder, cartItemEntity, i);
        // Returns early when beFastItemClick reports true, ignoring repeated taps.
        if (beFastItemClick()) return;
        if (view.getId() == R.id.img_selected) {
            // In edit mode selection is local only and is used for deletion; in checkout mode it
            // is first saved through setGoodsSelect and changes locally only on success.
            if (editStatus) {
                cartItemEntity.setSelected(!cartItemEntity.isSelected());
                updateCheckUI();
            } else {
                setGoodsSelect(!cartItemEntity.isSelected(), cartItemEntity);
            }
        } else {
            // Any other click in the row opens the goods detail page, passing the commodity id
            // under "value_1".
            Bundle bundle = new Bundle();
            bundle.putLong("value_1", cartItemEntity.getCommodityId());
            startActivity(GoodsDetailsActivity.class, bundle);
        }
    }


    @Override
    protected void loadData(final int page) {
        NetService.getInstance().cartList(page)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<PageListEntity<CartItemEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        loadingComplete(false, 1);
                    }

                    @Override
                    public void onResultNext(PageListEntity<CartItemEntity> data) {
                        // Page 1 replaces the list, and later pages append to it.
                        if (page == 1) {
                            mItems.clear();
                        }
                        if (CommonUtil.isNotEmpty(data.getContent())) {
                            mItems.addAll(data.getContent());
                        }
                        // Tells the base class which page is the last; the error path passes 1 as
                        // the total page count.
                        loadingComplete(true, data.getTotalPages());
                        updateCheckUI();
                    }
                });
    }

    @OnClick({R.id.tv_choose_all, R.id.pre_v_right, R.id.tv_commit_order, R.id.tv_select_all})
    public void onViewClicked(View view) {
        if (beFastClick()) return;
        switch (view.getId()) {
            case R.id.pre_v_right:
                editStatus = !editStatus;
                refreshHeadText();
                break;
            // Every item is set to the opposite of the first item's current state. For example, if
            // the first item is selected, all items become unselected and the label reads "全选".
            // For an empty list isSelectAll stays true, so the button ends up unselected.
            case R.id.tv_select_all: {
                boolean isSelectAll = true;
                int index = 0;
                for (CartItemEntity data : mItems) {
                    if (index == 0) {
                        isSelectAll = data.isSelected();
                    }
                    data.setSelected(!isSelectAll);
                    index++;
                }
                updateCheckUI();
                tvSelectAll.setSelected(!isSelectAll);
                tvSelectAll.setText(isSelectAll ? "全选" : "全不选");
            }
            break;
            case R.id.tv_commit_order:
                onCommitClick();
                break;
        }
    }

    /**
     * Recomputes the total and rebinds every row, so both the toggles and the steppers show what
     * is stored in mItems.
     */
    private void updateCheckUI() {
        updatePriceUI();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Adds price × count over the selected items only, using long arithmetic. For example, a price
     * of 1250 and a count of 3 add 3750, and the sum is then formatted by CommonUtil.getTwoMoney.
     */
    private void updatePriceUI() {
        long price = 0L;
        for (CartItemEntity item : mItems) {
            if (!item.isSelected()) {
                continue;
            }
            long d = item.getCommodityPrice();
            price += d * (long) item.getBoughtNum();
        }
        String format = String.format("￥%s", CommonUtil.getTwoMoney(price));
        SpannableString spannableString = new SpannableString(format);
        // Bold is applied from index 1 so the ￥ sign stays in the normal weight.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 1, format.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTotalPrice.setText(spannableString);
    }

    /**
     * ids is a comma-separated list of commodity ids; on success autoRefresh is called so the list
     * is loaded again rather than edited locally.
     */
    private void deleteGoods(String ids) {
        showProgressDialog(R.string.wait);
        NetService.getInstance()
                .removeFromCart(ids)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        tvCommitOrder.setEnabled(true);
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    public void onResultNext(JsonElement data) {
                        tvCommitOrder.setEnabled(true);
                        autoRefresh();
                        hideProgress();
                    }
                });
    }

    private void onCommitClick() {

        final ArrayList<CartItemEntity> selectItems = new ArrayList<>();
        for (CartItemEntity item : mItems) {
            if (item.isSelected()) {
                selectItems.add(item);
            }
        }
        // Committing with nothing selected only shows a toast, in both modes.
        if (selectItems.size() <= 0) {
            showToast("没有选中商品");
            return;
        }

        // In edit mode the selected items are deleted. Otherwise they go to the order confirmation
        // screen as a parcelable list under "value_1", with true under "value_2".
        if (editStatus) {
            deleteGoods(getGoodIds(selectItems));
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("value_1", selectItems);
            bundle.putBoolean("value_2", true);
            startActivity(SureOrderActivity.class, bundle);
        }
    }

    /**
     * Sends the new selected state keyed by the cart entry id (getCommodityCarId), not the
     * commodity id; the local flag and the total change only after the server succeeds.
     */
    private void setGoodsSelect(final boolean isSelect, final CartItemEntity cartItemEntity) {
        showProgressDialog(R.string.wait);
        NetService.getInstance()
                .setGoodsSelected(cartItemEntity.getCommodityCarId(), isSelect)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        hideProgress();
                    }

                    @Override
                    protected void onResultNext(JsonElement data) {
                        hideProgress();
                        cartItemEntity.setSelected(isSelect);
                        updateCheckUI();
                    }
                });
    }


    /**
     * Joins commodity ids with commas and drops the trailing comma. For example, ids 5 and 12 give
     * "5,12", and an empty or null list gives "".
     */
    public String getGoodIds(List<CartItemEntity> goodOrders) {
        StringBuilder stringBuilder = new StringBuilder();
        if (CommonUtil.isNotEmpty(goodOrders)) {
            for (CartItemEntity goodOrder : goodOrders) {
                stringBuilder.append(goodOrder.getCommodityId());
                stringBuilder.append(",");
            }
        }
        return stringBuilder.length() > 1 ? stringBuilder.substring(0, stringBuilder.length() - 1) : "";
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_cart_info;
    }

    @Override
    protected String getEmptyTip() {
        return "暂未添加商品";
    }

    @Override
    protected String getTitleText() {
        return "购物车";
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }
}
