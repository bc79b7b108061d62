/*
 * Shows the user's recent search terms as tappable tags and lets them clear the whole history.
 * loadData hides both sections, then updateShowHistories reads up to 20 entries from SearchDBUtils
 * on a new thread. Back on the main thread it rebuilds the tag layout. A tapped tag passes its
 * text to the host SearchActivity, onParamsChange rereads the history, and onViewClicked deletes
 * the history for the current user before rereading it. The view fields are filled in by
 * SearchHistoryFragment_ViewBinding.
 */
package com.dorrerio.kernel.parents.uis.fragments.homepage;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.application.AppContent;
import com.dorrerio.kernel.parents.entities.SearchHistoryEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.others.OnParamsChangeInterface;
import com.dorrerio.kernel.parents.uis.activities.homepage.SearchActivity;
import com.dorrerio.kernel.parents.uis.widgets.CustomFlowLayout;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.SearchDBUtils;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.fragments.BaseStateLoadingFragment;
import com.leo.afbaselibrary.widgets.emptyprovider.FadeViewAnimProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SearchHistoryFragment extends BaseStateLoadingFragment implements OnParamsChangeInterface {
    CustomFlowLayout cflHot;
    LinearLayout llHot;
    ImageView imgHistoryDelete;
    CustomFlowLayout cflHistory;
    LinearLayout llHistory;

    public static SearchHistoryFragment newInstance() {
        Bundle args = new Bundle();
        SearchHistoryFragment fragment = new SearchHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_search_history;
    }

    @Override
    protected String getEmptyTip() {
        return "暂无搜索历史";
    }

    @Override
    protected void initStateLayout() {
        stateLayout.setViewSwitchAnimProvider(new FadeViewAnimProvider());
        stateLayout.setErrorAndEmptyAction(view -> autoLoading());
        // Posted so the first load runs on a later pass of the view's message queue, not inside
        // initStateLayout.
        stateLayout.post(this::loadData);
    }

    @Override
    public void loadData() {
        llHot.setVisibility(View.GONE);
        // The hot section stays hidden and loading is reported finished at once; the history
        // section reappears only when the database read returns a non-empty list.
        loadingComplete(0);
        llHistory.setVisibility(View.GONE);
        updateShowHistories();
    }

    private void updateShowHistories() {
        // The database read runs off the main thread, and the results are applied on the main
        // thread because they change views.
        Observable.just(20).subscribeOn(Schedulers.newThread()).map(size ->
                SearchDBUtils.getInstance().getLatestHistory(size)).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomApiCallback<List<SearchHistoryEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        // On failure the section is hidden, but the old tags are left in place.
                        llHistory.setVisibility(View.GONE);
                    }

                    @Override
                    protected void onResultNext(List<SearchHistoryEntity> historyEntities) {
                        llHistory.setVisibility(CommonUtil.isEmpty(historyEntities) ? View.GONE : View.VISIBLE);
                        updateTags(cflHistory, historyEntities);
                    }
                });
    }

    /**
     * Clears the given layout and inflates one TextView per entry, labelled with String.valueOf of
     * that entry, so a SearchHistoryEntity shows whatever its toString returns; an empty list
     * leaves the layout empty.
     */
    private void updateTags(CustomFlowLayout cflHot, List hots) {
        cflHot.removeAllViews();
        for (Object hot : hots) {
            TextView tvTag = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.fragment_search_history_tag, cflHot, false);
            cflHot.addView(tvTag);
            tvTag.setText(String.valueOf(hot));
            tvTag.setOnClickListener(v -> {
                // The text read from the tapped view is what gets searched, not a captured entry.
                if (v instanceof TextView) {
                    onTagClick((TextView) v);
                }
            });
        }
    }

    private void onTagClick(TextView tvTag) {
        FragmentActivity activity = getActivity();
        // Outside a SearchActivity a tap does nothing.
        if (activity instanceof SearchActivity) {
            ((SearchActivity) activity).onKeyResult(tvTag.getText());
        }
    }

    @Override
    public void onParamsChange(Object... params) {
        // Any params are ignored; the history is simply read again.
        updateShowHistories();
    }

    public void onViewClicked() {
        showProgressDialog(R.string.wait);
        // The delete icon stays disabled until the deletion succeeds or fails, so a second tap
        // cannot start another deletion in the meantime.
        imgHistoryDelete.setEnabled(false);
        Observable
                .just(AppContent.getInstance().getSelfId())
                .subscribeOn(Schedulers.newThread())
                .map(selfId -> {
                    // The id is taken when onViewClicked runs, and the map returns true only so
                    // that a value reaches onResultNext.
                    SearchDBUtils.getInstance().deleteHistory(selfId);
                    return true;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomApiCallback<Boolean>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        hideProgress();
                        imgHistoryDelete.setEnabled(true);
                    }

                    @Override
                    protected void onResultNext(Boolean aBoolean) {
                        showToast("删除成功");
                        updateShowHistories();
                        hideProgress();
                        imgHistoryDelete.setEnabled(true);
                    }
                });
    }
}
