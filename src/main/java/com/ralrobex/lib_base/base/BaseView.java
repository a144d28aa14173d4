package com.ralrobex.lib_base.base;

/**
 * A view that works with a presenter of type P.
 */
public interface BaseView<P> {
}
