package com.ralrobex.lib_base.base;

/**
 * Holds the view it is attached to; view is null before attach and after detach.
 */
public class BasePresenter<V> {
    public V view;

    public void attach(V view) {
        this.view = view;
    }

    public void detach() {
        view = null;
    }
}
