/*
 * A ScrollView that takes a gesture from its children only when a move step is at least as
 * vertical as it is horizontal, leaving mostly sideways drags to the child. lastX and lastY hold
 * the previous event's position, so each ACTION_MOVE compares only the step since the last event.
 */
package com.health.module_picture.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class InterceptScrollView extends ScrollView {

    private float lastX, lastY;

    public InterceptScrollView(Context context) {
        super(context);
    }

    public InterceptScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final float x = ev.getX();
        final float y = ev.getY();
        boolean result = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // ScrollView records the pointer here, which the moves taken over need.
                super.onInterceptTouchEvent(ev);
                break;
            // Example: a step of dx 10 and dy 3 stays with the child. A step of dx 2 and dy 8, or
            // an exact tie, is intercepted.
            case MotionEvent.ACTION_MOVE:
                //X轴移动距离
                float disX = x - lastX;
                //Y轴移动距离
                float disY = y - lastY;
                //判断X轴主要方向
                if (Math.abs(disX) > Math.abs(disY)) {
                    result = false;
                } else {
                    result = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        lastX = x;
        lastY = y;
        return result;
    }
}
