/*
 * Follows the same bottom-dialog pattern as BabySwitchDialog, but for DynamicBabyEntity items and
 * without an add option. The constructor sets the content and window, onCreate binds rvBaby and
 * attaches a horizontal BabySwitchDynamicAdapter, and showBabies shows the dialog, marks the
 * caller's code as selected and loads the list. Selecting an item reports it to
 * OnBabySelectedListener and dismisses.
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

import butterknife.ButterKnife;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.DynamicBabyEntity;
import com.dorrerio.kernel.parents.uis.adapters.BabySwitchDynamicAdapter;

import java.util.List;

public class BabySwitchDynamicDialog extends Dialog {
    RecyclerView rvBaby;

    private OnBabySelectedListener onBabySelectedListener;
    private BabySwitchDynamicAdapter babyAdapter;

    public BabySwitchDynamicDialog(Context context, OnBabySelectedListener onBabySelectedListener) {
        super(context, R.style.normal_dialog_top20);
        this.onBabySelectedListener = onBabySelectedListener;
        // setContentView runs in the constructor so the decor view holds the layout by the time
        // ButterKnife binds in onCreate.
        setContentView(R.layout.dialog_baby_switch_dynamic);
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
        babyAdapter = new BabySwitchDynamicAdapter(getContext());
        rvBaby.setAdapter(babyAdapter);
        // A null listener is tolerated: the item click still dismisses the dialog.
        babyAdapter.setOnItemClickListener((view, position, data, adapter) -> {
            if (onBabySelectedListener != null)
                onBabySelectedListener.onBabyClick(data);
            dismiss();
        });

    }

    public void showBabies(List<DynamicBabyEntity> babies, String babyCode) {
        // show() first, because babyAdapter is only created in onCreate, which the first show()
        // runs.
        super.show();
        // Unlike BabySwitchDialog, the selected code comes from the caller, and the list is passed
        // on unchanged, null included.
        babyAdapter.setSelectBabyCode(babyCode);
        babyAdapter.refreshDatas(babies);
    }

    /**
     * Bound to both cancel views; the argument is not examined.
     */
    public void onViewClicked(View view) {
        dismiss();
    }

    public interface OnBabySelectedListener {
        void onBabyClick(DynamicBabyEntity baby);
    }
}
