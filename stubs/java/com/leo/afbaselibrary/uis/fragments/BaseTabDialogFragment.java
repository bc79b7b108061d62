// Stand-in for the base library com.leo.afbaselibrary (not served): dialog fragment with tabs - ViewPager (pre_pager) and PagerSlidingTabStrip (pre_tab_layout); subclasses fill mItems in getData() and call initPager().
package com.leo.afbaselibrary.uis.fragments;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.leo.afbaselibrary.R;
import com.leo.afbaselibrary.listeners.ITabContent;
import com.leo.afbaselibrary.listeners.ITabPager;
import com.leo.afbaselibrary.uis.adapters.TabPagerAdapter;
import com.leo.afbaselibrary.widgets.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

public abstract class BaseTabDialogFragment<T extends ITabPager> extends DialogFragment implements ITabContent {

    protected List<T> mItems = new ArrayList<>();
    protected ViewPager mPager;
    protected PagerSlidingTabStrip mTabLayout;

    private Unbinder unbinder;
    private final PublishSubject<Object> destroyEvent = PublishSubject.create();

    /** Called with the dialog already created (subclasses configure getDialog() in it). */
    public abstract int getContentViewId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getContentViewId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(savedInstanceState);
    }

    /** Finds the pager and the tab strip, then getData(). */
    public void init(Bundle savedInstanceState) {
        View root = getView();
        View pager = root == null ? null : root.findViewById(R.id.pre_pager);
        mPager = pager instanceof ViewPager ? (ViewPager) pager : null;
        View tabs = root == null ? null : root.findViewById(R.id.pre_tab_layout);
        mTabLayout = tabs instanceof PagerSlidingTabStrip ? (PagerSlidingTabStrip) tabs : null;
        getData();
    }

    /** Fills mItems, then calls initPager(). */
    protected abstract void getData();

    @Override
    public abstract Fragment getContent(int position);

    /** Sets the pager adapter and attaches the tab strip. */
    protected void initPager() {
        if (mPager == null) {
            return;
        }
        mPager.setAdapter(getPagerAdapter());
        if (mTabLayout != null) {
            initTabView();
            mTabLayout.setViewPager(mPager);
        }
    }

    /** Styles mTabLayout before it is attached. */
    protected void initTabView() {
    }

    protected PagerAdapter getPagerAdapter() {
        return new TabPagerAdapter<>(getChildFragmentManager(), mItems, this);
    }

    /** Ends the upstream (without an error) when the view or the fragment is destroyed. */
    public <E> ObservableTransformer<E, E> bindLifeCycle() {
        return upstream -> upstream.takeUntil(destroyEvent);
    }

    @Override
    public void onDestroyView() {
        destroyEvent.onNext(Boolean.TRUE);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        destroyEvent.onNext(Boolean.TRUE);
        super.onDestroy();
    }
}
