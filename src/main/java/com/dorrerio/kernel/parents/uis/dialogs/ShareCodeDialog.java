/*
 * Full-screen, bottom-animated sheet showing the current user's share QR code on a card and
 * handing a snapshot of that card to a listener. The constructor stores the share entity and sets
 * up the window; onCreate binds views, loads the QR image from the entity's link and labels it
 * with the stored nickname. Each share or save button renders scvCardview into a bitmap and passes
 * it with platform code 0, 1 or 2. Every button, close included, acts only after
 * setOnOperatClickListener has supplied a listener.
 */
package com.dorrerio.kernel.parents.uis.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.data.DataSharedPreferences;
import com.dorrerio.kernel.parents.entities.MyShareCountEnity;
import com.dorrerio.kernel.parents.utils.ViewBitmapUtils;
import com.leo.afbaselibrary.utils.GlideUtils;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.meetsl.scardview.SCardView;

public class ShareCodeDialog extends Dialog {
    /**
     * Null until setOnOperatClickListener is called; onViewClicked checks it before any branch.
     */
    private OnOperatClickListener onOperatClickListener;

    @BindView(R.id.img_qr)
    ImageView imgQr;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.scv_cardview)
    SCardView scvCardview;
    /**
     * Source of the QR link, read only in onCreate, so it must be non-null when the dialog is
     * first shown.
     */
    private MyShareCountEnity countEnity;

    public ShareCodeDialog(Context context, MyShareCountEnity countEnity) {
        super(context, R.style.PXDialog);
        this.countEnity = countEnity;
        setContentView(R.layout.dialog_share_code);
        Window window = getWindow();
        if (window != null) {
            // MATCH_PARENT in both directions makes the window fill the screen; gravity and the
            // animation style set where and how it enters.
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
            window.setWindowAnimations(R.style.dialog_bottom_in_out);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to precede the lines below, which use imgQr and tvName.
        ButterKnife.bind(this);
        Bitmap bmp = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ic_code_share_min);
        Bitmap output = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.drawBitmap(bmp, 0, 0, null);
        Rect clip = canvas.getClipBounds();
        RectF rectF = new RectF(clip);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(rectF, ScreenUtil.dp2px(20f), ScreenUtil.dp2px(20f), paint);
        // Loads the image at the entity's link into imgQr through GlideUtils.
        GlideUtils.loadImage(getContext(), countEnity.getGeneralizeLink(), true, imgQr);
        // Label is the nickname from the user bean in DataSharedPreferences followed by a fixed
        // suffix.
        tvName.setText(DataSharedPreferences.getUserBean().getNick() + " 的二维码");
    }

    @OnClick({R.id.tv_close, R.id.share_wechat, R.id.share_wechatmoments, R.id.share_save})
    public void onViewClicked(View view) {
        // Every branch, close included, runs only when a listener has been set.
        if (onOperatClickListener != null) {
            switch (view.getId()) {
                case R.id.tv_close:
                    dismiss();
                    break;
                case R.id.share_wechat:
                    // The bitmap is built from scvCardview at tap time; the view id picks the
                    // code, here 0, with 1 and 2 for the next two buttons.
                    onOperatClickListener.onShare(ViewBitmapUtils.createBitmap(scvCardview), 0);
                    dismiss();
                    break;
                case R.id.share_wechatmoments:
                    onOperatClickListener.onShare(ViewBitmapUtils.createBitmap(scvCardview), 1);
                    dismiss();
                    break;
                case R.id.share_save:
                    // Save passes code 2 but leaves the dialog open, so the user can still share
                    // afterwards.
                    onOperatClickListener.onShare(ViewBitmapUtils.createBitmap(scvCardview), 2);
                    break;
            }
        }
    }

    public void setOnOperatClickListener(OnOperatClickListener onOperatClickListener) {
        this.onOperatClickListener = onOperatClickListener;
    }

    /**
     * ShareCodeNewDialog's setter also takes this type, so one implementation serves both dialogs.
     */
    public interface OnOperatClickListener {
        void onShare(Bitmap bitmap, int platform);
    }
}
