/*
 * Presents an agreement as a modal dialog fragment whose body is rich text fetched from the
 * network. newInstance stores a title and a key in the arguments, init reads them, and loadData
 * asks NetService.richText for the key and renders the reply into a WebView. The base class's
 * loading state is finished with loadingComplete. Back, outside touches and cancel cannot close
 * it; only the cancel and ensure buttons, wired by AgreementDialogFragment_ViewBinding, dismiss
 * it. Ensure records acceptance in shared preferences, while cancel posts a TabEntity event.
 */
package com.dorrerio.kernel.parents.uis.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.data.DataSharedPreferences;
import com.dorrerio.kernel.parents.entities.RichTextEntity;
import com.dorrerio.kernel.parents.entities.TabEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.utils.RichTextUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.fragments.BaseStateLoadingDialogFragment;
import com.leo.afbaselibrary.utils.ScreenUtil;

import org.greenrobot.eventbus.EventBus;

public class AgreementDialogFragment extends BaseStateLoadingDialogFragment {
    TextView preTvTitle;
    WebView preWebView;

    private String value;

    public static AgreementDialogFragment newInstance(String name, String value) {
        Bundle args = new Bundle();
        // The keys value_1 (the shown title) and value_2 (the key sent to richText) are read back
        // in init, so the names must match there.
        args.putString("value_1", name);
        args.putString("value_2", value);
        AgreementDialogFragment fragment = new AgreementDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static AgreementDialogFragment newInstance(Constants.AgreementType agreementType) {
        // Takes both strings from an AgreementType constant: its name becomes the title and its
        // value the rich-text key.
        return newInstance(agreementType.getName(), agreementType.getValue());
    }

    @Override
    public int getContentViewId() {
        // The dialog settings apply only if getDialog() already returns a dialog when the base
        // class asks for the layout id.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // 防止按退出键 消除对话框页面
            dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.dialog_show_anim);
            }
        }
        return R.layout.dialog_fragment_agreemnt;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.normal_dialog_question);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Without arguments, value stays null and loadData passes null to richText.
        if (getArguments() != null)
            value = getArguments().getString("value_2");
        super.init(savedInstanceState);
        // preTvTitle is used only after super.init returns; missing arguments leave the title
        // empty.
        preTvTitle.setText(getArguments() != null ? getArguments().getString("value_1") : "");
    }

    @Override
    public void onStart() {
        // The size is set before super.onStart shows the window: 80% of the screen width and 65%
        // of the height, centred. For example, a 1080×1920 screen gives 864×1248 px, and the int
        // cast truncates any fraction.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                attributes.width = (int) (ScreenUtil.getScreenWidth(getContext()) * 0.8f);
                attributes.height = (int) (ScreenUtil.getScreenHeight(getContext()) * 0.65f);
                window.setAttributes(attributes);
            }
            window.setGravity(Gravity.CENTER);
        }
        super.onStart();
    }

    @Override
    public void loadData() {
        NetService.getInstance().richText(value)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<RichTextEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        loadingComplete(3);
                    }

                    @Override
                    public void onResultNext(RichTextEntity data) {
                        RichTextUtil.setRichText(getContext(), preWebView, data.getRichText(), null);
                        loadingComplete(0);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        ((ViewGroup) preWebView.getParent()).removeView(preWebView);
        preWebView.destroy();
        super.onDestroyView();
    }

    public void onViewClicked(View view) {
        // Both buttons land here. Ensure saves true under this class's simple name,
        // AgreementDialogFragment, and cancel posts TabEntity(true) on the default EventBus.
        // Either way the dialog is dismissed.
        if (view.getId() == R.id.tv_ensure) {
            DataSharedPreferences.saveBoolean(getClass().getSimpleName(), true);
        }
        if (view.getId() == R.id.tv_cancel) {
            EventBus.getDefault().post(new TabEntity(true));
        }
        dismiss();
    }
}
