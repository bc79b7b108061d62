/*
 * A paged message list in which loadData(page) fetches one page at a time. Page 1 replaces mItems
 * and shows the "mark all read" action only when the server's unread count is above zero; later
 * pages are appended. The total page count goes back to the base class. Tapping an item opens it
 * through JumpUtils and marks it read. A MessageEntity passed as "value_1" in the starting or a
 * new intent is opened and marked read right away, and onViewClicked marks every message read.
 * Both the intent path and onViewClicked reload the list after the server confirms.
 */
package com.dorrerio.kernel.parents.uis.activities.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.MessageEntity;
import com.dorrerio.kernel.parents.entities.MessagesListInfo;
import com.dorrerio.kernel.parents.entities.UnreadEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.Net;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.utils.JumpUtils;
import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

public class MessagesActivity extends BaseStateRefreshingLoadingActivity<MessageEntity> {

    /**
     * False until the first onResume; after that it is only ever true.
     */
    private boolean notFirstIn;
    /**
     * Bound by the view binding; it is both the "全部已读" label and the button that triggers
     * onViewClicked.
     */
    TextView preVRight;

    @Override
    protected String getTitleText() {
        return "消息中心";
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_messages;
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Hidden at start and shown only once page 1 reports unread messages.
        preVRight.setText("全部已读");
        preVRight.setVisibility(View.GONE);
        // Handles a message handed over in the launching intent, after the base views are set up.
        dealOpenActivity(getIntent());
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance gets the new intent here, so a message passed this way is handled the
        // same as at creation.
        dealOpenActivity(intent);
    }

    @Override
    protected MultiItemTypeAdapter<MessageEntity> getAdapter() {
        return new BaseAdapter<MessageEntity>(this, R.layout.activity_messages_item, mItems) {
            @Override
            protected void convert(CommonHolder holder, MessageEntity item, int position) {
                holder.setTextNotHide(R.id.tv_name, item.getTitle());
                holder.setTextNotHide(R.id.tv_info, item.getContent());
                holder.setText(R.id.tv_time, TimeUtil.getRecentlyTime(item.getTime()));
                // The unread marker follows the item's flag, so changing the flag and notifying
                // the adapter updates it.
                holder.setVisibleFake(R.id.v_message, item.isUnRead());
            }
        };
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, MessageEntity item, int position) {
        super.onItemClick(view, holder, item, position);
        // The base handler runs first; a fast repeat tap then stops before opening or marking
        // anything.
        if (beFastItemClick()) {
            return;
        }
        if (item != null) {
            JumpUtils.getInstance().onMessageClick(this, item);
            if (item.isUnRead()) {
                // fromNotify is false because the tapped item lives in mItems, so flipping its
                // flag locally is enough and no reload is needed.
                onMessageRead(item, false);
            }
        }
    }

    public void onViewClicked() {
        if (beFastClick()) {
            return;
        }
        // The dialog is hidden in both the error and success callbacks.
        showProgressDialog(R.string.wait);
        NetService.getInstance().allMessageRead().compose(this.<JsonElement>bindLifeCycle()).subscribe(new CustomApiCallback<JsonElement>() {
            @Override
            protected void onResultError(ApiException exception) {
                MessagesActivity.this.showToast(exception.getDisplayMessage());
                hideProgress();
            }

            @Override
            protected void onResultNext(JsonElement data) {
                // The list is reloaded instead of clearing flags one by one, so markers and the
                // header action come from fresh server data.
                autoRefresh();
                hideProgress();
            }
        });
    }

    @Override
    protected void loadData(final int page) {
        NetService.getInstance().messages(page).compose(this.<MessagesListInfo>bindLifeCycle()).subscribe(new CustomApiCallback<MessagesListInfo>() {

            @Override
            protected void onResultError(ApiException exception) {
                showToast(exception.getDisplayMessage());
                loadingComplete(false, 10000);
            }

            @Override
            public void onResultNext(MessagesListInfo data) {
                // Page 1 clears the list only after a successful response, so on failure the shown
                // items stay.
                if (1 == page) {
                    UnreadEntity unreadEntity = data.getUnreadEntity();
                    preVRight.setVisibility(unreadEntity.getMessageUnread() > 0 ? View.VISIBLE : View.GONE);
                    mItems.clear();
                }
                PageListEntity<MessageEntity> entity = data.getPageData();
                // A null content list adds nothing but still completes loading.
                if (entity.getContent() != null) {
                    mItems.addAll(entity.getContent());
                }

                // The total page count is passed on so the base class can decide whether more
                // pages exist.
                loadingComplete(true, entity.getTotalPages());
            }
        });
    }

    /**
     * On success the same entity object is marked read. When it came from the intent rather than
     * mItems, fromNotify requests a full reload so the visible copy changes too.
     */
    protected void onMessageRead(final MessageEntity messageEntity, final boolean fromNotify) {
        if (messageEntity == null) {
            return;
        }
        NetService.getInstance().messageRead(messageEntity.getMessageId()).compose(this.<JsonElement>bindLifeCycle()).subscribe(new CustomApiCallback<JsonElement>() {

            @Override
            public void onResultNext(JsonElement data) {
                // Mutates the entity in place; for a tapped item this is the list's own object, so
                // the redraw hides its marker.
                messageEntity.setUnRead(false);
                mAdapter.notifyDataSetChanged();
                if (fromNotify) {
                    autoRefresh();
                }
            }

            @Override
            protected void onResultError(ApiException exception) {
                showToast(exception.getDisplayMessage());
            }
        });
    }


    private void dealOpenActivity(Intent intent) {
        // Uses the "value_1" key; an intent without it does nothing.
        MessageEntity data = intent.getParcelableExtra("value_1");
        if (data == null) {
            return;
        }
        JumpUtils.getInstance().onMessageClick(this, data);
        onMessageRead(data, true);
    }

    @Override
    protected void onResume() {
        if (notFirstIn) {
            TextUtils.isEmpty(Net.getInstance().getToken());
        } else {
            notFirstIn = true;
        }
        super.onResume();
    }
}
