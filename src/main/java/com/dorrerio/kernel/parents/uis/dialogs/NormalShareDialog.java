/*
 * Shows a bottom dialog for sharing through ShareSDK's Wechat and WechatMoments platforms. A
 * platform button sets shared, starts the share with parameters from the ShareParamsProvider, and
 * closes the dialog. The SDK reports the outcome to the PlatformActionListener methods, which only
 * post a code to shareHandler; the handler shows a toast or calls onShareSuccess. Every dismissal
 * calls onShareDismissListener.onDismiss with whether a share was started, and show resets that
 * flag on each opening.
 */
package com.dorrerio.kernel.parents.uis.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dorrerio.kernel.parents.R;
import com.product.library.social.ShareDialog;

import java.util.HashMap;

public class NormalShareDialog extends Dialog implements DialogInterface.OnDismissListener, PlatformActionListener {
    /**
     * Message codes that the three SDK callbacks post to shareHandler.
     */
    private static final int COMPLETE = 0;
    private static final int CANCEL = 1;
    private static final int ERROR = 2;
    protected Context mContext;
    protected ProgressDialog promotWaitBar;
    protected ShareDialog.ShareParamsProvider paramsProvider;
    /**
     * Set when a platform button is pressed and reset by the next show. It records that a share
     * was started, not that it succeeded.
     */
    protected boolean shared;
    protected OnShareDismissListener onShareDismissListener;

    public OnShareDismissListener getOnShareDismissListener() {
        return onShareDismissListener;
    }

    public void setOnShareDismissListener(OnShareDismissListener onShareDismissListener) {
        this.onShareDismissListener = onShareDismissListener;
    }

    public NormalShareDialog(Context context, ShareDialog.ShareParamsProvider paramsProvider) {
        super(context, R.style.ShareDialog);
        mContext = context;

        setContentView(getLayoutId());
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            dialogWindow.setWindowAnimations(R.style.dialog_show_anim);
            dialogWindow.setGravity(Gravity.BOTTOM);
        }
        this.paramsProvider = paramsProvider;
        // A progress dialog with the hold_on message; shareHandler dismisses it for every result.
        promotWaitBar = new ProgressDialog(mContext);
        promotWaitBar.setMessage(getContext().getResources().getString(R.string.hold_on));
        // Registering itself routes each dismiss, including those in jumpShare, through onDismiss
        // below.
        setOnDismissListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public void show() {
        // Reset here so a reopened dialog reports false unless a platform is chosen again.
        shared = false;
        super.show();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (onShareDismissListener != null) {
            onShareDismissListener.onDismiss(shared);
        }
    }

    @OnClick({R.id.share_wechat, R.id.share_wechatmoments, R.id.share_btn_cancel})
    public void onViewClicked(View view) {
        jumpShare(view);
    }

    protected void jumpShare(View view) {
        // Without a provider there are no parameters, so any button only closes the dialog and
        // reports shared as false.
        if (paramsProvider == null) {
            dismiss();
            return;
        }
        if (view.getId() == R.id.share_btn_cancel) {
            dismiss();
            return;
        }
        // This is set before the closing dismiss because that dismiss fires onDismiss, which then
        // reports true.
        shared = true;
        Platform currentPlatform = null;
        switch (view.getId()) {
            case R.id.share_wechat:
                currentPlatform = ShareSDK.getPlatform(Wechat.NAME);
                currentPlatform.setPlatformActionListener(this);
                currentPlatform.share(paramsProvider.getParamsWeChat());
                break;
            case R.id.share_wechatmoments:
                currentPlatform = ShareSDK.getPlatform(WechatMoments.NAME);
                currentPlatform.setPlatformActionListener(this);
                currentPlatform.share(paramsProvider.getParamsWeChatMoments());
                break;
        }
        // The dialog closes right after the share starts. The result comes through the callbacks
        // below whether or not the dialog is still open.
        dismiss();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // Each callback only posts its code, so toasts and listener calls all happen inside
        // shareHandler.
        shareHandler.sendEmptyMessage(CANCEL);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        shareHandler.sendEmptyMessage(COMPLETE);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        shareHandler.sendEmptyMessage(ERROR);
        Log.e("Dream", throwable.toString());
    }

    /**
     * The handler uses the looper of the thread that constructs the dialog. Overriding
     * dispatchMessage handles each message directly, and every message first dismisses the wait
     * bar; an unknown code does nothing more.
     */
    protected Handler shareHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            promotWaitBar.dismiss();
            switch (msg.what) {
                // Success goes only to the listener, while cancel and error each show a short
                // toast built from string resources.
                case COMPLETE:
                    if (onShareDismissListener != null) {
                        onShareDismissListener.onShareSuccess();
                    }
                    break;
                case CANCEL:
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.share_cancel),
                            Toast.LENGTH_SHORT).show();
                    break;
                case ERROR:
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.share_error),
                            Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Subclasses can override this, but the layout must contain share_wechat, share_wechatmoments
     * and share_btn_cancel.
     */
    protected int getLayoutId() {
        return R.layout.dialog_normal_share;
    }

    /**
     * onDismiss runs on every close with the shared flag. onShareSuccess runs only for a COMPLETE
     * result.
     */
    public interface OnShareDismissListener {
        void onDismiss(boolean shared);

        void onShareSuccess();
    }
}
