/*
 * Shows a payment receipt built from the launching Intent: amount, payment method, time and order
 * sign. The extras are read in getTitleText, and the fields it fills are what initViews puts into
 * the bound text views. onViewClicked either opens MyPurchasedActivity and closes, or just closes.
 */
package com.dorrerio.kernel.parents.uis.activities.homepage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.activities.user.MyPurchasedActivity;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.TimeUtil;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;

public class AlbumPaySuccessActivity extends BaseSwipeBackActivity {


    /**
     * Filled only in getTitleText. Missing long extras default to 0, and missing string extras
     * stay null.
     */
    private long payMoney;
    private String payType;
    private long playTime;
    private String sign;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_play_time)
    TextView tvPlayTime;
    @BindView(R.id.tv_order_sn)
    TextView tvOrderSn;

    @Override
    protected String getTitleText() {
        // initViews reads these fields, so the displayed values are only filled if getTitleText
        // has run before it.
        payMoney = getIntent().getLongExtra("value_2", 0);
        payType = getIntent().getStringExtra("value_3");
        playTime = getIntent().getLongExtra("value_4", 0);
        sign = getIntent().getStringExtra("value_5");
        return "支付成功";
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        // TextUtils.equals accepts a null payType. Any code other than the two listed leaves the
        // layout's own text unchanged.
        if (TextUtils.equals("ALI_PAY", payType)) {
            tvPayType.setText("支付宝");
        } else if (TextUtils.equals("WECHAT_PAY", payType)) {
            tvPayType.setText("微信");
        }
        // The amount comes from CommonUtil.getTwoMoney and is prefixed with a currency sign, so 0
        // is shown when the extra was absent.
        tvPayMoney.setText(String.format("￥%s", CommonUtil.getTwoMoney(payMoney)));
        tvPlayTime.setText(TimeUtil.getAllTimeNoSecond(playTime));
        tvOrderSn.setText(CommonUtil.getNoneNullStr(sign));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_album_pay_success;
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_look_details:
                // Finishing after the start means back from the purchases list does not return to
                // this receipt.
                startActivity(MyPurchasedActivity.class);
                finish();
                break;
            // Any other id falls through and nothing happens.
            case R.id.tv_go_home:
                finish();
                break;
        }
    }
}
