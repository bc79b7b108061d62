// Stand-in for the base library com.leo.afbaselibrary (not served): dialog fragment with a state layout (pre_state_layout); the first loadData() is posted after init.
package com.leo.afbaselibrary.uis.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.leo.afbaselibrary.R;
import com.leo.afbaselibrary.utils.ToastUtils;
import com.leo.afbaselibrary.widgets.StateLayout;
import com.leo.afbaselibrary.widgets.emptyprovider.FadeViewAnimProvider;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

public abstract class BaseStateLoadingDialogFragment extends DialogFragment {

    protected StateLayout stateLayout;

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

    /** State layout: fade switches, tap on error/empty reloads, progress shown, loadData() posted. */
    public void init(Bundle savedInstanceState) {
        View view = getView() == null ? null : getView().findViewById(R.id.pre_state_layout);
        stateLayout = view instanceof StateLayout ? (StateLayout) view : null;
        if (stateLayout == null) {
            new Handler(Looper.getMainLooper()).post(this::loadData);
            return;
        }
        stateLayout.setViewSwitchAnimProvider(new FadeViewAnimProvider());
        stateLayout.setErrorAndEmptyAction(v -> autoLoading());
        stateLayout.setEmptyViewTip(getEmptyTip());
        stateLayout.showProgressView(getString(R.string.afbase_loading));
        stateLayout.post(this::loadData);
    }

    public abstract void loadData();

    /** 0 content, 1 empty, 3 error. */
    protected void loadingComplete(int state) {
        if (stateLayout != null) {
            stateLayout.showState(state);
        }
    }

    protected void autoLoading() {
        if (stateLayout != null) {
            stateLayout.showProgressView(getString(R.string.afbase_loading));
        }
        loadData();
    }

    protected String getEmptyTip() {
        return getString(R.string.afbase_empty_tip);
    }

    protected void showToast(String msg) {
        if (getContext() != null) {
            ToastUtils.toast(getContext(), msg);
        }
    }

    /** Ends the upstream (without an error) when the view or the fragment is destroyed. */
    public <T> ObservableTransformer<T, T> bindLifeCycle() {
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
