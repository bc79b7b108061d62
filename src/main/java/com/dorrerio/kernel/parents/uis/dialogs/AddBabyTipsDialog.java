/*
 * Shows a centred tip dialog with a close button, a next button and an image chosen by the bePrent
 * flag. BaseDialog drives it through the overridden hooks for the layout, the centring, the width
 * value and initView. Pressing next tells the BuyListener and then dismisses the dialog.
 */
package com.dorrerio.kernel.parents.uis.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dorrerio.kernel.parents.R;

public class AddBabyTipsDialog extends BaseDialog implements View.OnClickListener {

    private BuyListener listener;
    private boolean bePrent;

    public AddBabyTipsDialog(Context context, BuyListener listener, boolean bePrent) {
        super(context);
        this.listener = listener;
        this.bePrent = bePrent;
    }

    @Override
    public void initView() {
        findViewById(R.id.img_close).setOnClickListener(this);
        findViewById(R.id.tv_next).setOnClickListener(this);

        ImageView imageView = (ImageView) findViewById(R.id.iv_addbaby);
        // true selects the bg_prent_addbaby artwork and false selects bg_matron_addbaby; the flag
        // is fixed at construction.
        if (bePrent){
            imageView.setImageResource( R.drawable.bg_prent_addbaby);
        }else {
            imageView.setImageResource(R.drawable.bg_matron_addbaby);
        }
    }

    @Override
    public Boolean isGravityCenter() {
        return true;
    }

    @Override
    public Double setWithPercent() {
        return 0.786;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_add_baby_tips;
    }

    @Override
    public void onClick(View v) {
        // Only the two ids registered in initView arrive here. Close just dismisses, while next
        // notifies the listener first and then dismisses.
        switch (v.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            case R.id.tv_next:
                // The listener from the constructor must be non-null, because a tap on next calls
                // it without a check, before dismiss.
                listener.onPositionClicked();
                dismiss();
                break;
        }
    }

    private void setLister(BuyListener listener) {
        this.listener = listener;
    }

    public interface BuyListener {
        void onPositionClicked();
    }

}
