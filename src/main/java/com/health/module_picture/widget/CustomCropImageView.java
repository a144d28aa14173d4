/*
 * Shows a bitmap stretched into a movable, resizable rectangle with a white border and a handle
 * image at its bottom-right corner. setImage scales the bitmap to fit the given area when needed
 * and centres the rectangle there. onTouchEvent then either moves the rectangle or resizes it from
 * the bottom-right corner, and onDraw redraws the full image into it. getCroppedBitmap returns the
 * whole image resized to the rectangle's current size.
 */
package com.health.module_picture.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.health.module_picture.image.ImageUtils;

public class CustomCropImageView extends View {

    private static final String TAG = "CustomCropImageView";
    private Bitmap sourceBitmap;
    private Rect cropRect;
    private Paint borderPaint;
    /**
     * Both flags are set on ACTION_DOWN, at most one of them is true, and both clear on ACTION_UP
     * or ACTION_CANCEL.
     */
    private boolean draggingCorner = false;
    private boolean dragging = false;
    /**
     * These hold the previous event's position, so each ACTION_MOVE applies only the change since
     * the last event.
     */
    private int lastX, lastY;

    private Rect srcRect;//源图中要绘制的区域
    private Bitmap handleBitmap;//右下角的缩放图标

    public CustomCropImageView(Context context) {
        super(context);
        initPaint();
    }

    public CustomCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        borderPaint = new Paint();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(5);
    }

    public void setImage(Bitmap bitmap, int width, int height) {
        if (bitmap == null)
            return;
        // cropRect is first created in this method. onTouchEvent reads it on every ACTION_DOWN, so
        // this must run before the view gets touches. The frame is centred using halved sizes, so
        // an odd size loses a pixel: a 101-wide bitmap in a 200-wide area gets left 50 and right
        // 150.
        this.sourceBitmap = bitmap;
        //放不下时先缩放到给定宽高以内
        if (width < sourceBitmap.getWidth() || height < sourceBitmap.getHeight()) {
            // This scaling is the only difference between the two branches. The frame and srcRect
            // are built the same way in both, from the bitmap's size after any scaling.
            this.sourceBitmap = ImageUtils.scaleToFit(sourceBitmap, width, height);
            // 初始化裁剪区域的宽高和位置
            cropRect = new Rect(width / 2 - sourceBitmap.getWidth() / 2,
                    height / 2 - sourceBitmap.getHeight() / 2,
                    width / 2 + sourceBitmap.getWidth() / 2,
                    height / 2 + sourceBitmap.getHeight() / 2);
            // srcRect covers the whole bitmap, so onDraw stretches the full image into whatever
            // size cropRect currently has.
            srcRect = new Rect(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
        } else {
            // 初始化裁剪区域的宽高和位置
            cropRect = new Rect(width / 2 - sourceBitmap.getWidth() / 2,
                    height / 2 - sourceBitmap.getHeight() / 2,
                    width / 2 + sourceBitmap.getWidth() / 2,
                    height / 2 + sourceBitmap.getHeight() / 2);
            srcRect = new Rect(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
        }
        invalidate();
    }

    public Rect getCropRect() {
        // Returns the same Rect instance the view edits and draws, so changing it changes the
        // frame.
        return cropRect;
    }

    public Bitmap getCroppedBitmap() {
        if (sourceBitmap == null) {
            return null;
        }

        // 按裁剪框的宽高缩放图片
        int cropWidth = cropRect.width();
        int cropHeight = cropRect.height();

        // The result is the whole image resized to the frame's size, not a cut-out region. This
        // matches what onDraw shows, and the frame's position has no effect on it.
        return ImageUtils.scaleBitmap(sourceBitmap, cropWidth, cropHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制原始图片
        if (sourceBitmap != null) {
            canvas.drawBitmap(sourceBitmap, srcRect, new RectF(cropRect), null);
        }

        // handleBitmap comes from setResBitmap. Its top-left is drawn 50 px up and left of the
        // frame's bottom-right corner, over the area that onTouchEvent treats as the resize zone.
        if (cropRect != null) {
            // 绘制边框
            canvas.drawRect(cropRect, borderPaint);
            //画缩放图标
            canvas.drawBitmap(handleBitmap, cropRect.right - 50, cropRect.bottom - 50, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                draggingCorner = false;
                dragging = false;
                lastX = (int) event.getX();
                // The corner test runs before the contains test, and it reaches 50 px past the
                // frame on either side. Example: with right 300 and bottom 400, a touch at (330,
                // 420) is outside the frame but still starts a resize.
                lastY = (int) event.getY();
                // 判断是否拖动角落
                if (Math.abs(cropRect.right - lastX) < 50 &&
                        Math.abs(cropRect.bottom - lastY) < 50) {
                    draggingCorner = true;
                } else if (cropRect.contains(lastX, lastY)) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) event.getX() - lastX;
                int dy = (int) event.getY() - lastY;
                if (draggingCorner) {
                    //缩放，右下角不越过左上角
                    cropRect.right = Math.max(cropRect.left + 1, cropRect.right + dx);
                    cropRect.bottom = Math.max(cropRect.top + 1, cropRect.bottom + dy);
                } else if (dragging) {
                    //移动
                    cropRect.offset(dx, dy);
                }
                invalidate();
                lastX = (int) event.getX();
                lastY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                draggingCorner = false;
                dragging = false;
                break;
            default:
                break;
        }
        // Returning true for every action, including an ACTION_DOWN outside the frame, keeps this
        // view receiving the rest of the gesture.
        return true;
    }

    public void setResBitmap(Bitmap bitmap) {
        if (bitmap == null) return;
        // A null argument is ignored, so the previously set handle image stays.
        handleBitmap = bitmap;
    }
}
