/*
 * Lets a parent pick one child from the account's child list, or add a new one, and returns the
 * chosen child to the caller as the "value_1" result extra. loadData fills mItems from the baby
 * list request, each tap marks a single entry as chosen, and the confirm button returns the first
 * chosen entry. The add button starts AddBabyActivity for a result. A child returned from there is
 * passed straight back, while other results reload the list.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.UserBabyEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.activities.guest.AddBabyActivity;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.List;

public class LeadSignBabyActivity extends BaseStateRefreshingLoadingActivity<UserBabyEntity> {
    /**
     * Right-hand header text view; it is bound by LeadSignBabyActivity_ViewBinding and relabelled
     * in initViews.
     */
    TextView preVRight;
    private UserBabyEntity editBaby;
    private String parentMobile;

    @Override
    protected String getTitleText() {
        parentMobile=getIntent().getStringExtra("value_1");
        editBaby=getIntent().getParcelableExtra("value_2");
        return "选择孩子";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        preVRight.setText("添加");
    }

    @Override
    protected MultiItemTypeAdapter<UserBabyEntity> getAdapter() {
        // Each row shows the avatar and the name with an in-school or not-in-school suffix. It
        // also shows the age from the birthday, a gender icon selected for sex "M", and a selector
        // that follows the chosen flag. A null name goes through getNoneNullStr before formatting.
        return new BaseAdapter<UserBabyEntity>(this, R.layout.activity_lead_sign_baby_item, mItems) {
            @Override
            protected void convert(CommonHolder holder, UserBabyEntity m, int position) {
                holder.setAvatarImage(R.id.img_avatar,m.getBabyPhoto());
                holder.setTextNotHide(R.id.tv_name,m.isSchoolBaby()?String.format("%s(在校)", CommonUtil.getNoneNullStr(m.getBabyName())):String.format("%s(不在校)",CommonUtil.getNoneNullStr(m.getBabyName())));
                holder.setTextNotHide(R.id.tv_age, TimeUtil.getDayAge(m.getBabyBirthday()));
                holder.setSelected(R.id.img_gender,TextUtils.equals("M",m.getBabySex()));
                holder.setSelected(R.id.img_selector,m.isChoosed());
            }
        };
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, UserBabyEntity userBabyEntity, int position) {
        super.onItemClick(view, viewHolder, userBabyEntity, position);
        // Marks every baby whose code equals the tapped one and clears all the others, so only one
        // entry is chosen unless codes repeat. TextUtils.equals treats two null codes as equal.
        // The whole list is then redrawn, because the old and the new selection may be anywhere in
        // it.
        for (UserBabyEntity baby : mItems) {
            baby.setChoosed(TextUtils.equals(userBabyEntity.getBabyCode(),baby.getBabyCode()));
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void loadData(int page) {
        NetService.getInstance().babyList().compose(bindLifeCycle()).subscribe(new CustomApiCallback<List<UserBabyEntity>>() {
            @Override
            protected void onResultError(ApiException ex) {
                showToast(ex.getDisplayMessage());
                loadingComplete(false, 1);
            }

            @Override
            protected void onResultNext(List<UserBabyEntity> list) {
                // The request takes no page argument; page 1 replaces the list, and any other page
                // appends to it.
                if (1==page){
                    mItems.clear();
                }
                mItems.addAll(list);
                loadingComplete(true, 1);
            }
        });
    }

    public void onViewClicked(View view) {
        // beFastClick drops a rapid repeat tap before any action is taken.
        if (beFastClick()) return;
        switch (view.getId()) {
            case R.id.pre_v_right:
                // Request code 4001 is the one onActivityResult matches to accept a newly added
                // child.
                startActivityForResult(AddBabyActivity.class,4001);
                break;
            case R.id.tv_ensure:
                UserBabyEntity selectBaby=null;
                // Takes the first chosen entry; after onItemClick there is at most one, unless
                // baby codes repeat.
                for (UserBabyEntity baby : mItems) {
                    if (baby.isChoosed()){
                        selectBaby=baby;
                        break;
                    }
                }
                if (selectBaby==null){
                    showToast("请选择或者新增宝宝");
                }else {
                    Intent intent = new Intent();
                    // The selection is returned under "value_1", the same key used when forwarding
                    // a child from AddBabyActivity.
                    intent.putExtra("value_1", selectBaby);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 4001 that carries data is checked for a child; every other
        // result, including a cancel, triggers autoRefresh. If that OK result holds no child,
        // neither branch acts and the screen stays as it is.
        if (RESULT_OK==resultCode&&4001==requestCode&&data!=null){
            UserBabyEntity baby=data.getParcelableExtra("value_1");
            if (baby!=null){
                Intent intent=new Intent();
                intent.putExtra("value_1", baby);
                setResult(RESULT_OK, intent);
                finish();
            }
        }else {
            autoRefresh();
        }
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_lead_sign_baby;
    }
}
