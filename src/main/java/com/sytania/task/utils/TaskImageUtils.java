/*
 * Turns photo files into saved JPEGs for task records. It decodes an image and downsamples it with
 * inSampleSize when its pixel count passes a threshold. It can draw a timestamp and overlay image,
 * or a wrapped remark, onto a new ARGB_8888 canvas, then writes the result under a per-task temp
 * folder in app data. A source path that is not an existing file is treated as a content URI,
 * resolved to a file path through MediaStore, and the pipeline retried on that path. Failures are
 * reported by returning an empty string rather than by throwing.
 */
package com.sytania.task.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sytania.task.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.wgd.gdcp.gdcplibrary.GDCompressA;
import com.wgd.gdcp.gdcplibrary.GDCompressImageListenerA;
import com.wgd.gdcp.gdcplibrary.GDConfig;
import com.wgd.gdcp.gdcplibrary.GDImageBean;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TaskImageUtils {

    public interface CompressImageListener {
        void OnSuccess();

        void OnError();
    }

    //添加时间水印
    public static Bitmap createWaterMaskBitmap(Context source, Bitmap src, String watermark, int textSize, int watermarkcolor) {
        // A null src yields null; otherwise src is drawn onto a new same-size ARGB_8888 bitmap and
        // then recycled, so the caller's bitmap is unusable after this call.
        if (src == null) {
            return null;
        }
        // 获取画笔
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(watermarkcolor);
        // 获取原始图片的宽与高
        int w = src.getWidth();
        int h = src.getHeight();

        Bitmap newWMBitmap = null;
        // Text size scales with image width rather than with the textSize argument: a 4032 px wide
        // photo gives 4032/56 = 72, which dp2px then multiplies by screen density.
        int waterWidth = src.getWidth() / 56;
        Log.d("img", "onResult: " + waterWidth);
        paint.setTextSize(dp2px(source, waterWidth));
        Rect bounds = new Rect();
        paint.getTextBounds(watermark, 0, watermark.length(), bounds);

        newWMBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newWMBitmap);
        // 抗锯齿
        paint.setDither(true);
        paint.setFilterBitmap(true);
        // 加载原图
        canvas.drawBitmap(src, 0, 0, null);
        src.recycle();

        Bitmap watermarkImage = BitmapFactory.decodeResource(source.getResources(), R.mipmap.img_watermark);
        // The overlay is stretched to 70% of the photo width, and to its own height/width ratio
        // applied to 70% of the photo height, so it does not keep the photo's proportions; a 2:1
        // overlay on a 1000x800 photo becomes 700x280.
        double heightToWidth = watermarkImage.getHeight() * 1.0 / watermarkImage.getWidth();
        watermarkImage = scaleWithWH(watermarkImage, 0, w * 0.7, heightToWidth * h * 0.7);
        // An x offset of 15% of the width centres the 70%-wide overlay horizontally, and (h -
        // overlayHeight)/2 centres it vertically.
        canvas.drawBitmap(watermarkImage, (float) (w * 0.15), (float) ((h - heightToWidth * h * 0.7) * 0.5), null);
        watermarkImage.recycle();
        canvas.drawText(watermark, 10, bounds.height() + 20, paint);

        return newWMBitmap;
    }

    //添加备注水印
    private static Bitmap createWaterMaskBitmap(Context source, Bitmap src, Bitmap bitmap, String srcWatermark, String remarkwatermark, int textSize, int watermarkcolor) {
        // Draws srcWatermark as one line just above a bottom block holding the remark, wrapped to
        // the image width minus 40 px, at textSize dp onto a new copy of src; src is recycled
        // afterwards and a null src returns null.
        if (src == null) {
            return null;
        }
        String waterRemark;
        if (remarkwatermark == null) {
            waterRemark = "";
        } else {
            waterRemark = remarkwatermark;
        }
        // 获取画笔1
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(watermarkcolor);
        mPaint.setTextSize(dp2px(source, textSize));
        Rect boundstext = new Rect();
        mPaint.getTextBounds(waterRemark, 0, waterRemark.length(), boundstext);
        Log.d("img", "createWaterMaskBitmap: " + boundstext.width() + " " + boundstext.height());
        // 获取画笔2
        Paint mPaintSrc = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintSrc.setColor(watermarkcolor);
        mPaintSrc.setTextSize(dp2px(source, textSize));
        Rect boundstextSrc = new Rect();
        mPaintSrc.getTextBounds(srcWatermark, 0, srcWatermark.length(), boundstextSrc);

        // 获取原始图片的宽与高
        int w = src.getWidth();
        int h = src.getHeight();

        //remark额外行数
        int mulLen = boundstext.width() / (w - 40) + (boundstext.width() % (w - 40) > 0 ? 1 : 0);
        //总共文本占用高度
        int heightOfRemark = mulLen * boundstext.height() + (mulLen - 1) * 2;

        Bitmap newWMBitmap = null;
        int x = h - heightOfRemark - 40;
        // 抗锯齿
        mPaintSrc.setDither(true);
        mPaintSrc.setFilterBitmap(true);
        // 抗锯齿
        mPaint.setDither(true);
        mPaint.setFilterBitmap(true);
        newWMBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newWMBitmap);
        // 加载原图
        canvas.drawBitmap(src, 0, 0, null);
        src.recycle();

        //画src的水印文本
        if (srcWatermark != null && srcWatermark.length() > 0)
            canvas.drawText(srcWatermark, w - 280, h - heightOfRemark - 40 - 15, mPaintSrc);

        //画备注的水印文本
        if (waterRemark != null && waterRemark.length() > 0) {
            // A single line is drawn as is; longer remarks are split by measured width, each line
            // offset by the text height plus 2 px.
            if (mulLen == 1) {
                canvas.drawText(waterRemark, 20, x + 20 + 10, mPaint);
            } else {
                ArrayList<String> showTexts = listForRemark(source, waterRemark, w - 40, mulLen, textSize);
                for (int i = 0; i < showTexts.size(); i++) {
                    canvas.drawText(showTexts.get(i), 20, x + 20 + 10 + i * (boundstext.height() + 2), mPaint);
                }
            }
        }

        return newWMBitmap;
    }

    /**
     * Greedy wrap by measured width: the substring from leftIndex grows one character at a time,
     * and once it exceeds width the characters before i become a line and i starts the next. With
     * width 100 and each character 30 px wide, "abcdefg" yields "abc", "def" and "g". Any tail
     * left after the loop becomes the last line; an empty src gives an empty list.
     */
    private static ArrayList<String> listForRemark(Context context, String src, int width, int mulRows, int textSize) {
        ArrayList<String> result = new ArrayList<>();
        int leftIndex = 0;
        int rightIndex;
        for (int i = 0; i < src.length(); i++) {
            String str = src.substring(leftIndex, i + 1);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(dp2px(context, textSize));
            Rect bounds0 = new Rect();
            paint.getTextBounds(str, 0, str.length(), bounds0);
            if (bounds0.width() > width) {
                rightIndex = i;
                String resultStr = src.substring(leftIndex, rightIndex);
                result.add(resultStr);
                leftIndex = i;//起始位置
            }
        }
        if (leftIndex < src.length()) {
            String resultStr = src.substring(leftIndex);
            result.add(resultStr);
        }
        return result;
    }

    //将文字绘制到图片的右下角
    public static Bitmap drawTextToRightBottom(Context context, Bitmap bitmap, String curTime, String locationAddress,
                                               String remark, String retaddr, String caraddr, String sumotortime,
                                               int textSize, int color, int paddingRight, int paddingBottom) {
        // Measures curTime at textSize dp and hands drawTextToBitmap left and top offsets computed
        // from that width and the dp paddings.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(dp2px(context, textSize));
        Rect bounds = new Rect();
        paint.getTextBounds(curTime, 0, curTime.length(), bounds);
        return drawTextToBitmap(context, bitmap, curTime, locationAddress, remark, retaddr, caraddr, sumotortime, paint, bounds,
                bitmap.getWidth() - bounds.width() - (dp2px(context, paddingRight)),
                bitmap.getHeight() - (dp2px(context, paddingBottom)));
    }

    public static String getTaskIdTempPath(String taskId) {
        return PathUtils.getInternalAppDataPath() + "/files/TaskTemp/" + taskId;
    }

    //获取任务压缩图片路径
    public static String getPathImageName(String taskId) {
        // Builds TaskTemp/<taskId>/Print<n>/app<millis>.jpg and creates both folders; n is the
        // current milliseconds modulo 1000000, so calls in different milliseconds usually land in
        // separate Print folders.
        String pathTempFiles = getTaskIdTempPath(taskId);
        File tempfile = new File(pathTempFiles + "/");
        if (!tempfile.exists()) {
            tempfile.mkdirs();
        }

        String pathTempPrint = pathTempFiles + "/Print" + System.currentTimeMillis() % 1000000;
        File pathPrint = new File(pathTempPrint + "/");
        if (!pathPrint.exists()) {
            pathPrint.mkdirs();
        }
        return pathTempPrint + "/app" + System.currentTimeMillis() + ".jpg";
    }

    public static void deleteTaskIdTempFolder(String taskId) {
        FileUtils.delete(getTaskIdTempPath(taskId) + "/");
    }

    /**
     * Each entry's list index becomes the fallback id for entries that are not parseable
     * LocalMedia JSON.
     */
    public static ArrayList<LocalMedia> getLocalMedia(List<String> paths) {
        ArrayList<LocalMedia> reList = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            reList.add(localMediaFromStr(paths.get(i), i));
        }
        return reList;
    }

    public static LocalMedia localMediaFromStr(String str, int id) {
        LocalMedia media = null;
        try {
            // Parse errors are swallowed so that a plain file path falls through to the fallback
            // below.
            media = GsonUtils.fromJson(str, LocalMedia.class);
        } catch (Exception e) {
        }
        if (media == null) {
            media = new LocalMedia();
            media.setRealPath(str);
            media.setPath(str);
            media.setId(id);
        }
        if (media.getId() < 0) {
            media.setId(System.currentTimeMillis());
        }

        return media;
    }

    //添加水印+备注
    public static String drawInPath(Context context, String taskid, String srcFile, String remark, String watermark) {
        // Rewrites srcFile in place with the remark drawn on it and returns the same path; a
        // missing or undecodable file returns an empty string, and an empty remark returns the
        // path untouched.
        String path = srcFile;
        File file = new File(path);
        if (file.exists()) {
            Bitmap mBitmap = BitmapFactory.decodeFile(path);
            if (mBitmap == null) {
                return "";
            }
            if (mBitmap.getByteCount() < 4) {
                return "";
            }
            if (remark != null && remark.length() != 0) {
                // The watermark is passed as the upper text line. Remark text is 7 dp.
                Bitmap watermarkBit = createWaterMaskBitmap(context, mBitmap, null, watermark == null ? "" : watermark, remark, 7, Color.WHITE);
                if (ImageUtils.save(watermarkBit, path, Bitmap.CompressFormat.JPEG, 100))
                    return path;
                else {
                    return "";
                }
            }
            return path;
        } else {
            return "";
        }
    }

    /**
     * Decodes only the header through inJustDecodeBounds, so width times height is read without
     * allocating pixels; the long cast keeps the product from overflowing int.
     */
    public static long size(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        try {
            long pixelCount = ((long) options.outWidth) * options.outHeight;
            Log.d("imgW", "size: " + pixelCount);

            return pixelCount;
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Downsamples the image, optionally stamps the current time and overlay, and saves it into a
     * new file under the task temp folder, returning that path or an empty string.
     */
    public static String drawInPath(String taskid, String srcFile, final Context context, boolean hasWatermark) {
        String path = srcFile;
        File file = new File(path);
        if (file.exists()) {
            double pixelCount = size(path);
            // The threshold is 4 * 1024 * 1024 = 4,194,304 pixels, raised 1.5 times to 6,291,456
            // when no watermark is drawn.
            double maxPixelCount = 1024 * 1024 * 4;
            if (!hasWatermark)
                maxPixelCount *= 1.5;
            Bitmap mBitmap;
            if (pixelCount > maxPixelCount) {
                // The sample factor is half the side of an equal-area square, in units of 1024 px:
                // a 4000x3000 photo gives sqrt(12,000,000)*0.5/1024 ≈ 1.69, so inSampleSize 2; an
                // 8000x6000 photo gives ≈ 3.38, rounded with +0.3 to 4.
                double sampleFactor = Math.sqrt(pixelCount) * 0.5;
                if (!hasWatermark)
                    sampleFactor *= 0.95;
                sampleFactor /= 1024;
                if (sampleFactor > 2) {
                    mBitmap = scaleWithWH2(path, (int) Math.round(sampleFactor + 0.3));

                } else if (sampleFactor > 1.1)
                    mBitmap = scaleWithWH2(path, 2);
                else
                    mBitmap = scaleWithWH2(path, 1);
                // scaleWithWH2 returns null for a factor of 1, so that case falls back to a full
                // decode, as does a failed sampled decode.
                if (mBitmap == null || mBitmap.getByteCount() < 1)
                    mBitmap = BitmapFactory.decodeFile(path);
            } else {
                mBitmap = BitmapFactory.decodeFile(path);
            }
            if (mBitmap == null) {
                return "";
            }
            if (mBitmap.getByteCount() < 4) {
                return "";
            }
            ToastUtils.showShort("压缩完成：" + (mBitmap.getByteCount() / 1024) + "kb");

            String savePath;
            if (taskid != null && taskid.length() > 0)
                savePath = getPathImageName(taskid);
            else
                savePath = getPathImageName("00");
            if (hasWatermark) {
                //添加时间水印
                final String remark = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm"));
                // mBitmap is reassigned because createWaterMaskBitmap recycles the bitmap it is
                // given.
                mBitmap = createWaterMaskBitmap(context, mBitmap, remark, 14, Color.WHITE);
                ToastUtils.showShort("水印完成");
            }
            //保存文件
            boolean save = ImageUtils.save(mBitmap, savePath, Bitmap.CompressFormat.JPEG, 100);
            mBitmap.recycle();
            if (save) {
                ToastUtils.showShort("保存完成");
                return savePath;
            } else {
                return "";
            }
        } else {
            // A path that is not an existing file is resolved as a content URI; only a non-empty
            // result is retried, and since failImg returns only existing files, the retry takes
            // the file branch.
            String backup = failImg(context, path);
            if (StringUtils.isEmpty(backup))
                return backup;
            else {
                return drawInPath(taskid, backup, context, hasWatermark);
            }
        }
    }

    //压缩上传
    public static String drawInPath(String taskid, String srcFile, final Context context) {
        // Upload variant: images at or below the threshold are returned as is. Larger ones are
        // downsampled and saved under the task temp folder, or over the source file when taskid is
        // empty.
        String path = srcFile;
        File file = new File(path);
        if (file.exists()) {
            double pixelCount = size(path);
            double maxPixelCount = 1024 * 0.4;
            maxPixelCount *= 1024;
            //超出像素阈值就会压缩
            if (pixelCount > maxPixelCount) {
                // The factor is 1.5 times the equal-area side in units of 1024 px: 1920x1080 gives
                // sqrt(2,073,600)*1.5/1024 ≈ 2.11, rounded with +0.3 to inSampleSize 2. 800x600
                // gives ≈ 1.01, so scaleWithWH2(path, 1) returns null and the full image is
                // decoded.
                double sampleFactor = Math.sqrt(pixelCount) * 1.5;
                sampleFactor /= 1024;//缩放倍率
                Bitmap mBitmap;
                if (sampleFactor > 2) {
                    mBitmap = scaleWithWH2(path, (int) Math.round(sampleFactor + 0.3));

                } else if (sampleFactor > 1.1)
                    mBitmap = scaleWithWH2(path, 2);
                else
                    mBitmap = scaleWithWH2(path, 1);
                if (mBitmap == null || mBitmap.getByteCount() < 1)
                    mBitmap = BitmapFactory.decodeFile(path);
                if (mBitmap == null) {
                    return "";
                }
                if (mBitmap.getByteCount() < 4) {
                    return "";
                }
                ToastUtils.showShort("压缩完成：" + (mBitmap.getByteCount() / 1024) + "kb");

                if (taskid != null && taskid.length() > 0)
                    path = getPathImageName(taskid);
                //保存文件
                boolean save = ImageUtils.save(mBitmap, path, Bitmap.CompressFormat.JPEG, 100);
                mBitmap.recycle();
                if (save) {
                    ToastUtils.showShort("保存完成");
                    return path;
                } else {
                    return "";
                }

            } else {
                return path;
            }
        } else {
            String backup = failImg(context, path);
            if (StringUtils.isEmpty(backup))
                return backup;
            else {
                return drawInPath(taskid, backup, context);
            }
        }
    }

    //失败转换地址
    public static String failImg(Context context, String failSrc) {
        // Reads the DATA column of the first row for failSrc parsed as a URI and returns that file
        // path only if the file exists; an exception, a null cursor or a missing file yields an
        // empty string.
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(Uri.parse(failSrc), new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor == null) {
                return "";
            }
            cursor.moveToFirst();
            String srcFile = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
            if (cursor != null) {
                cursor.close();
            }
            File file = new File(srcFile);
            if (file.exists()) {
                return srcFile;
            } else {
                return "";
            }
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
            return "";
        }

    }

    //文件压缩
    public static void imageCompress(Context mContext, String srcFile, final int reqId,
                                     String reqName) {
        // Builds a GDConfig that reads srcFile, writes to reqName and keeps the original width and
        // height, then constructs GDCompressA with empty success and error callbacks.
        GDImageBean mGDImageBean = new GDImageBean();
        GDConfig mGDConfig = new GDConfig().
                setmPath(srcFile).
                setSavePath(reqName).
                setChangeWH(false);
        mGDImageBean.setmGDConfig(mGDConfig);
        GDCompressA mGDCompress = new GDCompressA(mContext, mGDImageBean, new GDCompressImageListenerA() {
            @Override
            public void OnSuccess(GDImageBean mGDImageBean) {

            }

            @Override
            public void OnError(GDImageBean mGDImageBean) {
            }
        });
    }


    //保存图片到相册目录
    public static String saveImage(Bitmap bmp, Context context) {
        // Names the file with a yyyyMMddHHmmss timestamp plus a fixed suffix under DCIM/Camera on
        // external storage, then delegates to saveBitmap.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date curDate = new Date(System.currentTimeMillis());
        String str = formatter.format(curDate);
        String fileName = str + "ygf.jpg";
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/" + fileName;
        return saveBitmap(bmp, filePath, context, true);
    }

    //文件存放地址，包含文件名
    public static String saveBitmap(Bitmap bmp, String filePath, Context context, boolean isShowPhotoAblum) {
        // Writes bmp as a quality-100 JPEG to filePath and returns that path. A null or
        // under-4-byte bitmap, a failure to create or open the file, or a compress or close error
        // returns an empty string.
        if (bmp == null || bmp.getByteCount() < 4) {
            return "";
        }
        File file = new File(filePath);
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        }
        try {
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                fos.close();
            } catch (IOException ignored) {
            }
            // The partly written file is deleted so no truncated JPEG is left behind.
            file.delete();
            return "";
        }
        try {
            fos.flush();
            fos.close();
            return filePath;
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static int dp2px(Context context, float dpValue) {
        // Rounds to nearest: 7 dp at density 2.0 gives 7*2 + 0.5 = 14.5, truncated to 14; at
        // density 2.75 it gives 19.25 + 0.5, truncated to 19.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private static Bitmap drawTextToBitmap(Context context, Bitmap src, String firstLine, String secondLine, String thridLine, String retreatPlace, String caraddr, String sumotortime, Paint paint, Rect bounds, int paddingLeft, int paddingTop) {
        // Works on a mutable copy so the caller's src stays untouched; when getConfig returns
        // null, the copy falls back to ARGB_8888.
        Bitmap.Config bitmapConfig = src.getConfig();
        paint.setDither(true);
        paint.setFilterBitmap(true);
        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        src = src.copy(bitmapConfig, true);
        Canvas canvas = new Canvas(src);
        int width = src.getWidth();
        int height = src.getHeight();
        int waterWidth = 80;
        // Text starts 240 px from the right edge; the first line's baseline is 80 px above the
        // bottom and the second line's is 28 px above it.
        int x = width - waterWidth * 3;
        int y = height - waterWidth;
        canvas.drawText(firstLine, x, y, paint);   //最后一个参数是Paint画笔，这边就不细述了
        canvas.drawText(secondLine, x, height - 28, paint);   //最后一个参数是Paint画笔，这边就不细述了
        return src;
    }

    //缩放 Scale
    public static Bitmap scaleWithWH(Bitmap src, double min, double w, double h) {
        // Scales src to exactly w by h pixels with separate x and y factors, so the aspect ratio
        // changes unless w/h matches it; a zero target or a null src returns src unchanged.
        if (w == 0 || h == 0 || src == null) {
            return src;
        } else {
            // 记录src的宽高
            int width = src.getWidth();
            int height = src.getHeight();
            // 创建一个matrix容器
            Matrix matrix = new Matrix();
            // 计算缩放比例sx
            float scaleX = (float) (w / width);
            // 计算缩放比例sy
            float scaleY = (float) (h / height);
            // 开始缩放
            matrix.postScale(scaleX, scaleY);
            // 创建缩放后的图片
            return Bitmap.createBitmap(src, 0, 0, width, height, matrix, true);
        }
    }

    //缩放 inSampleSize
    public static Bitmap scaleWithWH2(String path, int scod) {
        // Factors of 1 or less return null, which callers treat as a signal to decode at full
        // size; larger factors decode at reduced resolution, e.g. 2 turns 4000x3000 into about
        // 2000x1500.
        if (scod <= 1) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = scod;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
