/*
 * Searches by keyword by swapping two fragments in one container. A history page shows while the
 * box is empty; a result page, filtered by the classification code from the 'value_1' extra, shows
 * once there is text. updateFragmentShow does the swap. It is reached from the text watcher when
 * the box empties, from the keyboard listener when the keyboard hides, from onKeyResult, and once
 * at start. Closing the keyboard with the search key is what triggers a search, and keyWord holds
 * the last text passed through.
 */
package com.dorrerio.kernel.parents.uis.activities.homepage;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.fragments.homepage.SearchHistoryFragment;
import com.dorrerio.kernel.parents.uis.fragments.homepage.SearchResultFragment;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.KeyBoardUtils;
import com.dorrerio.kernel.parents.utils.SearchDBUtils;
import com.dorrerio.kernel.parents.utils.SoftKeyboardUtils;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

/**
 * 用来根据keyword搜索
 */
public class SearchActivity extends BaseSwipeBackActivity {
    EditText etSearch;
    RelativeLayout rlRoot;

    private SearchHistoryFragment historyFragment;
    private SearchResultFragment searchFragment;
    private SoftKeyboardUtils softKeyboardUtils;
    private String keyWord;
    private String classifyCode;

    @Override
    public int getContentViewId() {
        return R.layout.activity_search;
    }

    @Override
    protected String getTitleText() {
        // The classification code is read here alongside the title, and it is used only when the
        // result fragment is first created.
        classifyCode = getIntent().getStringExtra("value_1");
        return "搜索";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an emptied box switches pages while typing; non-empty text waits until the
                // keyboard closes.
                if (TextUtils.isEmpty(s)) {
                    updateFragmentShow(s);
                }
            }
        });
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // The search key only closes the keyboard; the keyboard listener below then runs the
            // search with the box's text.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyBoardUtils.closeKeybord(this);
                return true;
            }
            return false;
        });
        softKeyboardUtils = new SoftKeyboardUtils(this, rlRoot);
        softKeyboardUtils.setOnKeyboardChangeListener((show, keyboardHeight, lastShow) -> {
            if (!show) {
                updateFragmentShow(CommonUtil.getEditText(etSearch));
            }
        });
        etSearch.postDelayed(() -> {
            etSearch.requestFocus();
            KeyBoardUtils.openKeybord(etSearch, this);
        }, 200);
        updateFragmentShow(CommonUtil.getEditText(etSearch));
    }

    private void updateFragmentShow(CharSequence content) {
        // keyWord is set before the swap, so getKeyWord returns the latest text even before the
        // transaction commits.
        this.keyWord = String.valueOf(content);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Fragments restored with the activity are found by their tags and reused.
        if (historyFragment == null) historyFragment = (SearchHistoryFragment) getSupportFragmentManager().findFragmentByTag("history");
        if (searchFragment == null) searchFragment = (SearchResultFragment) getSupportFragmentManager().findFragmentByTag("result");
        // Both pages are hidden first, so only the one shown or added below is visible after the
        // commit.
        if (historyFragment != null) {
            ft.hide(historyFragment);
        }
        if (searchFragment != null) {
            ft.hide(searchFragment);
        }
        if (TextUtils.isEmpty(content)) {
            if (historyFragment == null) {
                historyFragment = SearchHistoryFragment.newInstance();
                ft.add(R.id.fl_content, historyFragment, "history");
            } else {
                ft.show(historyFragment);
                historyFragment.onParamsChange();
            }
        } else {
            // Every keyword searched goes into the local history the history page lists.
            SearchDBUtils.getInstance().updateHistory(keyWord);
            if (searchFragment == null) {
                searchFragment = SearchResultFragment.newInstance(classifyCode);
                ft.add(R.id.fl_content, searchFragment, "result");
            } else {
                ft.show(searchFragment);
                searchFragment.onParamsChange(String.valueOf(content));
            }
        }
        // Allowing state loss lets the swap commit even when a keyboard callback fires after the
        // activity's state has been saved.
        ft.commitAllowingStateLoss();
    }

    /**
     * Fills the box with the given text, moves the cursor to its end and shows the matching page
     * without waiting for the keyboard to close. With empty text the watcher has already shown the
     * history page, so this call repeats that step.
     */
    public void onKeyResult(CharSequence charSequence) {
        etSearch.setText(charSequence);
        etSearch.setSelection(etSearch.getText().length());
        updateFragmentShow(CommonUtil.getEditText(etSearch));
    }

    public String getKeyWord() {
        return keyWord;
    }

    @Override
    public void onBackPressed() {
        // The keyboard is closed before leaving so that it does not stay open over the previous
        // screen.
        KeyBoardUtils.closeKeybord(this);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The keyboard listener is turned off so that it stops calling updateFragmentShow once the
        // activity is destroyed.
        if (softKeyboardUtils != null) {
            softKeyboardUtils.disable();
        }
        super.onDestroy();
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }
}
