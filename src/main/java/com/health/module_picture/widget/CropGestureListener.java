/*
 * Turns gesture-detector callbacks into corner drags of CropView's crop frame. onDown hit-tests
 * the touch against a square at each corner, stores the hit corner in dragHandle, and returns
 * whether there was a hit. CropView passes that result back from onTouchEvent, so a touch that
 * misses every corner loses the rest of its gesture. onScroll moves the two edges that meet at the
 * stored corner by the scroll distance and clamps them to limitRect and to a minimum size. It then
 * rebuilds innerRect and redraws. It writes straight into CropView's package-private rects, which
 * layoutImage resets.
 */
package com.health.module_picture.widget;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.ralrobex.lib_common.util.LogUtil;

/**
 * 裁剪矩形的事件监听，移动、变化等
 */
class CropGestureListener extends GestureDetector.SimpleOnGestureListener {

    private static final int DRAG_LEFT_TOP = 0;
    private static final int DRAG_RIGHT_TOP = 1;
    private static final int DRAG_LEFT_BOTTOM = 2;
    private static final int DRAG_RIGHT_BOTTOM = 3;
    /**
     * Holds the corner chosen by the last successful hit test. Only a hit changes it, and only a
     * gesture that started on a hit reaches onScroll.
     */
    private int dragHandle = DRAG_LEFT_TOP;

    final CropView cropView;

    CropGestureListener(CropView cropView) {
        this.cropView = cropView;
        cropView.setLongClickable(false);
    }

    /**
     * Each hit square has side cornerLength and lies inside the frame at its corner. The corners
     * are tested in the order left-top, right-top, left-bottom, right-bottom, so a point on a
     * shared boundary goes to the earlier corner.
     */
    private boolean hitTestCorner(float x, float y) {
        Point LT = new Point(cropView.cropRect.left, cropView.cropRect.top);//左上角
        Point RT = new Point(cropView.cropRect.right, cropView.cropRect.top);//右上角
        Point LB = new Point(cropView.cropRect.left, cropView.cropRect.bottom);//左下角
        Point RB = new Point(cropView.cropRect.right, cropView.cropRect.bottom);//右下角

        if (x >= LT.x && x <= LT.x + cropView.cornerLength && y >= LT.y && y <= LT.y + cropView.cornerLength) {
            dragHandle = DRAG_LEFT_TOP;
            return true;
        }

        if (x >= RT.x - cropView.cornerLength && x <= RT.x && y >= RT.y && y <= RT.y + cropView.cornerLength) {
            dragHandle = DRAG_RIGHT_TOP;
            return true;
        }

        if (x >= LB.x && x <= LB.x + cropView.cornerLength && y >= LB.y - cropView.cornerLength && y <= LB.y) {
            dragHandle = DRAG_LEFT_BOTTOM;
            return true;
        }

        if (x >= RB.x - cropView.cornerLength && x <= RB.x && y >= RB.y - cropView.cornerLength && y <= RB.y) {
            dragHandle = DRAG_RIGHT_BOTTOM;
            return true;
        }
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        boolean result = hitTestCorner(e.getX(), e.getY());
        LogUtil.d("手势识别： onDown " + result+" "+dragHandle);
        return result;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        LogUtil.d("手势识别： onScroll " + distanceX + " " + distanceY);
        // The detector reports distance as previous position minus current position, so each edge
        // subtracts it. A finger moving 10 px right gives distanceX -10, and left grows by 10.
        switch (dragHandle) {
            case DRAG_LEFT_TOP:
                // The cast binds before the multiply, so the minimum size is twice the truncated
                // cornerLength. With cornerLength 64.5 px and right at 500, left is capped at 500
                // - 128 = 372 and can never go below limitRect.left.
                cropView.cropRect.left = cropView.clamp(cropView.cropRect.left - (int) distanceX,
                        cropView.limitRect.left,
                        cropView.cropRect.right - (int) cropView.cornerLength * 2);
                cropView.cropRect.top = cropView.clamp(cropView.cropRect.top - (int) distanceY,
                        cropView.limitRect.top,
                        cropView.cropRect.bottom - (int) cropView.cornerLength * 2);
                break;
            case DRAG_RIGHT_TOP:
                cropView.cropRect.right = cropView.clamp(cropView.cropRect.right - (int) distanceX,
                        cropView.cropRect.left + (int) cropView.cornerLength * 2,
                        cropView.limitRect.right);
                cropView.cropRect.top = cropView.clamp(cropView.cropRect.top - (int) distanceY,
                        cropView.limitRect.top,
                        cropView.cropRect.bottom - (int) cropView.cornerLength * 2);
                break;
            case DRAG_LEFT_BOTTOM:
                cropView.cropRect.left = cropView.clamp(cropView.cropRect.left - (int) distanceX,
                        cropView.limitRect.left,
                        cropView.cropRect.right - (int) cropView.cornerLength * 2);
                cropView.cropRect.bottom = cropView.clamp(cropView.cropRect.bottom - (int) distanceY,
                        cropView.cropRect.top + (int) cropView.cornerLength * 2,
                        cropView.limitRect.bottom);
                break;
            case DRAG_RIGHT_BOTTOM:
                cropView.cropRect.right = cropView.clamp(cropView.cropRect.right - (int) distanceX,
                        cropView.cropRect.left + (int) cropView.cornerLength * 2,
                        cropView.limitRect.right);
                cropView.cropRect.bottom = cropView.clamp(cropView.cropRect.bottom - (int) distanceY,
                        cropView.cropRect.top + (int) cropView.cornerLength * 2,
                        cropView.limitRect.bottom);
                break;
        }
        // innerRect is rebuilt from cropRect with the same inset that layoutImage uses, so the
        // grid and getCropRealRect follow the new frame. displayRect is not changed, so the image
        // itself stays where it is.
        cropView.innerRect.set(cropView.cropRect);
        cropView.innerRect.left += (int) cropView.inset;
        cropView.innerRect.top += (int) cropView.inset;
        cropView.innerRect.right -= (int) cropView.inset;
        cropView.innerRect.bottom -= (int) cropView.inset;

        cropView.invalidate();
        return true;
    }
}
