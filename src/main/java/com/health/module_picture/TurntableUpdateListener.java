package com.health.module_picture;

import android.animation.ValueAnimator;

class TurntableUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ReviewPictureTurntableFragment fragment;

    TurntableUpdateListener(ReviewPictureTurntableFragment turntableFragment) {
        fragment = turntableFragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values; any other type throws here.
        int step = (int) animation.getAnimatedValue();
        // The modulo wraps the step onto the options, e.g. step 7 with 5 options checks index 2.
        fragment.optionGroup.check(fragment.optionIds[step % fragment.optionCount]);
    }
}
