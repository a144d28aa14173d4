package com.ralrobex.lib_base.base;

import android.support.v4.app.DialogFragment;

/**
 * Base of the app's dialogs.
 */
public class BaseDialog extends DialogFragment {

    protected String getPath() {
        return "";
    }
}
