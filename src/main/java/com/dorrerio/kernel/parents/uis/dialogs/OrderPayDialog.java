/*
 * Shows a payment sheet for one order and reports which of two pay ways the user chose. Callers
 * open it with show(id, price, content), which stores the order data before the dialog starts, so
 * onStart can print the amount. Clicks on the option rows flip a paired selected state, and the
 * pay button reads that state to pick PayWay.ALI_PAY or PayWay.WECHAT_PAY. The listener hears
 * onItemClicked on pay, or onDismiss on the close icon or a cancel such as back press, never both
 * for one close.
 */
package com.dorrerio.kernel.parents.uis.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.product.paylibrary.entitys.PayWay;

public class OrderPayDialog<T> extends BaseDialog {
    @BindView(R.id.tv_ali)
    TextView tvAli;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.ll_ali)
    LinearLayout llAli;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.tv_should_pay)
    TextView tvShouldPay;
    private OnDialogItemSelectListener<T> listener;
    private long goodsId;
    private long price;
    /**
     * Order data set only by show(long, long, T) and passed back unchanged in onItemClicked;
     * before that goodsId and price are 0 and content is null.
     */
    private T content;

    public OrderPayDialog(Context context, OnDialogItemSelectListener<T> onDialogItemSelectListener) {
        super(context);
        this.listener = onDialogItemSelectListener;
        // Runs only when the dialog is cancelled, such as by back press, not on a plain dismiss(),
        // so the pay branch never reaches onDismiss.
        setOnCancelListener(dialog -> {
            listener.onDismiss();
            dismiss();
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_goods_pay_dialog;
    }

    @Override
    public void initView() {
        // Ali is preselected so one option is always selected before the first click, which the
        // pay branch depends on.
        selectAli(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set on every start, so a dialog reused through show(long, long, T) with a new price
        // displays the new amount.
        tvShouldPay.setText(String.format("%s", CommonUtil.getTwoMoney(price)));
    }

    @OnClick({R.id.img_cancel, R.id.ll_ali, R.id.ll_wx, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_cancel:
                listener.onDismiss();
                dismiss();
                break;
            case R.id.ll_ali:
                selectAli(true);
                break;
            case R.id.ll_wx:
                selectAli(false);
                break;
            case R.id.tv_pay:
                // The choice lives only in the views' selected state: Ali selected means ALI_PAY,
                // anything else falls to WECHAT_PAY.
                if (tvAli.isSelected()) {
                    listener.onItemClicked(goodsId, price, content, PayWay.ALI_PAY);
                } else {
                    listener.onItemClicked(goodsId, price, content, PayWay.WECHAT_PAY);
                }
                dismiss();
                break;
        }
    }

    /**
     * Selects both the text and the row of one option and clears both of the other, keeping the
     * two pairs mutually exclusive.
     */
    private void selectAli(boolean isAli) {
        tvAli.setSelected(isAli);
        llAli.setSelected(isAli);
        tvWx.setSelected(!isAli);
        llWx.setSelected(!isAli);
    }

    /**
     * Use this instead of plain show() so goodsId, price and content are set before onStart
     * formats price.
     */
    public void show(long id, long price, T content) {
        this.goodsId = id;
        this.price = price;
        this.content = content;
        super.show();
    }

    public interface OnDialogItemSelectListener<T> {
        void onItemClicked(long id, long price, T content, PayWay payWay);
        void onDismiss();
    }
}
