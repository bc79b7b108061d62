/*
 * Shows the shop home screen: a horizontal strip of product categories, three sort tabs, a search
 * box, and a two-column paged grid of products. Every product request in loadData is built from
 * three fields: keyWord, sortType and commodityTypeCode. Category taps, sort taps, search and back
 * each change those fields first and then ask the base class to reload, so the order "change the
 * field, then refresh" matters. Categories are fetched once at startup. The first product load is
 * triggered only when that fetch returns a non-empty list. Category and product taps share one
 * click handler and are told apart by entity type.
 */
package com.dorrerio.kernel.parents.uis.activities.shop;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.entities.ShopSortTypeEntity;
import com.dorrerio.kernel.parents.entities.ShoppingClassifyEntity;
import com.dorrerio.kernel.parents.entities.ShoppingItemEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.GlideUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城主页
 */
public class ShoppingActivity extends BaseStateRefreshingLoadingActivity<Object> implements MultiItemTypeAdapter.OnItemClickListener<Object> {

    /**
     * View fields stay package-visible because ShoppingActivity_ViewBinding assigns them directly.
     */
    RecyclerView rcClassify;
    TextView tvSortDefault;
    ImageView imgSortDefault;
    TextView tvSortCounts;
    ImageView imgSortCounts;
    TextView tvSortPrice;
    ImageView imgSortPrice;
    EditText etSearch;

    private BaseAdapter<ShoppingClassifyEntity> classifyAdapter;
    private List<ShoppingClassifyEntity> classifyLists;
    /**
     * Holds the three sort tabs in the fixed order default, sales, price. The indexes 0 to 2 used
     * in onViewClicked depend on this order.
     */
    private List<ShopSortTypeEntity> sortTypeEntitys;

    /**
     * Stays null until a search runs, and is set to an empty string when the search is cleared
     * with back.
     */
    private String keyWord = null;
    /**
     * Holds a Constants.SortType name and is passed to the list request as a string. Only the
     * price tab switches it between PRICE_DOWN and PRICE_UP.
     */
    private String sortType = Constants.SortType.DEFAULT.name();
    /**
     * Stays null until a category other than the preset one is tapped.
     */
    private Long commodityTypeCode;//商品类型编号


    @Override
    public int getContentViewId() {
        return R.layout.activity_shopping;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Builds the sort tab list and selects the default tab, so the view fields must already be
        // bound at this point.
        setSelectSortPosition(0);
        initClassifyAdapter();
        NetService.getInstance().getShoppingClassify().compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<List<ShoppingClassifyEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        rcClassify.setVisibility(View.GONE);
                    }

                    @Override
                    protected void onResultNext(List<ShoppingClassifyEntity> entities) {
                        // If the server returns no categories, the strip keeps only the preset
                        // entry and no product load starts from here.
                        if(!CommonUtil.isEmpty(entities)) {
                            rcClassify.setVisibility(View.VISIBLE);
                            classifyLists.addAll(entities);
                            classifyAdapter.notifyDataSetChanged();
                            // Loads products only after categories arrive, so the first page uses
                            // the initial sort and no category code.
                            onfresh();
                        }
                    }
                });

        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if(actionId == EditorInfo.IME_ACTION_SEARCH){
                //执行搜索动作
                if(CommonUtil.editTextIsEmpty(etSearch)){
                    showToast("您未输入任何内容");
                    // Returning false when the box is empty leaves the IME action unconsumed.
                    // Returning true after a search consumes it.
                    return false;
                }
                keyWord = CommonUtil.getEditText(etSearch);
                // Hides the category strip while search results are shown. Back with text in the
                // box shows it again.
                rcClassify.setVisibility(View.GONE);
                autoRefresh();
                return true;
            }
            return false;
        });
    }

    private void initClassifyAdapter() {
        classifyLists = new ArrayList<>();
        // Adds the preset "all" entry at index 0, already selected, so one chip is highlighted
        // before the server list arrives.
        classifyLists.add(new ShoppingClassifyEntity("全部",true));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ShoppingActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcClassify.setLayoutManager(linearLayoutManager);
        // Renders each category chip's selected state and bold weight from its clicked flag, so
        // changing the flag plus notifyDataSetChanged restyles the chips.
        classifyAdapter = new BaseAdapter<ShoppingClassifyEntity>(this,R.layout.layout_shop_classify_item,classifyLists) {

            @Override
            protected void convert(CommonHolder holder, ShoppingClassifyEntity entity, int position) {
                holder.setTextNotHide(R.id.tv_content,entity.getName());
                holder.setSelected(R.id.tv_content,entity.isClicked());
                ((TextView)holder.getView(R.id.tv_content)).setTypeface(Typeface.DEFAULT,entity.isClicked()?Typeface.BOLD: Typeface.NORMAL);
            }
        };
        classifyAdapter.setOnItemClickListener(this);
        rcClassify.setAdapter(classifyAdapter);
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }

    @Override
    protected MultiItemTypeAdapter<Object> getAdapter() {
        return new BaseAdapter<Object>(this, R.layout.layout_shopping_item, mItems) {

            @Override
            protected void convert(CommonHolder holder, Object entity, int position) {
                // Every row is cast to ShoppingItemEntity, which only holds while loadData alone
                // fills mItems.
                ShoppingItemEntity itemEntity = (ShoppingItemEntity) entity;
                GlideUtils.loadRoundImage(ShoppingActivity.this.getBaseContext(), itemEntity.getCover(), true,(ImageView) holder.getView(R.id.img_cover),
                        12, true, true, false, false);
                holder.setTextNotHide(R.id.tv_name,itemEntity.getCommodityName());
                // Shows the price with a "￥" prefix, formatted by CommonUtil.getMayTwoMoney.
                holder.setTextNotHide(R.id.tv_price,String.format("￥%s",CommonUtil.getMayTwoMoney(itemEntity.getPrice())));
                holder.setTextNotHide(R.id.tv_sold,String.format("已售：%s件", CommonUtil.getSellNumberFormat(itemEntity.getSellNumber())));
            }
        };
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, Object entity, int position) {
        super.onItemClick(view, holder, entity, position);
       // Here position indexes classifyLists because this branch handles the category adapter's
       // clicks. Tapping the chip that is already selected returns early, so no reload happens.
       if(entity instanceof ShoppingClassifyEntity) {
           if(classifyLists.get(position).isClicked()) return;
           // Clears every flag before setting one, keeping exactly one chip selected.
           for (ShoppingClassifyEntity classify: classifyLists){
               classify.setClicked(false);
           }
           classifyLists.get(position).setClicked(true);
           commodityTypeCode = ((ShoppingClassifyEntity) entity).getClassifyId();
           classifyAdapter.notifyDataSetChanged();
           onfresh();
       }else if(entity instanceof ShoppingItemEntity) {
           Bundle bundle = new Bundle();
           // GoodsDetailsActivity receives the commodity id under the "value_1" key.
           bundle.putLong("value_1", ((ShoppingItemEntity)entity).getCommodityId());
           startActivity(GoodsDetailsActivity.class,bundle);
       }
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Products are laid out two per row.
        return new GridLayoutManager(this, 2);
    }

    @Override
    protected String getEmptyTip() {
        return "暂无商品信息";
    }

    @Override
    protected String getTitleText() {
        return "商城主页";
    }

    @Override
    protected void loadData(int page) {
        NetService.getInstance().getShoppingItemList(keyWord,sortType,commodityTypeCode,page)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<PageListEntity<ShoppingItemEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        loadingComplete(false, 10000);
                    }

                    @Override
                    protected void onResultNext(PageListEntity<ShoppingItemEntity> entity) {
                        // Page 1 replaces the list and later pages append to it. This is how a
                        // refresh after a filter change drops stale products.
                        if (page == 1) {
                            mItems.clear();
                        }
                        if(!CommonUtil.isEmpty(entity.getContent())){
                            mItems.addAll(entity.getContent());
                        }
                        // Passes the server's total page count so the base class can tell whether
                        // more pages exist.
                        loadingComplete(true, entity.getTotalPages());
                    }
                });
    }

    public void onViewClicked(View view) {
        // Rapid repeat clicks are ignored here, in addition to the debouncing listener set up in
        // the binding class.
        if (beFastClick()) return;
        switch (view.getId()) {
            case R.id.ll_sort_default:
                // The default and sales tabs reload only when they are not already selected.
                if (!sortTypeEntitys.get(0).isSelected()) {
                    setSelectSortPosition(0);
                    sortType = Constants.SortType.DEFAULT.name();
                    onfresh();
                }
                break;
            case R.id.ll_sort_counts:
                if (!sortTypeEntitys.get(1).isSelected()) {
                    setSelectSortPosition(1);
                    sortType = Constants.SortType.SALES.name();
                    onfresh();
                }
                break;
            case R.id.ll_sort_price:
                // The price tab always reloads and toggles direction on repeat taps. The first tap
                // gives PRICE_DOWN with a down icon, the second PRICE_UP with an up icon, and the
                // third PRICE_DOWN again.
                if (!sortTypeEntitys.get(2).isSelected()) {
                    setSelectSortPosition(2);
                    sortType = Constants.SortType.PRICE_DOWN.name();
                    setSortIconDown(true);
                }else {
                   if(TextUtils.equals(Constants.SortType.PRICE_DOWN.name(),sortType)){
                       sortType = Constants.SortType.PRICE_UP.name();
                       setSortIconDown(false);
                   }else {
                       sortType = Constants.SortType.PRICE_DOWN.name();
                       setSortIconDown(true);
                   }
                }
                onfresh();
                break;
            case R.id.tv_v_back:
                // Back either closes the screen or, when the search box has text, clears the
                // search and reloads the unfiltered list instead.
                if(TextUtils.isEmpty(CommonUtil.getEditText(etSearch))){
                    finish();
                }else{
                    etSearch.setText("");
                    rcClassify.setVisibility(View.VISIBLE);
                    keyWord = "";
                    autoRefresh();
                }
                break;
            default:
                break;
        }
    }

    private void setSortIconDown(boolean isDown){
        // Swaps only the right-hand compound drawable of the price label. The other three sides
        // are set to none.
        tvSortPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, isDown?R.drawable.ic_sort_price_down:R.drawable.ic_sort_price_up, 0);
    }

    private void setSelectSortPosition(int position) {
        // Builds the three tab entries lazily on the first call, capturing the bound views. Later
        // calls reuse them.
        if (CommonUtil.isEmpty(sortTypeEntitys)) {
            sortTypeEntitys = new ArrayList<>();
            sortTypeEntitys.add(new ShopSortTypeEntity(tvSortDefault, imgSortDefault));
            sortTypeEntitys.add(new ShopSortTypeEntity(tvSortCounts, imgSortCounts));
            sortTypeEntitys.add(new ShopSortTypeEntity(tvSortPrice, imgSortPrice));
        }
        for (int i = 0; i < sortTypeEntitys.size(); i++) {
            ShopSortTypeEntity shopSortTypeEntity = sortTypeEntitys.get(i);
            if (position == i) {
                shopSortTypeEntity.setSelected(true);
                shopSortTypeEntity.getTextView().setSelected(true);
                shopSortTypeEntity.getImageView().setVisibility(View.VISIBLE);
            } else {
                shopSortTypeEntity.setSelected(false);
                shopSortTypeEntity.getTextView().setSelected(false);
                // INVISIBLE hides the arrows of unselected tabs while keeping their space, so tab
                // widths stay the same.
                shopSortTypeEntity.getImageView().setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void statusbarLightMode() {
        // Sets a white status bar with dark icons.
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this,true);
    }
}
