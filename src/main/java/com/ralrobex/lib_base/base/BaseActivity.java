/*
 * Gives subclasses a fixed creation order: layout, then the tv_title lookup, then presenter
 * attachment, then initView, so views and presenters are ready inside initView. Disposables handed
 * to addDisposable live until onDestroy. The spinner that startAnim starts is tracked in animView
 * so that cancelAnim can stop it.
 */
package com.ralrobex.lib_base.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrobex.lib_base.R;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Sets the layout, attaches this activity to the presenters from initPresenter, then calls
 * initView. Presenters are detached and disposables disposed in onDestroy.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * The layout's tv_title, or null where the layout has none.
     */
    protected TextView tvTitle;
    /**
     * Kept so that onDestroy can detach the same presenters that onCreate attached; null when
     * initPresenter returns null.
     */
    private List<BasePresenter> presenters;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Holds only the image last given to startAnim, which is the one cancelAnim stops.
     */
    private ImageView animView;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract List initPresenter();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Looked up only after setContentView, since no views exist before it; findViewById gives
        // null when the layout lacks tv_title.
        tvTitle = findViewById(R.id.tv_title);
        // initPresenter runs after the layout is set but before initView, so initView can already
        // use attached presenters.
        presenters = initPresenter();
        if (presenters != null) {
            for (BasePresenter presenter : presenters) {
                presenter.attach(this);
            }
        }
        initView();
    }

    public String getPath() {
        return "";
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Shows the loading layout and spins the image until cancelAnim.
     */
    public void startAnim(ImageView image, View loadingLayout) {
        loadingLayout.setVisibility(View.VISIBLE);
        // A pivot at 0.5 of the view's own size on both axes spins the image around its centre. It
        // makes one turn per 1000 ms at a linear rate, repeated until cleared.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        image.startAnimation(rotate);
        animView = image;
    }

    public void cancelAnim(View loadingLayout) {
        if (animView != null) {
            animView.clearAnimation();
            animView = null;
        }
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once a CompositeDisposable is disposed, anything added later is disposed at once, so
        // addDisposable after onDestroy keeps nothing alive.
        disposables.dispose();
        if (presenters != null) {
            for (BasePresenter presenter : presenters) {
                presenter.detach();
            }
        }
    }
}
