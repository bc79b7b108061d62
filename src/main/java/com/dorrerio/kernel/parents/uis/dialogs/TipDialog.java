/*
 * Builds a confirm dialog entirely in code, with no layout file. The message, button texts and
 * data sit in fields that each show call overwrites before it calls updateTexts. On the first
 * show, onCreate runs inside Dialog.show(): it builds the views, wires the two buttons and calls
 * updateTexts again. updateTexts returns early while the views are null, so texts stored before
 * the views exist are applied by that second call.
 */
package com.dorrerio.kernel.parents.uis.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;

/**
 * Centred confirm dialog: a message and two buttons. The value given to show is handed back to
 * the listener with the pressed button; either button closes the dialog. An empty cancel text
 * hides the cancel button.
 */
public class TipDialog<T> extends Dialog {
    private static final String DEFAULT_ENSURE = "确定";
    private static final String DEFAULT_CANCEL = "取消";

    /**
     * Optional; when null, either button only closes the dialog.
     */
    private OnOperatClickListener<T> onOperatClickListener;
    /**
     * Whatever the latest show call stored; show(tip) resets it to null.
     */
    private T data;
    private String tip;
    private String ensureText = DEFAULT_ENSURE;
    private String cancelText = DEFAULT_CANCEL;

    private TextView tvTip;
    private TextView tvEnsure;
    private TextView tvCancel;
    private View vDivider;

    public TipDialog(Context context) {
        super(context, R.style.PXDialog);
    }

    public void setOnOperatClickListener(OnOperatClickListener<T> onOperatClickListener) {
        this.onOperatClickListener = onOperatClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are created here, so tvTip, tvEnsure, tvCancel and vDivider are null until the
        // first show.
        setContentView(buildContent());
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // 78.6% of the screen width, truncated: 1080 px gives 848 px.
            params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.786);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
        // The dialog is dismissed first, then the listener gets the data from the latest show
        // call.
        tvEnsure.setOnClickListener(v -> {
            dismiss();
            if (onOperatClickListener != null) {
                onOperatClickListener.onEnsureClick(data);
            }
        });
        tvCancel.setOnClickListener(v -> {
            dismiss();
            if (onOperatClickListener != null) {
                onOperatClickListener.onCancelClick(data);
            }
        });
        // Applies the texts that show stored before onCreate; in that show call updateTexts
        // returned early because the views did not exist yet.
        updateTexts();
    }

    private View buildContent() {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        root.setBackground(bg);

        tvTip = new TextView(context);
        tvTip.setTextColor(Color.parseColor("#333333"));
        tvTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvTip.setGravity(Gravity.CENTER);
        tvTip.setPadding(dp(20), dp(28), dp(20), dp(28));
        root.addView(tvTip, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#EEEEEE"));
        // A one-pixel rule between the message and the button row.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        tvCancel = createButton(context, Color.parseColor("#999999"));
        tvEnsure = createButton(context, Color.parseColor("#FF7E4A"));
        vDivider = new View(context);
        vDivider.setBackgroundColor(Color.parseColor("#EEEEEE"));
        // Width 0 with weight 1 on each button splits the row evenly; when cancel is GONE, ensure
        // takes the whole row.
        buttons.addView(tvCancel, new LinearLayout.LayoutParams(0, dp(48), 1f));
        buttons.addView(vDivider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(tvEnsure, new LinearLayout.LayoutParams(0, dp(48), 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private TextView createButton(Context context, int color) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(color);
        return button;
    }

    private int dp(float dp) {
        // dp to pixels, rounded half up: 8 dp at density 3 is 24 + 0.5, which truncates to 24.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    private void updateTexts() {
        // Before onCreate there are no views; onCreate calls this again.
        if (tvTip == null) {
            return;
        }
        tvTip.setText(tip);
        // A null or empty ensure text falls back to the default.
        tvEnsure.setText(TextUtils.isEmpty(ensureText) ? DEFAULT_ENSURE : ensureText);
        // A null or empty cancel text hides both the cancel button and the divider beside it.
        boolean showCancel = !TextUtils.isEmpty(cancelText);
        tvCancel.setText(cancelText);
        tvCancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        vDivider.setVisibility(showCancel ? View.VISIBLE : View.GONE);
    }

    /**
     * Default button texts and null data.
     */
    public void show(String tip) {
        show(tip, DEFAULT_ENSURE, DEFAULT_CANCEL, null);
    }

    public void show(String tip, T data) {
        show(tip, DEFAULT_ENSURE, DEFAULT_CANCEL, data);
    }

    /**
     * Overwrites all four values, so each call fully replaces whatever the previous show set.
     */
    public void show(String tip, String ensureText, String cancelText, T data) {
        this.tip = tip;
        this.ensureText = ensureText;
        this.cancelText = cancelText;
        this.data = data;
        updateTexts();
        show();
    }

    public interface OnOperatClickListener<T> {
        void onEnsureClick(T data);

        void onCancelClick(T data);
    }
}
