/*
 * Lets the user withdraw part of a share balance to a WeChat account. The balance entity comes
 * from the launching screen, and `initViews` pre-fills the amount field from it. A click checks
 * the amount in cents against the minimum and then starts WeChat authorization. `AuthorizeUtils`
 * answers through `onComplete` or `onError`. A successful authorization passes the nickname and
 * username to the withdraw request, which sets `RESULT_OK` and closes the screen on success. The
 * `amount` field is set in `onViewClicked` and read later by `shareWhitdraw`, so the value sent is
 * the one from the last validated click.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.MyShareCountEnity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.widgets.DecimalDigitsInputFilter;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.KeyBoardUtils;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;
import com.product.library.social.AuthorizeUser;
import com.product.library.social.AuthorizeUtils;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.math.BigDecimal;

public class ShareWhitdrawActivity extends BaseSwipeBackActivity implements AuthorizeUtils.AuthorizeListener {
    @BindView(R.id.et_balance)
    EditText etBalance;
    @BindView(R.id.tv_withdrawal)
    TextView tvWithdrawal;
    private AuthorizeUtils authorizeUtils;
    /**
     * Only assigned in `getTitleText`, so `initViews` and the click handler rely on that call
     * having happened first.
     */
    private MyShareCountEnity countEnity;
    /**
     * Withdrawal amount in cents, for example "12.3" becomes 1230.
     */
    private long amount;

    @Override
    protected String getTitleText() {
        countEnity = getIntent().getParcelableExtra("value_1");
        return "提现";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The 9-character cap bounds how large the text parsed into cents can get.
        etBalance.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9), new DecimalDigitsInputFilter(2)});
        // The field is pre-filled only for a positive balance; with a zero or negative balance it
        // stays empty. The cursor is then moved to the end of the pre-filled text.
        if (countEnity.getBalance() > 0) {
            etBalance.setText(CommonUtil.getMayTwoMoney(countEnity.getBalance()));
            etBalance.setSelection(etBalance.getText().length());
        }
    }

    @OnClick(R.id.tv_withdrawal)
    public void onViewClicked() {
        // Clicks for which `beFastClick` reports true are dropped before any validation.
        if (beFastClick())
            return;
        if (CommonUtil.editTextIsEmpty(etBalance)) {
            showToast("请输入提现金额");
            return;
        }
        // Parsing goes through `BigDecimal`, so "0.1" becomes exactly 10 and not a binary
        // approximation. `longValue` drops anything below one cent.
        amount = new BigDecimal(CommonUtil.getEditText(etBalance)).multiply(new BigDecimal(100)).longValue();
        // Compared directly with `amount`, so the minimum is read in the same cents unit.
        if (amount < countEnity.getMinWithdraw()) {
            showToast(String.format("小于最小提现金额:%s", CommonUtil.getTwoMoney(countEnity.getMinWithdraw())));
            return;
        }
        requestWx();
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this, true);
    }

    /**
     * Creates `AuthorizeUtils` lazily and registers this activity as its listener once, so
     * repeated taps reuse the same instance. It then closes the keyboard, shows progress and
     * starts WeChat authorization, whose result comes back through `onComplete` or `onError`.
     */
    private void requestWx() {
        showProgressDialog(R.string.wait);
        if (authorizeUtils == null) {
            authorizeUtils = new AuthorizeUtils(this, null);
            authorizeUtils.setAuthorizeListener(this);
        }
        KeyBoardUtils.closeKeybord(this);
        showProgressDialog(getString(R.string.wait));
        authorizeUtils.authWechat();
    }

    @Override
    public void onComplete(AuthorizeUser authorizeUser) {
        // The username is sent as the openId, so a missing user or username is handled as an
        // authorization failure.
        if (authorizeUser == null || authorizeUser.getUsername() == null) {
            onError();
            return;
        }
        // Re-emits the user on the main thread, so the view and network work below runs there
        // whichever thread delivered the callback.
        Observable.just(authorizeUser)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomApiCallback<AuthorizeUser>() {
                    @Override
                    public void onResultNext(AuthorizeUser authorizeUser) {
                        // Only the "TENCENT_WEI_XIN" platform continues to the withdrawal; any
                        // other value takes no action.
                        switch (authorizeUser.getPlat_form()) {
                            case "TENCENT_WEI_XIN":
                                shareWhitdraw(authorizeUser.getNickname(), authorizeUser.getUsername());
                                break;
                        }
                    }

                    @Override
                    protected void onResultError(ApiException ex) {
                    }
                });
    }

    private void shareWhitdraw(String nickname, String openId) {
        // The button stays disabled until the request fails; on success the screen closes instead.
        tvWithdrawal.setEnabled(false);
        showProgressDialog(R.string.wait);
        NetService.getInstance().generalizeWithdraw( amount, nickname, openId)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                        tvWithdrawal.setEnabled(true);
                    }

                    @Override
                    protected void onResultNext(JsonElement data) {
                        hideProgress();
                        showToast("提现成功");
                        // Returns an empty intent with `RESULT_OK` so the caller can tell that a
                        // withdrawal went through.
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
    }

    @Override
    public void onError() {
        // The value 0 only triggers an emission, which moves the failure toast and progress hiding
        // onto the main thread.
        Observable.just(0).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomApiCallback<Integer>() {
            @Override
            public void onResultNext(Integer integer) {
                showToast("授权失败");
                hideProgress();
            }

            @Override
            protected void onResultError(ApiException ex) {
                showToast("授权失败");
                hideProgress();
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_share_whitdraw;
    }
}
