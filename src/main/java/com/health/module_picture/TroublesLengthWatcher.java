/*
 * Caps the RecordTroublesDialog input at 30 characters and shows the current length in a counter
 * as "n/30".
 */
package com.health.module_picture;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

class TroublesLengthWatcher implements TextWatcher {
    final RecordTroublesDialog dialog;
    final EditText editText;
    final TextView counterView;

    TroublesLengthWatcher(RecordTroublesDialog recordTroublesDialog, EditText input, TextView counter) {
        dialog = recordTroublesDialog;
        editText = input;
        counterView = counter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // limit the input to 30 characters and show the counter
        Editable editable = editText.getText();
        int len = editable.length();
        if (len > 30) {
            // setText runs afterTextChanged again, but the text is then exactly 30 long, so that
            // nested pass only refreshes the counter. For example, pasting 35 characters keeps the
            // first 30 and shows 30/30.
            editText.setText(editable.subSequence(0, 30));
            editText.setSelection(30);
        }
        counterView.setText(editText.getText().length() + "/30");
    }
}
