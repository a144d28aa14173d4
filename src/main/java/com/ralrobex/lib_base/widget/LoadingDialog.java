/*
 * Keeps the single live dialog in a static field, so show and hide can be called from anywhere
 * without passing the instance around. show always dismisses the previous dialog first.
 */
package com.ralrobex.lib_base.widget;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrobex.lib_base.R;

/**
 * A modal progress dialog; one at a time.
 */
public class LoadingDialog extends DialogFragment {
    private static LoadingDialog current;

    public static void show(FragmentManager manager) {
        // Dismissing first keeps at most one loading dialog on screen even when show is called
        // twice in a row.
        hide();
        current = new LoadingDialog();
        // Not cancelable, so neither back presses nor outside touches close it; only hide does.
        current.setCancelable(false);
        current.show(manager, LoadingDialog.class.getName());
    }

    public static void hide() {
        if (current != null) {
            // dismissAllowingStateLoss avoids the exception that dismiss throws once the host's
            // state has been saved.
            current.dismissAllowingStateLoss();
            current = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lib_base_dialog_loading, container, false);
    }
}
