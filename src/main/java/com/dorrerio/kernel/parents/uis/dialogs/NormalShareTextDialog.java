/*
 * Works the same way as NormalShareDialog but asks the provider for the text variants of the
 * Wechat and WechatMoments parameters. It uses the same layout and styling. Pressing a platform
 * button sets shared, starts the ShareSDK share, and closes the dialog. SDK results are posted to
 * shareHandler, which dismisses the wait bar and then toasts or calls onShareSuccess. Every close
 * reports the shared flag, which show resets.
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

public class NormalShareTextDialog extends Dialog implements DialogInterface.OnDismissListener, PlatformActionListener {
    /**
     * Codes that the PlatformActionListener callbacks post to shareHandler.
     */
    private static final int COMPLETE = 0;
    private static final int CANCEL = 1;
    private static final int ERROR = 2;
    protected Context mContext;
    protected ProgressDialog promotWaitBar;
    protected ShareDialog.ShareParamsProvider paramsProvider;
    /**
     * True once a platform button is pressed, even if the share later fails or is cancelled;
     * cleared by show.
     */
    protected boolean shared;
    protected OnShareDismissListener onShareDismissListener;

    public OnShareDismissListener getOnShareDismissListener() {
        return onShareDismissListener;
    }

    public void setOnShareDismissListener(OnShareDismissListener onShareDismissListener) {
        this.onShareDismissListener = onShareDismissListener;
    }

    public NormalShareTextDialog(Context context, ShareDialog.ShareParamsProvider paramsProvider) {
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
        // A progress dialog holding the hold_on string; shareHandler dismisses it whenever a
        // result arrives.
        promotWaitBar = new ProgressDialog(mContext);
        promotWaitBar.setMessage(getContext().getResources().getString(R.string.hold_on));
        // With this listener set, every dismiss, whether from jumpShare or elsewhere, reports
        // shared through onDismiss below.
        setOnDismissListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public void show() {
        // This clears the flag from any previous opening so a plain close reports false.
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
        // Without a provider there is nothing to share, so every button just closes the dialog
        // with shared still false.
        if (paramsProvider == null) {
            dismiss();
            return;
        }
        if (view.getId() == R.id.share_btn_cancel) {
            dismiss();
            return;
        }
        // This must come before the final dismiss, because that dismiss fires onDismiss and should
        // report true.
        shared = true;
        Platform currentPlatform = null;
        switch (view.getId()) {
            case R.id.share_wechat:
                currentPlatform = ShareSDK.getPlatform(Wechat.NAME);
                currentPlatform.setPlatformActionListener(this);
                // getParamsWeChatText is the text form; NormalShareDialog calls getParamsWeChat at
                // this point.
                currentPlatform.share(paramsProvider.getParamsWeChatText());
                break;
            case R.id.share_wechatmoments:
                currentPlatform = ShareSDK.getPlatform(WechatMoments.NAME);
                currentPlatform.setPlatformActionListener(this);
                currentPlatform.share(paramsProvider.getParamsWeChatMomentsText());
                break;
        }
        // The dialog closes without waiting. The outcome comes through the callbacks below whether
        // or not the dialog is still open.
        dismiss();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // Each callback only posts its code, leaving the wait bar, toasts and listener calls to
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
     * The handler is bound to the looper of the constructing thread, and its dispatchMessage
     * override handles messages directly. Every message dismisses the wait bar, and a code other
     * than the three known ones does nothing else.
     */
    protected Handler shareHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            promotWaitBar.dismiss();
            switch (msg.what) {
                // Only a successful result reaches the listener; cancel and error produce short
                // toasts from string resources.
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
     * Uses the same layout as NormalShareDialog. An override must keep the share_wechat,
     * share_wechatmoments and share_btn_cancel ids.
     */
    protected int getLayoutId() {
        return R.layout.dialog_normal_share;
    }

    /**
     * onDismiss fires on every close with the shared flag. onShareSuccess fires only for a
     * COMPLETE result.
     */
    public interface OnShareDismissListener {
        void onDismiss(boolean shared);

        void onShareSuccess();
    }
}
