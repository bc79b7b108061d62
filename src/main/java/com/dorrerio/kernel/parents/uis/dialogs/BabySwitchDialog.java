/*
 * Lets the user pick a baby from a horizontal list in a bottom-anchored dialog, or choose to add
 * one. The constructor sets the content and window, and onCreate binds views through
 * BabySwitchDialog_ViewBinding and builds the RecyclerView with a BabySwitchAdapter. showBabies
 * shows the dialog, passes the current baby code from Net to the adapter and loads the list.
 * Picking an item or the add button informs OnBabySelectedListener and dismisses; the cancel image
 * and cancel text only dismiss.
 */
package com.dorrerio.kernel.parents.uis.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.UserBabyEntity;
import com.dorrerio.kernel.parents.nets.Net;
import com.dorrerio.kernel.parents.uis.adapters.BabySwitchAdapter;

import java.util.ArrayList;
import java.util.List;

public class BabySwitchDialog extends Dialog {
    RecyclerView rvBaby;
    TextView tvAddBaby;

    private OnBabySelectedListener onBabySelectedListener;
    private BabySwitchAdapter babyAdapter;

    public BabySwitchDialog(Context context, OnBabySelectedListener onBabySelectedListener) {
        super(context, R.style.normal_dialog_top20);
        this.onBabySelectedListener = onBabySelectedListener;
        // The content is set in the constructor so the decor view already holds the layout when
        // ButterKnife binds in onCreate.
        setContentView(R.layout.dialog_baby_switch);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.dialog_show_anim);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvBaby.setLayoutManager(layoutManager);
        babyAdapter = new BabySwitchAdapter(getContext());
        rvBaby.setAdapter(babyAdapter);
        // An item click hands the row's UserBabyEntity to the listener, if one was given, and
        // closes the dialog in both cases.
        babyAdapter.setOnItemClickListener((view, position, data, adapter) -> {
            if (onBabySelectedListener != null)
                onBabySelectedListener.onBabyClick(data);
            dismiss();
        });

    }

    public void onAddBabyClick(View view) {
        // Only tv_add_baby is wired to this method, so the id check passes for every click the
        // binding delivers.
        if (view.getId() == R.id.tv_add_baby) {
            if (onBabySelectedListener != null) {
                onBabySelectedListener.onAddBaby();
            }
            dismiss();
        }
    }

    public void showBabies(List<UserBabyEntity> babies, boolean emptyAdd) {
        // show() must come first: the first show runs onCreate, which creates babyAdapter, so
        // calling the adapter earlier would find it null.
        super.show();
        // With emptyAdd, a null list becomes an empty one; without it, null goes to refreshDatas
        // unchanged.
        if (emptyAdd && babies == null) {
            babies = new ArrayList<>();
        }
        babyAdapter.setSelectBabyCode(Net.getInstance().getBabyCode());
        babyAdapter.refreshDatas(babies);
    }

    public void onViewClicked(View view) {
        dismiss();
    }

    public interface OnBabySelectedListener {
        void onBabyClick(UserBabyEntity baby);

        void onAddBaby();
    }
}
