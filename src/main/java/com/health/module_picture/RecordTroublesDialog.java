/*
 * Full-screen dialog where the user types a worry. Confirming with non-empty text adds one to a
 * counter in shared preferences and closes the dialog; the text itself is not stored. Cancel only
 * closes it. Back-key presses and outside taps do not close it. TroublesLengthWatcher follows the
 * input together with the word label, and an optional DismissListener is told on each dismissal.
 */
package com.health.module_picture;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrobex.lib_base.base.BaseDialog;
import com.ralrobex.lib_common.util.SpUtil;
import com.ralrobex.lib_common.util.ToastUtil;

/**
 * 记录烦恼
 */
public class RecordTroublesDialog extends BaseDialog {

    /**
     * Optional; when set, it is called after every dismissal, whether from cancel or from a
     * successful confirm.
     */
    private DismissListener dismissListener;

    interface DismissListener {
        void onDismiss();
    }

    /**
     * 创建对话框
     *
     * @return 实例
     */
    public static RecordTroublesDialog create(String rurl) {
        // The address is kept in the arguments bundle under "rurl", so it travels with the
        // fragment's saved arguments.
        RecordTroublesDialog dialog = new RecordTroublesDialog();
        Bundle bundle = new Bundle();
        bundle.putString("rurl", rurl);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_picture_dialog_record_troubles, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base dismissal handling runs first, then the optional listener.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.setCanceledOnTouchOutside(false);
            // Consumes the back key's down event so it cannot close the dialog; every other key
            // returns false and is handled normally.
            dialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                }
                return false;
            });
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // Both sizes are set to MATCH_PARENT so the dialog window fills the screen.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EditText etInput = view.findViewById(R.id.et_input);
        TextView tvWord = view.findViewById(R.id.tv_word);
        ImageView ivCancel = view.findViewById(R.id.iv_cancel);
        ImageView ivConfirm = view.findViewById(R.id.iv_confirm);
        ivCancel.setOnClickListener(v -> dismiss());
        ivConfirm.setOnClickListener(v -> {
            // Empty input only shows a toast and keeps the dialog open.
            if (TextUtils.isEmpty(etInput.getText().toString())) {
                ToastUtil.show("请输入烦恼内容");
                return;
            }
            // The stored value is read back as an Object and cast to int, with 0 on first use; the
            // pre-increment stores the new value, so a stored 4 becomes 5.
            int count = (int) SpUtil.get(v.getContext(), "sp_trash_can_msg_count", 0);
            SpUtil.put(v.getContext(), "sp_trash_can_msg_count", ++count);
            dismiss();
        });

        // The watcher receives this dialog, the input and the word label together.
        etInput.addTextChangedListener(new TroublesLengthWatcher(this, etInput, tvWord));
    }

    @Override
    protected String getPath() {
        return "";
    }

    /**
     * Returns this so the setter can be chained after create.
     */
    public RecordTroublesDialog setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }
}
