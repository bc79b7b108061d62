/*
 * Shows the contacts for the stored child code, with name, gender and photo per row, grouped under
 * floating letter headers with a side index. It also flags pending friend requests. loadData
 * fetches the whole list from newsletterList, and page 1 replaces mItems. FloatingItemDecoration
 * calls back into isGroupFirst and getGroupName to draw a header wherever the first-pin value
 * changes from the row above. Grouping, and the side bar's jump to the first matching row, only
 * come out right when rows with the same first-pin sit next to each other. onResume re-fetches the
 * new-contacts badge, and tapping a row opens a one-to-one chat.
 */
package com.dorrerio.kernel.parents.uis.activities.dynamic;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.data.DataSharedPreferences;
import com.dorrerio.kernel.parents.entities.FriendEntity;
import com.dorrerio.kernel.parents.entities.MailItemEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.others.FloatingItemDecoration;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.JumpUtils;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.List;

public class MailListActivity extends BaseStateRefreshingLoadingActivity<MailItemEntity> implements FloatingItemDecoration.GroupInfoProvier {
    /**
     * sideBar and bookMessage are filled in by MailListActivity_ViewBinding and must be bound
     * before initViews or onResume use them.
     */
    WaveSideBar sideBar;
    View bookMessage;
    private LinearLayoutManager layoutManager;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only at creation, so the badge is fetched again each time the
        // screen comes back into view.
        getBookMessage();
    }

    private void getBookMessage() {
        NetService.getInstance()
                .applyFriendNo()
                .compose(this.<FriendEntity>bindLifeCycle())
                .subscribe(new CustomApiCallback<FriendEntity>() {
                    @Override
                    protected void onResultNext(FriendEntity data) {
                        // Any nonzero count of applications shows the badge, and zero hides it.
                        if(data.getApplyNo()!=0){
                            bookMessage.setVisibility(View.VISIBLE);
                        }else {
                            bookMessage.setVisibility(View.GONE);
                        }
                    }

                    // Errors are ignored, so the badge keeps whatever visibility it had before.
                    @Override
                    protected void onResultError(ApiException exception) {

                    }
                });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pull-to-refresh is on only while item 0 is fully visible. The call gives -1 when
                // no item is fully visible, and that also turns it off, so a downward drag
                // mid-list just scrolls.
                mLayoutRefresh.setEnabled(MailListActivity.this.layoutManager.findFirstCompletelyVisibleItemPosition() == 0);
            }
        });
        // "#" comes first, so rows whose first-pin is "#" can be reached from the index too.
        sideBar.setIndexItems("#", "A", "B", "C", "D", "E", "F", "G",
                "H", "I", "J", "K", "L", "M",
                "N", "O", "P", "Q", "R", "S", "T",
                "U", "V", "W", "X", "Y", "Z");
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                // The scan stops at the first row whose first-pin equals the touched letter. For
                // first-pins A, A, B, C, touching C scrolls to position 3, and a letter with no
                // rows does nothing.
                int i = 0;
                for (Object item : mItems) {
                    if (item instanceof MailItemEntity && TextUtils.equals(index, ((MailItemEntity) item).getFirstPin())) {
                        mRecyclerView.smoothScrollToPosition(i);
                        break;
                    }
                    i++;
                }
            }
        });

    }

    /**
     * Only the new-contacts row is wired to this method, and any other id falls through and is
     * ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_new_contacts:
                startActivity(ApplyListActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected MultiItemTypeAdapter<MailItemEntity> getAdapter() {
        return new BaseAdapter<MailItemEntity>(this, R.layout.item_normal_mail, mItems) {
            @Override
            protected void convert(CommonHolder holder, MailItemEntity item, int position) {
                holder.setTextNotHide(R.id.tv_nick, item.getTeacherName());
                // The raw sex value is turned into display text by CommonUtil.getGenderValue.
                holder.setTextNotHide(R.id.tv_gender, CommonUtil.getGenderValue(item.getSex()));
                holder.setAvatarImage(R.id.img_avatar, item.getTeacherPhoto());
            }
        };
    }

    @Override
    protected void loadData(final int page) {
        NetService.getInstance()
                .newsletterList(DataSharedPreferences.getBabyCode())
                .compose(this.<List<MailItemEntity>>bindLifeCycle())
                .subscribe(new CustomApiCallback<List<MailItemEntity>>() {
                    @Override
                    protected void onResultError(ApiException exception) {
                        // On failure the load is reported as unsuccessful before the error text is
                        // shown.
                        loadingComplete(false, 1);
                        showToast(exception.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(List<MailItemEntity> data) {
                        if (page == 1) {
                            mItems.clear();
                        }
                        mItems.addAll(data);
                        loadingComplete(true, 1);
                    }
                });
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, MailItemEntity item, int position) {
        super.onItemClick(view, holder, item, position);
        // beFastItemClick stops a quick second tap from opening the chat page twice.
        if (beFastItemClick()) {
            return;
        }
        // The switch has only a default branch, so a tap on any part of a row opens that row's
        // chat.
        switch (view.getId()) {
            default:
                openChatPage(item);
                break;
        }
    }

    private void openChatPage(MailItemEntity item) {
        // A C2C conversation is keyed by the row's IM identifier, and the teacher name is used as
        // its title.
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.C2C);
        chatInfo.setId(item.getImIdentifier());
        chatInfo.setChatName(item.getTeacherName());
        JumpUtils.getInstance().openChatPage(this,chatInfo);
    }

    @Override
    protected void setupRecyclerView() {
        super.setupRecyclerView();
        // The activity is passed both as the context and as the GroupInfoProvier, which is how
        // isGroupFirst and getGroupName drive the headers. Headers are 36dp tall.
        FloatingItemDecoration decoration = new FloatingItemDecoration(this, this, getResources().getColor(R.color.black_divider), 0, 0);
        decoration.setmTitleHeight(ScreenUtil.dp2px(36));
        mRecyclerView.addItemDecoration(decoration);
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }


    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public boolean isGroupFirst(int itemPosition) {
        // Position 0 starts a group whenever the list is not empty. A later row starts one when
        // its first-pin differs from the row above. For A, A, B, positions 0 and 2 give true and 1
        // gives false, and positions past the end give false.
        if (itemPosition <= 0) {
            return mItems.size() > 0 ? true : false;
        }
        if (itemPosition < mItems.size()) {
            return !TextUtils.equals(mItems.get(itemPosition).getFirstPin(), mItems.get(itemPosition - 1).getFirstPin());
        }
        return false;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_mail_list;
    }


    @Override
    protected String getEmptyTip() {
        return "还没有入学，暂无老师通讯录";
    }

    @Override
    public String getGroupName(int itemPosition) {

        // Positions outside the list give null instead of throwing.
        return itemPosition >= 0 && itemPosition < mItems.size() ? mItems.get(itemPosition).getFirstPin() : null;
    }

    @Override
    public String getGroupMoney(int itemPosition) {
        // Returns null for every position, because this list shows no second value in its group
        // headers.
        return null;
    }

    @Override
    protected String getTitleText() {
        return "通讯录";
    }
}
