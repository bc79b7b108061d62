/*
 * Shows search results as a two-column grid of albums, paged in from the network. Each loadData
 * call takes the current keyword from the host SearchActivity and the category code stored by
 * newInstance, then asks NetService.searchAlbum for one page. Results fill the shared mItems list
 * that CourseListAdapter renders. onParamsChange forces a refresh so a new keyword is fetched, and
 * tapping an album hands it to JumpUtils.
 */
package com.dorrerio.kernel.parents.uis.fragments.homepage;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.AlbumItemEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.others.OnParamsChangeInterface;
import com.dorrerio.kernel.parents.uis.activities.homepage.SearchActivity;
import com.dorrerio.kernel.parents.uis.adapters.CourseListAdapter;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.JumpUtils;
import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.fragments.BaseStateRefreshLoadingFragment;

public class SearchResultFragment extends BaseStateRefreshLoadingFragment<AlbumItemEntity> implements OnParamsChangeInterface {

    /**
     * Category filter for every search; it is null when no arguments were supplied.
     */
    private String classifyCode;

    public static SearchResultFragment newInstance(String classifyCode) {
        Bundle args = new Bundle();
        args.putString("value_1", classifyCode);
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Set before super.init so it is ready for anything the base initialisation starts.
        if (null != getArguments()) {
            classifyCode = getArguments().getString("value_1");
        }
        super.init(savedInstanceState);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_search_result;
    }

    @Override
    protected String getEmptyTip() {
        return "暂未搜索到播单";
    }

    @Override
    protected MultiItemTypeAdapter<AlbumItemEntity> getAdapter() {
        return new CourseListAdapter(getContext(), R.layout.fragment_search_result_course, mItems);
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, AlbumItemEntity item, int position) {
        super.onItemClick(view, holder, item, position);
        // Null items are ignored, and so are rapid repeat taps that beFastItemClick catches; the
        // cast needs the host activity to be a BaseActivity.
        if (null != item && !beFastItemClick()) {
            JumpUtils.getInstance().onAlbumClick((BaseActivity) getActivity(), item);
        }
    }

    @Override
    protected void loadData(final int page) {
        // The keyword is read again for every page, so a changed keyword in SearchActivity takes
        // effect at the next load; any other host sends an empty keyword.
        String keyWord = "";
        FragmentActivity activity = getActivity();
        if (activity instanceof SearchActivity) {
            keyWord = ((SearchActivity) activity).getKeyWord();
        }
        // The request is composed through bindLifeCycle, which ClassifyAlbumsFragment's request is
        // not.
        NetService.getInstance().searchAlbum(keyWord, classifyCode, page).compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<PageListEntity<AlbumItemEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        loadingComplete(false, 100000);
                    }

                    @Override
                    protected void onResultNext(PageListEntity<AlbumItemEntity> pageListRsp) {
                        // Page 1 starts the list over and later pages append, so a new search does
                        // not mix with the previous search's rows.
                        if (1 == page) {
                            mItems.clear();
                        }
                        if (CommonUtil.isNotEmpty(pageListRsp.getContent())) {
                            mItems.addAll(pageListRsp.getContent());
                        }
                        // The total page count from the response is passed on even when this page
                        // was empty.
                        loadingComplete(true, pageListRsp.getTotalPages());
                    }
                });
    }

    @Override
    public void onParamsChange(Object... params) {
        // Params are ignored; the refresh relies on loadData reading the keyword afresh.
        autoRefresh();
    }

    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions outside the item list span the full width
                if (position >= 0 && position < mItems.size()) {
                    // With 3 results, positions 0 to 2 take one column each, filling a row and a
                    // half, and position 3 onward takes both.
                    return 1;
                }
                return 2;
            }
        });
        return layoutManager;
    }
}
