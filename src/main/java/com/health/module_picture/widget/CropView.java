/*
 * Shows a bitmap fitted into the view with an inset margin on every side, with a crop frame on top
 * made of corner brackets and a 3x3 grid. setBitmap, onSizeChanged and rotate all go through
 * layoutImage. It computes scale and resets cropRect, limitRect, innerRect and displayRect to the
 * fitted image, and it builds a shrunken displayBitmap for drawing. CropGestureListener then edits
 * cropRect and innerRect during corner drags, kept within limitRect. crop maps innerRect back to
 * source pixels through getCropRealRect and cuts from the full-size bitmap. canCrop decides
 * whether touches go to the detector, whether the frame is drawn, and whether crop is allowed.
 */
package com.health.module_picture.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.ralrobex.lib_common.util.DensityUtil;
import com.ralrobex.lib_common.util.LogUtil;

public class CropView extends View {

    private Paint paint;
    private GestureDetector gestureDetector;

    private Bitmap bitmap;//原始Bitmap
    private Bitmap displayBitmap;//实际的显示Bitmap
    /**
     * Ratio of expanded bitmap size to on-screen size; 1 when the image fits, meaning drawn at
     * source size.
     */
    private float scale = 1;//原始图片和透明边的bitmap的缩放比例
    private boolean canCrop = true;//是否可裁剪
    private final Rect displayRect = new Rect();//定义屏幕展示的Bitmap区域
    final Rect cropRect = new Rect(); // 裁剪区域的边界
    final Rect innerRect = new Rect(); // 裁剪框中显示的框
    final Rect limitRect = new Rect(); // 限制的区域，就是长方形裁剪框能移动的区域范围
    /**
     * Field initializers run after the View constructor returns, so getContext() already works
     * here. These sizes are pixels at the current density.
     */
    final float inset = DensityUtil.dp2px(getContext(), 5f);//内边框大小
    /**
     * cornerLength also sets the side of the corner hit squares in CropGestureListener and half of
     * the smallest frame size a drag allows.
     */
    final float cornerLength = DensityUtil.dp2px(getContext(), 32f); // 顶点边框的长度
    private final float strokeWidth = DensityUtil.dp2px(getContext(), 1); // 线条的宽度

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        gestureDetector = new GestureDetector(getContext(), new CropGestureListener(this));
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    /**
     * 对图片进行布局设置
     */
    private void layoutImage() {
        // Both setBitmap and onSizeChanged call this, so whichever of them runs last does the
        // layout. Until both a bitmap and a size exist, it does nothing.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        //确定加上透明框后的Bitmap宽高
        float expandBitmapWidth = bitmap.getWidth() + 2 * inset;
        float expandBitmapHeight = bitmap.getHeight() + 2 * inset;

        //确定图片和View间的缩放比例
        //1、确定Bitmap和View的缩放比例
        //如果放大比例大于1，说明Bitmap放不下，那么需要进行缩放
        float dwScale = expandBitmapWidth / getWidth();
        float dhScale = expandBitmapHeight / getHeight();

        // Example: a 1000x500 bitmap with a 10 px inset is 1020x520 once expanded. In a 600x800
        // view, dwScale is 1.7 and dhScale is 0.65. Width wins, so scale is 1.7 and the height
        // becomes 520 / 1.7 ≈ 305.9. The result is imageRect (0, 247, 600, 552), and displayRect
        // after the inset is (10, 257, 590, 542).
        Rect imageRect = new Rect();
        //如果原本就能放下
        if (dwScale <= 1 && dhScale <= 1) {
            scale = 1;
            //cropRect 表示显示图片的区域，同时也是 Crop 的最大范围
            imageRect.left = (int) ((getWidth() - expandBitmapWidth) / 2);
            imageRect.top = (int) ((getHeight() - expandBitmapHeight) / 2);
            imageRect.right = (int) (imageRect.left + expandBitmapWidth);
            imageRect.bottom = (int) (imageRect.top + expandBitmapHeight);
        } else if (dwScale > dhScale) {
            //如果放不下，就以较大缩放比例为准
            scale = dwScale;
            float height = expandBitmapHeight / scale;
            imageRect.left = 0;
            imageRect.top = (int) ((getHeight() - height) / 2);
            imageRect.right = getWidth();
            imageRect.bottom = (int) (imageRect.top + height);
        } else {
            scale = dhScale;
            float width = expandBitmapWidth / scale;
            imageRect.left = (int) ((getWidth() - width) / 2);
            imageRect.top = 0;
            imageRect.right = (int) (imageRect.left + width);
            imageRect.bottom = getHeight();
        }
        //设置展示图片区域和裁剪框区域的Rect
        //默认情况下，cropRect == displayImageRect
        cropRect.set(imageRect);
        //确定最大裁剪边框的范围，在这个范围内的边框可以裁剪成功
        limitRect.set(cropRect);

        //设置裁剪框中展示的内容框
        innerRect.set(cropRect);
        // innerRect and displayRect are both cropRect shrunk by the inset, so they start out
        // equal. Drags change only innerRect, and getCropRealRect reads the difference between the
        // two.
        innerRect.left += (int) inset;
        innerRect.top += (int) inset;
        innerRect.right -= (int) inset;
        innerRect.bottom -= (int) inset;

        //展示图片的区域，去除透明边框
        displayRect.set(cropRect);
        displayRect.left += (int) inset;
        displayRect.top += (int) inset;
        displayRect.right -= (int) inset;
        displayRect.bottom -= (int) inset;

        // displayBitmap is the source shrunk by 1/scale and is the same size when scale is 1. Only
        // onDraw uses it; crop reads the original bitmap.
        Matrix matrix = new Matrix();
        matrix.preScale(1 / scale, 1 / scale);
        displayBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);

        LogUtil.d("原始Bitmap "+bitmap.getWidth()+"  "+bitmap.getHeight());
        LogUtil.d("实际显示的Bitmap "+displayBitmap.getWidth()+"  "+displayBitmap.getHeight());

        //重新布局后，重绘
        invalidate();
    }

    /**
     * 主要用来支持裁剪区域的移动事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canCrop) {
            // GestureDetector returns onDown's answer on ACTION_DOWN. A touch outside every corner
            // square therefore gets false, and the view receives no more events from that gesture.
            return gestureDetector.onTouchEvent(event);
        } else {
            return super.onTouchEvent(event);
        }

    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        layoutImage();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setCanCrop(boolean canCrop) {
        this.canCrop = canCrop;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // If this guard is skipped, nothing is drawn. That happens before layoutImage has run for
        // both a bitmap and a size.
        if (displayBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        //绘制Bitmap
        canvas.drawBitmap(displayBitmap, null, displayRect, null);
        //不能裁剪则不绘制其余边框
        if (!canCrop) {
            return;
        }

        //绘制裁剪边框
        int l = cropRect.left;
        int t = cropRect.top;
        int r = cropRect.right;
        int b = cropRect.bottom;

        // top-left corner
        canvas.drawRect(l, t, l + cornerLength - strokeWidth, t + inset - strokeWidth, paint);
        canvas.drawRect(l, t, l + inset - strokeWidth, t + cornerLength - strokeWidth, paint);
        // top-right corner
        canvas.drawRect(r, t, r - cornerLength + strokeWidth, t + inset - strokeWidth, paint);
        canvas.drawRect(r, t, r - inset + strokeWidth, t + cornerLength - strokeWidth, paint);
        // bottom-left corner
        canvas.drawRect(l, b, l + cornerLength - strokeWidth, b - inset + strokeWidth, paint);
        canvas.drawRect(l, b, l + inset - strokeWidth, b - cornerLength + strokeWidth, paint);
        // bottom-right corner
        canvas.drawRect(r, b, r - cornerLength + strokeWidth, b - inset + strokeWidth, paint);
        canvas.drawRect(r, b, r - inset + strokeWidth, b - cornerLength + strokeWidth, paint);

        // grid vertical lines
        int stripeWidth = innerRect.right - innerRect.left;
        for (int i = 0; i <= 3; i++) {
            // Lines sit at 0, 1/3, 2/3 and the full width, using integer thirds. The middle lines
            // are centred and the last one ends on the right edge. Example: width 300 and stroke 2
            // give left offsets 0, 99, 199 and 298.
            int left = innerRect.left + stripeWidth / 3 * i + (i == 0 ? 0 : (int) (i == 3 ? -strokeWidth : -strokeWidth / 2));
            canvas.drawRect(left, innerRect.top, left + strokeWidth, innerRect.bottom, paint);
        }

        // grid horizontal lines
        int stripeHeight = innerRect.bottom - innerRect.top;
        for (int i = 0; i <= 3; i++) {
            int top = innerRect.top + stripeHeight / 3 * i + (i == 0 ? 0 : (int) (i == 3 ? -strokeWidth : -strokeWidth / 2));
            canvas.drawRect(innerRect.left, top, innerRect.right, top + strokeWidth, paint);
        }

    }

    //返回裁剪后的图片
    public Bitmap crop() {
        if (!canCrop) {
            throw new RuntimeException("当前模式不可以裁剪");
        }
        // Cuts from the original bitmap, not displayBitmap, so the result keeps full source
        // resolution.
        int[] cropRealRect = getCropRealRect();
        return Bitmap.createBitmap(bitmap, cropRealRect[0], cropRealRect[1], cropRealRect[2], cropRealRect[3]);

    }

    /**
     * 整体旋转90度
     */
    public void rotate() {
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.preRotate(90);
            // Rotates the source by 90 degrees and lays it out again. layoutImage rebuilds every
            // rect, so any frame the user dragged resets to the whole image.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
            layoutImage();
        }
    }

    private int[] getCropRealRect() {
        if (!canCrop) {
            throw new RuntimeException("当前模式为不可以裁剪");
        }
        if(bitmap==null){
            return new int[4];
        }
        // Edge offsets between innerRect and displayRect are multiplied by scale into source
        // pixels. Right and bottom are zero or negative once those edges move inward. Example: at
        // scale 1.7, dragging the left edge 20 px in and the right edge 10 px in on a 1000-wide
        // source gives x 34 and width 1000 - 17 - 34 = 949. An untouched frame gives the whole
        // bitmap.
        Rect rect = new Rect((int) (scale * (innerRect.left - displayRect.left)), (int) (scale * (innerRect.top - displayRect.top)), (int) (scale * (innerRect.right - displayRect.right)), (int) (scale * (innerRect.bottom - displayRect.bottom)));
        //0，0， 坐标系，数据需要加上
        return new int[]{0 + rect.left, 0 + rect.top, bitmap.getWidth() + rect.right - rect.left, bitmap.getHeight() + rect.bottom - rect.top};
    }

    /**
     * Ensures that a value is between low and hi.
     *
     * @param value Value to constrain.
     * @param lo    Lowest bound that value can be.  Can be null if there is not minimum value
     * @param hi    Highest bound that value can be.  Can be null if there is not maximum value
     * @param <T>   type
     * @return clamped value
     */
    public <T extends Comparable<T>> T clamp(T value, T lo, T hi) {

        // lo is checked before hi, so when lo exceeds hi a small value returns lo. Int arguments
        // from CropGestureListener are boxed to Integer here.
        if (lo != null && value.compareTo(lo) < 0) {
            return lo;
        }
        if (hi != null && value.compareTo(hi) > 0) {
            return hi;
        }
        return value;
    }
}
