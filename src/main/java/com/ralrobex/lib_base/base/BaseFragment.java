/*
 * Gives fragments a fixed setup order when the view is created: presenters attach, an optional
 * RxBus subscription starts, then initView runs; onDestroyView undoes the first two. Subclasses
 * opt into bus events by overriding useRxBus and receive each event's name and object in
 * onRxEvent. Visibility is reported through onVisible from three callbacks. Each callback checks
 * the state the others track, so a fragment that is hidden or not yet resumed gets no call.
 */
package com.ralrobex.lib_base.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrobex.lib_common.rxbus.RxBus;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Inflates getLayoutId, attaches this fragment to the presenters from initPresenter and calls
 * initView. onVisible runs each time the fragment is shown: resumed while not hidden, unhidden,
 * or made the visible page of a pager.
 */
public abstract class BaseFragment extends Fragment {
    private List<BasePresenter> presenters;
    private Disposable rxBusDisposable;

    protected abstract int getLayoutId();

    protected abstract void initView(View rootView);

    protected abstract List initPresenter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenters = initPresenter();
        if (presenters != null) {
            for (BasePresenter presenter : presenters) {
                presenter.attach(this);
            }
        }
        // Checked once per view; the subscription lasts until onDestroyView disposes it.
        if (useRxBus()) {
            rxBusDisposable = RxBus.getDefault().toObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(event -> onRxEvent(event.what, event.obj));
        }
        initView(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rxBusDisposable != null) {
            rxBusDisposable.dispose();
        }
        if (presenters != null) {
            for (BasePresenter presenter : presenters) {
                presenter.detach();
            }
        }
    }

    public String getPath() {
        return "";
    }

    public void onVisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both checks are needed: a fragment can be resumed while hidden by a transaction, or
        // resumed as an off-screen pager page whose user-visible hint is false.
        if (!isHidden() && getUserVisibleHint()) {
            onVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // isResumed filters out hidden changes made before the fragment resumes; onResume reports
        // those instead.
        if (!hidden && isResumed()) {
            onVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager may set the hint before the fragment resumes; in that case onResume makes the
        // call instead.
        if (isVisibleToUser && isResumed()) {
            onVisible();
        }
    }

    protected boolean useRxBus() {
        return false;
    }

    protected void onRxEvent(String what, Object obj) {
    }

    /**
     * True when the photo-reading permission is granted; otherwise asks for it and returns false.
     */
    protected boolean checkPermission() {
        // From API 33, photo reading is governed by READ_MEDIA_IMAGES rather than the storage read
        // permission, so the permission to check depends on SDK_INT.
        String permission = Build.VERSION.SDK_INT >= 33
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The answer comes later through onRequestPermissionsResult with request code 100, so the
        // false returned here means only that the permission is not granted yet.
        requestPermissions(new String[]{permission}, 100);
        return false;
    }
}
