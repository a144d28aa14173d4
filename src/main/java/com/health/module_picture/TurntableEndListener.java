/*
 * Settles the turntable in ReviewPictureTurntableFragment once its spin animation ends. It picks
 * the final option index, checks that option and makes the passed view clickable again.
 */
package com.health.module_picture;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.health.module_picture.tipdata.PictureConfig;
import com.ralrobex.lib_common.util.UiThreadUtil;

class TurntableEndListener extends AnimatorListenerAdapter {
    final ReviewPictureTurntableFragment fragment;
    final int index;
    final View view;

    TurntableEndListener(ReviewPictureTurntableFragment turntableFragment, int targetIndex, View buttonView) {
        fragment = turntableFragment;
        index = targetIndex;
        view = buttonView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // randomly stay on the stopped option or move one further, wrapping to the first
        int stopIndex = index + fragment.random.nextInt(2);
        // With 5 options and index 4, a random 1 gives 5, which wraps to 0. A random 0 stays on 4
        // and checks it with no delay, while a move waits PictureConfig.timeoutMillis.
        fragment.currentIndex = stopIndex >= fragment.optionCount ? 0 : stopIndex;
        UiThreadUtil.runOnUiThreadDelayed(() -> {
            fragment.optionGroup.check(fragment.optionIds[fragment.currentIndex]);
            view.setClickable(true);
        }, fragment.currentIndex == index ? 0 : PictureConfig.timeoutMillis);

    }
}
