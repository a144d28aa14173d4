/*
 * Static helpers convert images between Bitmap, Base64 text, files, content Uris and MediaStore
 * entries, and resize, crop and layer bitmaps. Scaling passes a Matrix to Bitmap.createBitmap,
 * directly or through scaleByFactor. compressToBase64 first shrinks the resolution, then lowers
 * JPEG quality in steps of 5 until the bytes fit. Saving to a file goes through
 * FileUtils.getAppFolder, while gallery saves go through the content resolver. Caught failures are
 * printed and reported as null, "", false or through the callback rather than rethrown.
 */
package com.health.module_picture.image;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import com.ralrobex.lib_common.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageUtils {

    /**
     * 保存到相册
     */
    public static void saveToGallery(Context context, Bitmap bitmap, ResultCallback callback) {
        // Success is judged only by insertImage returning a non-empty URL string; any exception
        // reports false with an empty url to the callback.
        try {
            LogUtil.log("保存图片到相册 $bitmap");
            String url = MediaStore.Images.Media.insertImage(
                    context.getContentResolver(),
                    bitmap,
                    "",
                    ""
            );
            callback.onResult(!TextUtils.isEmpty(url), url);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onResult(false, "");
        }
    }

    /**
     * 图片 - 》 base 64 字符串
     */
    public static String encodeFileToBase64(String filePath) {
        // Returned unchanged as "" when the file can't be opened or read.
        String base64String = "";
        try (FileInputStream fileInputStream = new FileInputStream(filePath)) {
            // The array is sized to the file length and filled by one read call, then encoded with
            // DEFAULT flags, which wrap the output into lines.
            byte[] bytes = new byte[(int) new File(filePath).length()];
            fileInputStream.read(bytes);
            base64String = Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (IOException e) {
            System.out.println("Image to Base64 conversion error: " + e.getMessage());
        }
        return base64String;
    }


    /**
     * 压缩bitmap
     */
    public static Bitmap scaleBitmap(Bitmap originalBitmap, int maxWidth, int maxHeight) {
        if (originalBitmap == null) {
            return null;
        }

        // 获取原始图片宽高
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();

        // 计算缩放比例
        float scaleWidth = ((float) maxWidth / width);
        float scaleHeight = ((float) maxHeight / height);
        // Width and height scale independently, so the result is exactly maxWidth x maxHeight and
        // the aspect ratio is not kept: a 400x200 bitmap with 100,100 gets factors 0.25 and 0.5
        // and becomes 100x100.
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        // 生成缩放后的bitmap
        return Bitmap.createBitmap(originalBitmap, 0, 0, width, height, matrix, true);
    }


    /**
     * bitmap -》 压缩到不超过 maxSize 字节的base64
     */
    public static String compressToBase64(Bitmap bitmap, int maxSize, int maxRes) {
        // 缩放分辨率
        if (maxRes > 0 && (bitmap.getWidth() > maxRes || bitmap.getHeight() > maxRes)) {
            // Resolution scaling runs only when maxRes is positive and a side exceeds it; the
            // longer side sets one uniform factor, e.g. 4000x3000 with maxRes 1000 gives s = 0.25
            // and 1000x750.
            int longerSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
            Matrix matrix = new Matrix();
            float s = 1.0f * maxRes / longerSide;
            matrix.preScale(s, s);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, false);
            LogUtil.log(String.format("缩放后的分辨率 %s %s %s", bitmap.getWidth(), bitmap.getHeight(), maxRes));

        }

        // The size check sits before each compress, so the loop breaks one pass after a fitting
        // result; the first pass always compresses at 100 because bos starts empty, and reset
        // makes each attempt replace the previous bytes instead of appending.
        int quality = 100;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // 第二步：循环压缩质量，直到满足文件尺寸要求
        while (quality > 5) {
            // Qualities tried are 100, 95 and so on down to 10; if even quality 10 exceeds
            // maxSize, that last output is still returned.
            if (bos.size() > 0 && bos.size() <= maxSize) {
                break;
            }
            // 重置流状态
            bos.reset();
            // 压缩到当前质量
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
            LogUtil.log(String.format("图片输出流大小：%s %s %s %s", quality, maxSize, bos.size(), bitmap.getConfig()));
            // 每次降低5%的质量
            quality -= 5;
        }
        // 第三步：将最终的流数据转换为Base64
        byte[] imageBytes = bos.toByteArray();
        return Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }


    /**
     * 是正方形为底边 = 高，不是正方形为最短边
     */
    public static Bitmap cropToSquare(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // The square is taken from the top-left corner with its side equal to the shorter side: a
        // 300x500 bitmap yields the top 300x300 region, a 500x300 one the left 300x300.
        if (bitmap.getHeight() >= bitmap.getWidth()) {
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getWidth());
        } else {
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getHeight(), bitmap.getHeight());
        }
        return bitmap;
    }

    public static Bitmap scaleToFit(Bitmap bitmap, int width, int height) {
        // 计算原始图片的宽高比
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();
        // A bitmap already within both limits is returned as the same object and is never
        // enlarged.
        if (originalHeight <= height && originalWidth <= width) {
            return bitmap;
        }
        // 计算宽高比例
        float heightRatio = (float) height / originalHeight;
        // The smaller ratio makes both sides fit while keeping the aspect ratio: 2000x1000 into
        // 1000x1000 gives ratios 1.0 and 0.5, so 0.5 and a 1000x500 result.
        float widthRatio = (float) width / originalWidth;

        // 选择较小的比例
        float ratio = Math.min(heightRatio, widthRatio);
        // 缩放bitmap
        return scaleByFactor(bitmap, ratio);
    }

    public static Bitmap decodeBase64ToBitmap(String base64String) {
        // Text before the first comma, such as a data URI header, is dropped and only the segment
        // after it is decoded; decodeByteArray returns null if the bytes aren't a decodable image.
        byte[] imageBytes = Base64.decode(
                base64String.contains(",") ? base64String.split(",")[1] : base64String, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
    }


    // 将Uri转换为Base64的方法（适用于ContentProvider中的Uri）
    public static String uriToBase64(Uri uri, Context context) {
        // The stream is copied in 1024-byte chunks until read returns -1; an IO failure falls
        // through to return "" after printing.
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, bytesRead);
            }
            return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
        } catch (IOException e) {
            System.out.println("Image to Base64 conversion error: " + e.getMessage());
        }
        return "";
    }

    /**
     * bas64 - > 本地图片
     */
    public static void base64ToFile(String base64String, String outputPath) {
        try {
            // The output file is created or overwritten with the decoded bytes; IO failures are
            // only printed, so the caller gets no result either way.
            byte[] decodedBytes = Base64.decode(base64String, Base64.DEFAULT);
            try (FileOutputStream fos = new FileOutputStream(outputPath)) {
                fos.write(decodedBytes);
            }
        } catch (IOException e) {
            System.out.println("Base64 to Image conversion error: " + e.getMessage());
        }
    }

    /**
     * Receives the gallery insert result: true with the inserted image's URL string, or false with
     * an empty string.
     */
    public interface ResultCallback {
        void onResult(boolean isSuccess, String url);
    }

    /**
     * Unlike the static helpers, this is an instance method and needs an ImageUtils object; it
     * encodes with NO_WRAP, so no line breaks appear, and returns null rather than "" on failure.
     */
    public String readAssetAsBase64(Context context, String filename) {
        // 打开 assets 中的文件
        try (InputStream inputStream = context.getAssets().open(filename)) {
            // 读取已打开的输入流
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
            byte[] fileBytes = outputStream.toByteArray();
            outputStream.close();
            return Base64.encodeToString(fileBytes, Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }


    // 将前景图绘制到资源背景图上（背景可偏移）
    public static Bitmap overlayResourceBitmap(Context context, int bgRes, Bitmap fgBitmap, float offsetX, float offsetY) {
        if (context == null) {
            return null;
        }
        // The canvas takes the background's size and config, so a nonzero offset leaves an
        // uncovered strip on one side and clips the opposite edge; the foreground is drawn
        // unscaled at the origin on top.
        Bitmap bgBitmap = BitmapFactory.decodeResource(context.getResources(), bgRes);

        // 合成bitmap
        Bitmap finalBitmap = Bitmap.createBitmap(bgBitmap.getWidth(), bgBitmap.getHeight(), bgBitmap.getConfig());
        Canvas canvas = new Canvas(finalBitmap);
        // 绘制背景
        canvas.drawBitmap(bgBitmap, offsetX, offsetY, null);


        canvas.drawBitmap(fgBitmap, 0, 0, null);
        return finalBitmap;
    }

    // 2. 处理背景图片裁剪（Rect 区域）
    public static Bitmap cropResourceBitmap(Context context, int bgRes, Bitmap fgBitmap, Rect cropRect) {
        if (context == null) {
            return null;
        }
        Bitmap bgBitmap = BitmapFactory.decodeResource(context.getResources(), bgRes);

        // Whenever the rect's bottom (top + height) passes the background's height, the rect is
        // replaced by one starting at (0,0), so the original left is dropped: with a
        // 1000-pixel-tall background, top 800 and height 400 give a clip of the rect's width from
        // x 0 over the full height.
        Bitmap clipBitmap = null;

        // 如果 bitmap 的高度更小,那么bitmap 不用剪切
        if (cropRect.height() > bgBitmap.getHeight()) {
            if (cropRect.height() + cropRect.top > bgBitmap.getHeight()) {
                cropRect = new Rect(0, 0, cropRect.width(), bgBitmap.getHeight());
                clipBitmap = Bitmap.createBitmap(bgBitmap, cropRect.left, cropRect.top, cropRect.width(), cropRect.height());
            } else {
                // Taller than the background yet ending inside it, the rect starts above it, so
                // the clip starts at the background's top.
                clipBitmap = Bitmap.createBitmap(bgBitmap, cropRect.left, 0, cropRect.width(), bgBitmap.getHeight());
            }
        } else {
            if (cropRect.height() + cropRect.top > bgBitmap.getHeight()) {
                cropRect = new Rect(0, 0, cropRect.width(), bgBitmap.getHeight());
                clipBitmap = Bitmap.createBitmap(bgBitmap, cropRect.left, cropRect.top, cropRect.width(), cropRect.height());
            } else {
                // 裁剪背景图

                int top = cropRect.top;
                // A negative top is clamped to 0, and the height is left unchanged.
                if (top < 0) {
                    top = 0;
                    cropRect.top = top;
                }
                clipBitmap = Bitmap.createBitmap(bgBitmap, cropRect.left, cropRect.top, cropRect.width(), cropRect.height());
            }
        }

        // 合成bitmap
        Bitmap finalBitmap = Bitmap.createBitmap(clipBitmap.getWidth(), clipBitmap.getHeight(), clipBitmap.getConfig());
        // The result has the clipped region's size; the foreground is drawn unscaled at the
        // origin, so any part of it beyond that size is cut off.
        Canvas canvas = new Canvas(finalBitmap);
        // 绘制背景剪切后的bitmap
        canvas.drawBitmap(clipBitmap, 0, 0, null);
        // 绘制前面，后绘制，将背景图片覆盖掉
        canvas.drawBitmap(fgBitmap, 0, 0, null);

        // Recycling happens only after all drawing, since finalBitmap already holds the drawn
        // pixels. fgBitmap stays with the caller: it may be the bitmap a view still shows.
        if (bgBitmap != null && !bgBitmap.isRecycled()) {
            bgBitmap.recycle();
        }

        if (clipBitmap != null && !clipBitmap.isRecycled()) {
            clipBitmap.recycle();
        }

        return finalBitmap;
    }


    /**
     * 合并两个图片
     */
    public static Bitmap composeBitmaps(Context context, Bitmap foreGround, Bitmap background, int width, int height, Rect rect) {
        if (context == null) {
            return null;
        }

        // context is only checked for null; the whole background is later stretched into rect,
        // which is given in output coordinates.
        foreGround = scaleBitmap(foreGround, width, height);

        // 合成bitmap
        Bitmap finalBitmap = Bitmap.createBitmap(width, height, foreGround.getConfig());
        // The background is drawn after the foreground, so inside rect it covers the foreground.
        // The foreground was first stretched to exactly width x height by scaleBitmap.
        Canvas canvas = new Canvas(finalBitmap);
        // 前景图片：顶部贴顶部
        canvas.drawBitmap(foreGround, 0, 0, null);
        // 绘制背景
        canvas.drawBitmap(background, new Rect(0, 0, background.getWidth(), background.getHeight()), rect, null);


        return finalBitmap;
    }

    public static boolean saveBitmapToFile(Context context, Bitmap bitmap, String fileName) {
        FileOutputStream fos = null;
        try {
            // 创建保存目录
            File dir = FileUtils.getAppFolder(context);
            // 创建文件
            File file = new File(dir.getAbsolutePath() + "/" + fileName + "_" + System.currentTimeMillis() + ".jpg");
            // The millisecond timestamp suffix keeps repeated saves with one fileName from
            // overwriting each other; a null app folder makes getAbsolutePath throw, which the
            // catch turns into false.
            fos = new FileOutputStream(file);
            // 压缩Bitmap并写入文件
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            // true follows the compress call whatever compress returns; only a thrown exception
            // yields false.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // The stream is closed in finally on both paths; a close failure is printed and
            // doesn't change the returned value.
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    // 使用MediaStore API
    public static boolean saveBitmapToMediaStore(Context context, Bitmap bitmap, String fileName, String description) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.DESCRIPTION, description);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // RELATIVE_PATH places the entry under the shared Pictures folder; a null insert result
        // means no entry was created, and the method returns false without writing.
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);

        Uri uri = context.getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        if (uri != null) {
            try {
                OutputStream os = context.getContentResolver().openOutputStream(uri);
                // Written at JPEG quality 90, lower than the 100 used by saveBitmapToFile and
                // bitmapToBytes.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
                if (os != null) {
                    os.close();
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * bitmap 矩阵缩放
     */
    private static Bitmap scaleByFactor(Bitmap originalBitmap, float ratio) {
        // 缩放矩阵
        Matrix matrix = new Matrix();
        // The same factor on both axes keeps the aspect ratio; filtering (true) smooths the
        // resampled pixels.
        matrix.postScale(ratio, ratio);

        // 缩放bitmap
        return Bitmap.createBitmap(
                originalBitmap,
                0,
                0,
                originalBitmap.getWidth(),
                originalBitmap.getHeight(),
                matrix,
                true
        );

    }

    /**
     * uri 获取bitmap
     */
    public static Bitmap uriToBitmap(Context context, Uri uri) {
        // Returns null for null inputs, a Uri that can't be opened, or data BitmapFactory can't
        // decode.
        if (context == null || uri == null) {
            return null;
        }
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * bitmap -> byte[]
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // JPEG at quality 100 has no alpha channel, so transparent pixels lose their transparency
        // in the returned bytes.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return stream.toByteArray();
    }
}
