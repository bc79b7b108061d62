/*
 * Lists the relatives of one baby, identified by the "value_1" extra, page by page from the
 * server, and shows the invite and apply controls to the main account. The first page also
 * delivers invite info, which is cached and drives the header views and whether each row shows
 * intimacy. Tapping a row opens RelativesInfoActivity with the friend id and the main-account
 * flag. The list reloads on a RESULT_OK from a child screen, and on each resume after the first
 * while a token is present.
 */
package com.dorrerio.kernel.parents.uis.activities.baby.relatives;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.entities.FriendsEntity;
import com.dorrerio.kernel.parents.entities.HasFriendsApplyEntity;
import com.dorrerio.kernel.parents.entities.InviteinfoEntity;
import com.dorrerio.kernel.parents.entities.MyFriendsInfo;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.Net;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.dialogs.NormalShareTextDialog;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;
import com.product.library.social.BaseSharePramsProvider;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 功能：亲友团
 */
public class RelativesListActivity extends BaseStateRefreshingLoadingActivity<FriendsEntity> {
    @BindView(R.id.has_applyfor)
    View hasApplyfor;
    @BindView(R.id.ll_apply)
    LinearLayout llApply;
    @BindView(R.id.tv_invitationcode)
    TextView tvInvitationcode;
    @BindView(R.id.ll_invitationcode)
    LinearLayout llInvitationcode;
    @BindView(R.id.iv_invitation)
    ImageView ivInvitation;

    private String babyCode;
    /**
     * Invite info from the latest first page, null until one loads. Row taps and sharing are
     * ignored while it is null.
     */
    private InviteinfoEntity inviteInfo;

    @Override
    protected String getTitleText() {
        babyCode = getIntent().getStringExtra("value_1");
        return "亲友团";
    }

    /**
     * Stays false until the first onResume, so only later resumes call autoRefresh.
     */
    private boolean notFirstIn;

    @Override
    protected void onResume() {
        super.onResume();
        if (notFirstIn) {
            if (!TextUtils.isEmpty(Net.getInstance().getToken())) {
                autoRefresh();
            }
        } else {
            notFirstIn = true;
        }
    }

    /**
     * Runs only for the main account, from updateInviteInfo. The badge is visible when the server
     * reports a pending application, and hidden otherwise.
     */
    private void hasApplyfor() {
        NetService.getInstance().applyNumber(babyCode)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<HasFriendsApplyEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(HasFriendsApplyEntity entity) {
                        hasApplyfor.setVisibility(entity.isBeApply() ? View.VISIBLE : View.GONE);
                    }
                });

    }


    @Override
    protected MultiItemTypeAdapter<FriendsEntity> getAdapter() {
        return new BaseAdapter<FriendsEntity>(this, R.layout.item_friends_list, mItems) {
            @Override
            protected void convert(CommonHolder holder, FriendsEntity item, int position) {
                holder.setAvatarImage(R.id.img_avatar, item.getUserPhoto());
                holder.setTextNotHide(R.id.tv_nick, item.getRelationship());
                holder.setTextNotHide(R.id.tv_gender, item.getUserName());
                holder.setTextNotHide(R.id.tv_between, Constants.FriendEnum.getAliasByName(item.getIntimacy()));
                // The intimacy label appears only for the main account. This reads the cached
                // invite info, which a first page sets before its rows are added.
                holder.setVisible(R.id.tv_between, inviteInfo.isBeMainAccount());
                // The iv_userinfo icon is shown for items whose isBeUser is false.
                holder.setVisible(R.id.iv_userinfo, !item.isBeUser());
            }
        };
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, FriendsEntity item, int position) {
        super.onItemClick(view, holder, item, position);
        if (inviteInfo == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // These keys match the extras RelativesInfoActivity reads in getTitleText.
        bundle.putLong("value_1", item.getFriendId());
        bundle.putBoolean("value_2", inviteInfo.isBeMainAccount());
        // A removal in the profile screen returns RESULT_OK, which onActivityResult turns into a
        // reload.
        startActivityForResult(RelativesInfoActivity.class, 4001, bundle);
    }

    @Override
    protected void loadData(final int page) {
        NetService.getInstance().myfriends(babyCode, page)
                .compose(this.<MyFriendsInfo>bindLifeCycle())
                .subscribe(new CustomApiCallback<MyFriendsInfo>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        loadingComplete(false, 1);
                    }

                    @Override
                    public void onResultNext(MyFriendsInfo entity) {
                        // Page 1 replaces the invite info and clears the list; later pages append.
                        // For example, pages 1 and 2 with 10 items each give 20 rows, and a reload
                        // back to page 1 leaves just its 10.
                        if (page == 1) {
                            InviteinfoEntity inviteinfoEntity = entity.getInviteinfoEntity();
                            inviteInfo = inviteinfoEntity;
                            updateInviteInfo(inviteinfoEntity);
                            mItems.clear();
                        }
                        PageListEntity<FriendsEntity> pageListEntity = entity.getFriendsEntityPageListEntity();
                        mItems.addAll(pageListEntity.getContent());
                        // Passes the server's total page count along with the success flag.
                        loadingComplete(true, pageListEntity.getTotalPages());

                    }
                });

    }


    /**
     * Shows the invite code, the share icon and the apply row only for the main account, and
     * fetches the apply badge in that case. A null code is shown through getNoneNullStr.
     */
    private void updateInviteInfo(InviteinfoEntity inviteinfoEntity) {
        tvInvitationcode.setText(CommonUtil.getNoneNullStr(inviteinfoEntity.getCode()));
        llInvitationcode.setVisibility(inviteinfoEntity.isBeMainAccount() ? View.VISIBLE : View.GONE);
        ivInvitation.setVisibility(inviteinfoEntity.isBeMainAccount() ? View.VISIBLE : View.GONE);
        if (inviteinfoEntity.isBeMainAccount()) {
            llApply.setVisibility(View.VISIBLE);
            hasApplyfor();
        } else {
            llApply.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ll_apply, R.id.tv_join_friends, R.id.iv_invitation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_apply:
                startActivity(ApplyForActivity.class);
                break;
            case R.id.tv_join_friends:
                // Uses the same request code as the profile screen, so an OK result from joining
                // also reloads the list.
                startActivityForResult(JoinRelativesActivity.class, 4001);
                break;
            case R.id.iv_invitation:
                // Sharing needs invite info that carries share info; otherwise the tap does
                // nothing.
                if (inviteInfo == null || inviteInfo.getShareInfo() == null) {
                    return;
                }
                BaseSharePramsProvider sharePramsProvider = new BaseSharePramsProvider(this);
                sharePramsProvider.setShareEntity(inviteInfo);
                new NormalShareTextDialog(this, sharePramsProvider).show();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK triggers onfresh, whatever the request code.
        if (resultCode == RESULT_OK) {
            onfresh();
        }

    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_relatives_list;
    }
}
