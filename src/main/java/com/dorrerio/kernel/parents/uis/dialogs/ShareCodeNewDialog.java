/*
 * Full-screen share sheet like ShareCodeDialog, but with two sets of QR image, nickname and avatar
 * views inside a ScrollView, and the snapshot taken from that ScrollView. The constructor stores
 * the share entity and sets up the window; onCreate binds views and fills both sets from the
 * entity's link and the stored user bean. Share and save buttons pass the snapshot with platform
 * codes 0, 1 and 2 to a ShareCodeDialog.OnOperatClickListener, and every button, close included,
 * acts only once that listener has been set.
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
import android.widget.ScrollView;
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

public class ShareCodeNewDialog extends Dialog {
    /**
     * Typed as ShareCodeDialog's listener, so the same implementation can be handed to either
     * dialog.
     */
    private ShareCodeDialog.OnOperatClickListener onOperatClickListener;

    @BindView(R.id.img_qr)
    ImageView imgQr;
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * Root whose rendering becomes the shared bitmap, so it contains both view sets.
     */
    @BindView(R.id.sv_view)
    ScrollView svView;
    /**
     * The fields ending in 1 form a second set filled with the same data as the first.
     */
    @BindView(R.id.img_qr1)
    ImageView imgQr1;
    @BindView(R.id.tv_name1)
    TextView tvName1;
    @BindView(R.id.tv_name_qr)
    TextView tvNameQr;
    @BindView(R.id.iv_head1)
    ImageView ivHead1;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    /**
     * Read only in onCreate for the QR link, so it must be non-null before the dialog is shown.
     */
    private MyShareCountEnity countEnity;

    public ShareCodeNewDialog(Context context, MyShareCountEnity countEnity) {
        super(context, R.style.PXDialog);
        this.countEnity = countEnity;
        setContentView(R.layout.dialog_share_code_new);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Fills the screen, enters from the bottom with the given animation.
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
        // Binding must come first, since every line below writes into bound views.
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
        // Both QR images load from the same link through GlideUtils.
        GlideUtils.loadImage(getContext(), countEnity.getGeneralizeLink(), true, imgQr);
        GlideUtils.loadImage(getContext(), countEnity.getGeneralizeLink(), true, imgQr1);
        // Each set gets the nickname, while tvNameQr adds a fixed suffix after it.
        tvName.setText(DataSharedPreferences.getUserBean().getNick());
        tvName1.setText(DataSharedPreferences.getUserBean().getNick());
        tvNameQr.setText(DataSharedPreferences.getUserBean().getNick() + " 的二维码");
        // Both avatars come from the same stored user bean.
        GlideUtils.loadAvatarImage(getContext(), DataSharedPreferences.getUserBean().getAvatar(), ivHead1);
        GlideUtils.loadAvatarImage(getContext(), DataSharedPreferences.getUserBean().getAvatar(), ivHead);
    }

    @OnClick({R.id.tv_close, R.id.share_wechat, R.id.share_wechatmoments, R.id.share_save})
    public void onViewClicked(View view) {
        // All branches, close included, depend on a listener having been set.
        if (onOperatClickListener != null) {
            switch (view.getId()) {
                case R.id.tv_close:
                    dismiss();
                    break;
                case R.id.share_wechat:
                    // Captures svView at tap time and passes code 0; the following buttons pass 1
                    // and 2.
                    onOperatClickListener.onShare(ViewBitmapUtils.createBitmap(svView), 0);
                    dismiss();
                    break;
                case R.id.share_wechatmoments:
                    onOperatClickListener.onShare(ViewBitmapUtils.createBitmap(svView), 1);
                    dismiss();
                    break;
                case R.id.share_save:
                    // Save leaves the dialog open so the user can still share afterwards.
                    onOperatClickListener.onShare(ViewBitmapUtils.createBitmap(svView), 2);
                    break;
            }
        }
    }

    /**
     * Must be called before the buttons do anything, because onViewClicked checks for this
     * listener.
     */
    public void setOnOperatClickListener(ShareCodeDialog.OnOperatClickListener onOperatClickListener) {
        this.onOperatClickListener = onOperatClickListener;
    }

    public interface OnOperatClickListener {
        void onShare(Bitmap bitmap, int platform);
    }
}
