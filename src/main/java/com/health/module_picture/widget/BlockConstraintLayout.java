/*
 * A ConstraintLayout that, while blockTouch is true, intercepts every touch event so its children
 * get none; otherwise it intercepts just as ConstraintLayout does.
 */
package com.health.module_picture.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class BlockConstraintLayout extends ConstraintLayout {

    //是否阻断滑动事件
    private boolean blockTouch;

    public BlockConstraintLayout(Context context) {
        super(context);
    }

    public BlockConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // If this returns true on ACTION_DOWN, the layout gets the whole gesture. If it is
        // switched on in the middle of a gesture, the children receive ACTION_CANCEL.
        if (blockTouch) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setBlockTouch(boolean blockTouch) {
        this.blockTouch = blockTouch;
    }
}
