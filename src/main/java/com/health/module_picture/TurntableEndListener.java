package com.health.module_picture;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.ralrobex.lib_common.util.UiThreadUtil;

class TurntableEndListener extends AnimatorListenerAdapter {
    final ReviewPictureTurntableFragment fragment;
    final int index;
    final View view;

    /**
     * newAngle is an option index, not degrees.
     */
    TurntableEndListener(ReviewPictureTurntableFragment turntableFragment, int newAngle, View buttonView) {
        fragment = turntableFragment;
        index = newAngle;
        view = buttonView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // randomly stay on the stopped option or move one further, wrapping to the first
        int newAngle = index + fragment.random.nextInt(2);
        fragment.currentAngle = newAngle >= fragment.optionCount ? 0 : newAngle;
        UiThreadUtil.runOnUiThreadDelayed(() -> {
            fragment.optionGroup.check(fragment.optionIds[fragment.currentAngle]);
            // The button stays unclickable until the final option is shown.
            view.setClickable(true);
        }, fragment.currentAngle == index ? 0 : 1000);

    }
}
