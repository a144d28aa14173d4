/*
 * Report fields for the withdraw click: path comes from the fragment's getPath, which is picture,
 * and slot_id is set to withdrawal.
 */
package com.health.module_picture;

import java.util.HashMap;

class WithdrawParams extends HashMap<String, String> {
    final HandlePictureFragment fragment;

    WithdrawParams(HandlePictureFragment handlePictureFragment) {
        this.fragment = handlePictureFragment;
        put("path", fragment.getPath());
        put("slot_id",  "withdrawal");
    }
}
