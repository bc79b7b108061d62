/*
 * Looks up parent accounts by phone number and opens the chosen one's detail page. The screen
 * starts empty, and a real request is sent only when the keyboard action fires with text in the
 * box, which goes as "phone". Clearing the box empties the list. Back first clears any text and
 * only leaves on a second press. Picking a result opens ContactDetailActivity with that item and
 * closes this screen.
 */
package com.dorrerio.kernel.parents.uis.activities.dynamic;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.CheckParentInfoEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.KeyBoardUtils;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MailSearchActivity extends BaseStateRefreshingLoadingActivity<CheckParentInfoEntity> {
    EditText etSearch;
    /**
     * contentShown starts false, turns true on the first loadData call and is never reset. Every
     * later call, pull-to-refresh included, therefore sends the search.
     */
    private boolean contentShown;
    /**
     * The same map is reused for each search, and only its "phone" key is overwritten.
     */
    private Map<String, Object> map = new HashMap<>();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        etSearch.setHint("手机号搜索联系人");
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Empty input shows a prompt and returns false, so the editor action is not marked
                // as handled.
                if (CommonUtil.editTextIsEmpty(etSearch)) {
                    showToast("请输入联系人号码");
                    return false;
                }
                KeyBoardUtils.closeKeybord(MailSearchActivity.this);
                stateLayout.showProgressView("数据加载中");
                // Moves the caret to the end of the typed number.
                etSearch.setSelection(etSearch.getText().toString().length());
                // Any page value works here, but only page 1 clears the old results before the new
                // ones are added.
                loadData(mCurrPage);
                return true;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires when the box becomes empty, whether the user deleted the text or
                // onBackPressed cleared it. The old results are then wiped and the list is
                // reported as loaded.
                if (CommonUtil.getEditText(etSearch).length() <= 0) {
                    mItems.clear();
                    loadingComplete(true,1);
                    showState(0);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opens the keyboard on every resume so the user can type a number straight away.
        CommonUtil.openKeyBoard(this, etSearch);
    }

    @Override
    protected MultiItemTypeAdapter<CheckParentInfoEntity> getAdapter() {
        return new BaseAdapter<CheckParentInfoEntity>(this, R.layout.item_mail_item, mItems) {
            @Override
            protected void convert(CommonHolder holder, CheckParentInfoEntity item, int position) {
                // The audit label in the shared row layout is hidden for every result.
                holder.setVisible(R.id.tv_audit, false);
                holder.setTextNotHide(R.id.tv_nick, item.getUserName());
                holder.setAvatarImage(R.id.img_avatar, item.getUserPhoto());
            }
        };
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, CheckParentInfoEntity item, int position) {
        super.onItemClick(view, holder, item, position);
        Bundle bundle = new Bundle();
        // The chosen item is passed under "value_1". finish removes this screen, so Back from the
        // detail page skips the search.
        bundle.putParcelable("value_1", item);
        startActivity(ContactDetailActivity.class, bundle);
        finish();
    }

    @Override
    protected void loadData(final int page) {
        // The first automatic load only shows the empty content; searches start from the keyboard action
        if (!contentShown) {
            stateLayout.showContentView();
            mLayoutRefresh.setRefreshing(false);
            contentShown = true;
        } else {
            // The current box text is sent on each request, so a refresh repeats whatever is typed
            // now.
            map.put("phone", CommonUtil.getEditText(etSearch));
            NetService.getInstance()
                    .checkParentInfo(map)
                    .compose(this.<List<CheckParentInfoEntity>>bindLifeCycle())
                    .subscribe(new CustomApiCallback<List<CheckParentInfoEntity>>() {
                        @Override
                        protected void onResultError(ApiException exception) {
                            showToast(exception.getDisplayMessage());
                            loadingComplete(false, 1);
                        }

                        @Override
                        protected void onResultNext(List<CheckParentInfoEntity> data) {
                            // Page 1 replaces the list, so a new search does not pile onto earlier
                            // results.
                            if (1 == page) {
                                mItems.clear();
                            }
                            mItems.addAll(data);
                            loadingComplete(true, 1);
                        }
                    });
        }
    }

    @Override
    public void onBackPressed() {
        // With text present, Back only clears it, which through afterTextChanged also empties the
        // list. A second Back with an empty box leaves the screen.
        if (!CommonUtil.editTextIsEmpty(this.etSearch)) {
            etSearch.setText("");
            etSearch.setSelection(etSearch.getText().length());
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_mail_search;
    }

    @Override
    protected String getTitleText() {
        return "联系人搜索";
    }
}
