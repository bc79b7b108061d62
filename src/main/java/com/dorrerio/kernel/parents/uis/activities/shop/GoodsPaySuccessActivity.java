/*
 * Shows a completed payment for an order: the payment method and the amount paid. It offers a jump
 * to the order's details or back to the main screen. The order id, amount and pay type come from
 * intent extras "value_1" to "value_3", which are read in getTitleText.
 */
package com.dorrerio.kernel.parents.uis.activities.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.activities.MainActivity;
import com.dorrerio.kernel.parents.uis.activities.order.GoodsOrderDetailsActivity;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;

/**
 * 物品支付成功
 */

public class GoodsPaySuccessActivity extends BaseSwipeBackActivity {
    TextView tvPayType;
    TextView tvPayMoney;

    private long payMoney;
    private String payType;
    private long orderId;

    @Override
    protected String getTitleText() {
        // These fields are read here rather than in initViews, which uses them, so the title must
        // be built before the views are filled.
        orderId = getIntent().getLongExtra("value_1", 0);
        payMoney = getIntent().getLongExtra("value_2", 0);
        payType = getIntent().getStringExtra("value_3");
        return "支付成功";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        // Only "ALI_PAY" and "WECHAT_PAY" set a label; any other value, or none, keeps the
        // layout's text.
        if (TextUtils.equals("ALI_PAY", payType))
            tvPayType.setText("支付宝");
        else if (TextUtils.equals("WECHAT_PAY", payType))
            tvPayType.setText("微信");
        tvPayMoney.setText(String.format("￥%s", CommonUtil.getTwoMoney(payMoney)));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both choices finish this screen after starting the next one, so going back does not
            // return here.
            case R.id.tv_look_details:
                Bundle bundle = new Bundle();
                bundle.putLong("value_1", orderId);
                startActivity(GoodsOrderDetailsActivity.class, bundle);
                finish();
                break;
            case R.id.tv_go_home:
                startActivity(MainActivity.class);
                finish();
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_goods_pay_success;
    }


}
