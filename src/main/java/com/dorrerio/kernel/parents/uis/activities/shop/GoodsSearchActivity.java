/*
 * Collects a product search keyword and hands it back to the caller as a result. start passes the
 * current key in extra "value_2" and launches this screen for a result. Pressing the keyboard's
 * search action returns RESULT_OK with the keyword in "value_1" and closes the screen.
 */
package com.dorrerio.kernel.parents.uis.activities.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

/**
 * 商品搜索
 */

public class GoodsSearchActivity extends BaseSwipeBackActivity {
    EditText etSearch;

    /**
     * The result comes back under a different key ("value_1") from the one sent in ("value_2").
     */
    public static void start(BaseActivity activity, int requestCode, String searchKey) {
        Bundle bundle = new Bundle();
        bundle.putString("value_2", searchKey);
        activity.startActivityForResult(GoodsSearchActivity.class, requestCode, bundle);
    }

    @Override
    protected String getTitleText() {
        // Writes to etSearch, so the views must already be bound when the title is built.
        etSearch.setText(getIntent().getStringExtra("value_2"));
        return "商品搜索";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            switch (actionId) {
                case EditorInfo.IME_ACTION_SEARCH:
                    // Empty input shows a toast and returns false, so the editor action is not
                    // consumed and the screen stays open.
                    if (CommonUtil.editTextIsEmpty(etSearch)) {
                        showToast("您未输入任何内容");
                        return false;
                    }
                    String keyword = CommonUtil.getEditText(etSearch);
                    Intent intent = new Intent();
                    intent.putExtra("value_1", keyword);
                    setResult(RESULT_OK, intent);
                    finish();
                    return true;
                default:
                    break;
            }
            return false;
        });

        // Places the cursor after any prefilled text.
        etSearch.setSelection(etSearch.getText().length());
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_goods_search;
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }
}
