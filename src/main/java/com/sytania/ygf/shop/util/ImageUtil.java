/*
 * Prepares photos for upload by resolving the source to a real file, downsampling very large
 * images by a sample size derived from their pixel count, optionally stamping a watermark, and
 * writing a JPEG into a fresh directory under the app's internal data path. When a path is not an
 * existing file, it is treated as a content URI, and failImg looks up its file path in MediaStore
 * before the drawInPath variants retry with that path. The class also builds QR-code bitmaps,
 * renders text into bitmaps or JPEG files, and opens PictureSelector camera and gallery screens
 * under fixed request codes. Further helpers copy a content URI into a file and release a metadata
 * retriever; apart from the download field and convertUriToFile, every member is static and keeps
 * no shared state.
 */
package com.sytania.ygf.shop.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sytania.task.utils.TaskImageUtils;
import com.sytania.ygf.shop.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.wangxing.code.utils.StringUtils;
import com.wangxing.code.utils.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;

public class ImageUtil {
    /**
     * Path to a download/ygf folder under the external storage root, computed each time an
     * instance is created.
     */
    private String download = Environment.getExternalStorageDirectory() +"/download/ygf/";




    // 按尺寸缩放图片
    public static Bitmap scaleWithWH2(String path,int p) {
        Bitmap bm = null;
        // Returns null for any sample size of 1 or less, so callers can tell that no downsampled
        // decode happened and fall back to a full decode; for example, p = 3 asks the decoder for
        // about a third of each dimension.
        if(p <=1)
            return  null;
        BitmapFactory.Options options = new BitmapFactory.Options();

        options.inSampleSize = p;//如果=2,表示图片的宽度和高度都缩小到了原来的50%
        // 注意,这里的值必须>1,否则,还是代表原始图片

        options.inJustDecodeBounds = false;//注意,这里值必须为false,否则返回的bitmap将是null
        bm = BitmapFactory.decodeFile(path, options);
        return bm;
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = (context.getResources().getDisplayMetrics()).density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    //计算图片的大小
    public static long size(String path){
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the header, so a huge photo costs no pixel memory here; an unreadable file
        // leaves outWidth and outHeight at -1, which multiplies to 1 and is rejected by the
        // callers' below-4 check.
        options.inJustDecodeBounds = true; // 仅编码解码，不加载 bitmap
        BitmapFactory.decodeFile(path, options);
        try{
            long width = options.outWidth;
            long height = options.outHeight;
            long pixelCount = width*height;
            Log.d("imgW", "size: " + (pixelCount));
            return pixelCount;
        }catch (Exception e){
            return 0;
        }
    }

    /**
     * Returns the path of a newly saved full-quality JPEG under the "00" temp folder, or "" after
     * showing a toast; a non-existent path is resolved through failImg and retried once, and
     * failImg only ever returns files that exist.
     */
    public static String drawInPath(Context context, String path,Boolean isCard){
        if(!(new File(path)).exists()){
            String filePath = failImg(context,path);
            if(filePath.length()>0)
                return drawInPath(context,filePath,isCard);
            else
                return "";
        }

        // Files carrying the marker suffix that saveBitmap gives renamed copies are handed back as
        // they are, without being decoded again.
        if(path.endsWith("ygf123.JPEG")){
            Log.d("img", "drawInPath: "+path);
            return path;
        }

        long pixelCount = size(path);
        Log.d("img", "drawInPath: "+pixelCount);
        Bitmap bitmap ;
        // Above 4,194,304 pixels, dpx is half the image's side length in units of 1024 pixels. A
        // 4000x3000 photo gives sqrt(12,000,000) ≈ 3464, so dpx ≈ 1.69 and the sample size is 2;
        // an 8000x6000 photo gives dpx ≈ 3.38, which rounds (3.68) to 4. Up to about 5.07 million
        // pixels, dpx stays at or below 1.1, so no sampled decode is tried.
        if (pixelCount >2048*2048) {
            bitmap = null;
            double dpx;

               dpx = 0.5d*Math.sqrt(pixelCount)/1024;
            if (dpx > 2) {
                bitmap = scaleWithWH2(path, (int) Math.round(dpx + 0.3));
            } else if (dpx > 1.1) {
                bitmap = scaleWithWH2(path, 2);
            }
            // If the sampled decode was skipped or produced nothing, the full-size decode is tried
            // instead.
            if(bitmap==null||bitmap.getByteCount()<1)
                bitmap = BitmapFactory.decodeFile(path);
        }else {
            // Catches empty or undecodable files, whose header read gives a pixel count of 1 or 0.
            if(pixelCount < 4) {
                ToastUtil.showShort(context, "所传照片有问题，请重新上传" );
                return "";
            }
            bitmap = BitmapFactory.decodeFile(path);
        }
        Log.d("img", "drawInPath2: "+path);
        if(bitmap==null) {
            ToastUtil.showShort(context, "无法获取照片");
            return "";
        }

        Log.d("img", "drawInPath3: "+path);
        if ((bitmap!=null)&&!(bitmap.getByteCount()>=4)) {
            ToastUtil.showShort(context, "无法获取照片");
            return "";
        }
        // Each call writes to a new timestamped directory, so the source file is never
        // overwritten.
        String pathImageName =  getPathImageName("00");
        if(!ImageUtils.save(bitmap,pathImageName, Bitmap.CompressFormat.JPEG,100)){
            ToastUtil.showShort(context, "照片存储失败");
            return "";
        }else{
            return pathImageName;
        }

    }
    /**
     * Runs the same file-existence and tiny-image checks as drawInPath and then hands all real
     * work to drawInPath, which repeats those checks itself. A path that was resolved through
     * failImg also goes straight to drawInPath.
     */
    public static String drawInPath2(Context context, String path,Boolean isCard){
        if(!(new File(path)).exists()){
            String filePath = failImg(context,path);
            if(filePath.length()>0)
                return drawInPath(context,filePath,isCard);
            else
                return "";
        }
        if(path.endsWith("ygf123.JPEG")){
            Log.d("img", "drawInPath: "+path);
            return path;
        }
        long pixelCount = size(path);
        Log.d("img", "drawInPath: "+pixelCount);

        // 4096*1024 equals 2048*2048, the same threshold that drawInPath uses; this branch does
        // nothing, so only the below-4 rejection has any effect here.
        if (pixelCount >4096*1024) {

        }else {
            if(pixelCount < 4) {
                ToastUtil.showShort(context, "所传照片有问题，请重新上传" );
                return "";
            }
        }
        Log.d("img", "drawInPath2: "+path);
        return drawInPath(context, path, isCard);
    }
    //保存图片，文件已存在时另起新名称
    private static String saveBitmap(Bitmap bitmap, String path, Context context, boolean isCard){
        // The path must contain a '.' for the renaming loop to work. Each clash strips everything
        // from the last dot onward and appends the marker, so /a/b.jpg becomes /a/bygf123.JPEG,
        // and if that file also exists it becomes /a/bygf123ygf123.JPEG.
        File f = new File(path);
        while (f.exists()) {
            path = path.substring(0, path.lastIndexOf("."))+"ygf123.JPEG";
            f = new File(path);
        }
        try {
            f.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showShort(context, "照片存储失败");
            return "";
        }

        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            ToastUtil.showShort(context, "照片存储失败");
            e.printStackTrace();
            return "";
        }

        // The bitmap has to be non-null and hold at least 4 bytes (one ARGB pixel) before it is
        // compressed.
        if ((bitmap!=null)&&(bitmap.getByteCount()>=4)) {

        }else {
            ToastUtil.showShort(context, "照片存储失败");
            return "";
        }

        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShort(context, "照片存储失败");
            return "";
        }


        // An I/O failure while flushing or closing also yields "", so a non-empty result means the
        // stream closed without an error.
        try {
            fOut.flush();
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return path;
    }
    /**
     * 生成二维码图片
     * content          内容
     * width            二维码宽度
     * height          二维码高度
     * character_set    编码方式
     * error_correction 容错率
     * margin           空白边距（二维码与边框的空白区域）
     * color_black      黑色色块
     * color_white      白色色块
     */
    public static Bitmap createQRCodeBitmap(String content, int width, int height,
                                            String character_set, String error_correction, String margin,
                                            int color_black, int color_white) {
        // 判断参数合法性
        if (content == null || "".equals(content) || content.length() <= 0) {
            return null;
        }
        // Negative sizes are rejected here, while a size of 0 is passed on to the encoder.
        if (width < 0 || height < 0) {
            return null;
        }
        try {
            /** 1.设置二维码相关配置,生成BitMatrix(位矩阵)对象 */
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            // Each hint is added only when its string is non-empty, so null or "" leaves the
            // encoder's default for that setting.
            if (character_set != null && character_set.length() > 0) {
                hints.put(EncodeHintType.CHARACTER_SET, character_set); // 字符转码格式设置
            }
            if (error_correction != null && error_correction.length() > 0) {
                hints.put(EncodeHintType.ERROR_CORRECTION, error_correction); // 容错率设置
            }
            if (margin != null && margin.length() > 0) {
                hints.put(EncodeHintType.MARGIN, margin); // 空白边距设置
            }

            // Encoding at the requested width and height makes the bit matrix line up one-to-one
            // with the pixel array built below.
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);

            /** 2.将BitMatrix(位矩阵)对象转成bitmap对象 */
            int[] pixels = new int[width * height];  // 利用二维码数据创建Bitmap图像
            // Pixels are filled row by row at index y*width+x; with a width of 200, module (5,2)
            // lands at index 405.
            for(int y = 0;y<height;y++){
                for(int x = 0;x<width;x++){
                    if(bitMatrix.get(x,y)){
                        pixels[y*width+x] = color_black;
                    }else{
                        pixels[y*width+x] = color_white;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The row stride passed to setPixels equals width, which matches the layout of the
            // array filled above.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }

        // Reached only when the encoder throws a WriterException, so null here means encoding
        // failed.
        return null;
    }


    /**
     * Builds TaskTemp/<action>/Print<millis mod 1,000,000>/app<millis>.jpg and creates both
     * directories but not the file itself. For example, at 5,123,456 ms the folder is Print123456.
     * The two clock reads can differ by a millisecond, and the folder number repeats every 1,000
     * seconds.
     */
    public static  String getPathImageName(String action){
        String rootPath = PathUtils.getInternalAppDataPath()+"/files/TaskTemp/"+action;
        File file = new File(rootPath + "/");
        if (!file.exists()) {
            file.mkdirs();
        }
        rootPath += "/Print"+System.currentTimeMillis()%1000000;
        File file2 = new File(rootPath + "/");
        if (!file2.exists()) {
            file2.mkdirs();
        }
        String pathImageName = rootPath + "/app" + System.currentTimeMillis() + ".jpg";
        return pathImageName;
    }


    /**
     * Works the same way as getPathImageName but ends the file name in .mp4.
     */
    public static  String getPathVideoName(String action){
        String rootPath = PathUtils.getInternalAppDataPath()+"/files/TaskTemp/"+action;
        File file = new File(rootPath + "/");
        if (!file.exists()) {
            file.mkdirs();
        }
        rootPath += "/Print"+System.currentTimeMillis()%1000000;
        File file2 = new File(rootPath + "/");
        if (!file2.exists()) {
            file2.mkdirs();
        }
        String pathImageName = rootPath + "/app" + System.currentTimeMillis() + ".mp4";
        return pathImageName;
    }

    /**
     * Decodes the photo (downsampling above 4,194,304 pixels), adds a watermark, and saves it as a
     * JPEG, returning "" on any failure without showing a toast. A non-empty action saves to a new
     * path under that action folder, while an empty action overwrites the source file.
     */
    public static String drawInPath(String action, String path, Context context,int isTempCut) {

        String pathNew  = path ;
        Bitmap bitmap;
        if(!(new File(pathNew)).exists()){
            String filePath = failImg(context,pathNew);
            if(filePath.length()>0)
                return drawInPath(action,filePath,context,isTempCut);
            else
                return "";
        }
        long pixelCount = size(pathNew);
        if (pixelCount >4096*1024) {
            bitmap = null;
            double dpx;

            dpx = 0.5d*Math.sqrt(pixelCount)/1024;
            if (dpx > 2) {
                bitmap = scaleWithWH2(pathNew, (int) Math.round(dpx + 0.3));
            } else if (dpx > 1.1) {
                bitmap = scaleWithWH2(pathNew, 2);
            }
            // A failed or empty sampled decode is dropped so that the shared full-decode step
            // below handles it.
            if(bitmap==null||bitmap.getByteCount()<1)
                bitmap = null;
        }else {
            bitmap = null;
        }

        if(bitmap==null)
            bitmap = BitmapFactory.decodeFile(pathNew);
        if(bitmap == null){
            return "";
        }

        if (bitmap.getByteCount()<4) {
            return "";
        }
        String pathImageName = action.length()>0?getPathImageName(action):pathNew;
        //添加水印
        String date = "";
        // A positive isTempCut stamps the photo's EXIF capture time, or "" if the file has none;
        // otherwise the current time is stamped in yyyy-MM-dd HH:mm form.
        if(isTempCut>0) {
            ExifInterface exif = null;
            try {
                exif = new ExifInterface(pathNew);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (exif != null) {
                date = exif.getAttribute(ExifInterface.TAG_DATETIME);
                date = StringUtils.isEmpty(date) ? "" : date;
            }
        }else {
            date = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm"));
        }

        // The literal action "null" skips watermarking. "payerIdCard" gets the certificate
        // overlay, which draws no date text. Every other action, including "", gets the logo
        // overlay with the date text.
        if(!action.equals("null")){
            if( action.equals("payerIdCard")){
                bitmap = createWaterMaskBitmapCer(context,bitmap,14,Color.WHITE);
            }else {
                bitmap = createWaterMaskBitmap(context, bitmap, date, 14, Color.WHITE);
            }
        }
        Log.d("img", "onResult: 1" );
        if(!ImageUtils.save(bitmap,pathImageName, Bitmap.CompressFormat.JPEG,100)){
            return "";
        }else{
            return pathImageName;
        }

    }


    /**
     * Returns the MediaStore DATA column for the given URI, but only if that path exists on disk;
     * otherwise it shows a toast and returns "".
     */
    public static String failImg(Context mContext, String mImageUri) {
        String selectedImagePath;
        //1、找到保存图片的uri，并通过uri从图片数据库获取图片绝对路径
        try {
            Uri uri = Uri.parse(mImageUri);

            Cursor cursor = mContext.getContentResolver().query(uri, new String[]{
                    MediaStore.Images.ImageColumns.DATA
            }, null, null, null);
            if (cursor == null) {
                ToastUtil.showShort(mContext, "照片获取失败，被阻拦");
                return "";
            }
            try {
                // The result of moveToFirst is not checked. An empty cursor makes getString throw,
                // and the outer catch then turns that into "".
                cursor.moveToFirst();
                selectedImagePath = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            ToastUtil.showShort(mContext, "照片获取失败，被阻拦");
            return "";
        }

        if (selectedImagePath == null || !(new File(selectedImagePath).exists())) {
            ToastUtil.showShort(mContext, "照片获取失败，被阻拦");
            return "";
        }
        return selectedImagePath;
    }

    /**
     * Returns a new ARGB copy of src with the logo overlay and the watermark text drawn on it; src
     * itself is not changed. Watermark must be non-null, because its length is read for the text
     * bounds.
     */
    public static Bitmap createWaterMaskBitmap(Context context, Bitmap src, String watermark, int textSize, int color) {
        if (src == null) {
            return null;
        }

        int w = src.getWidth();
        int h = src.getHeight();
        // 创建画笔
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);

        // The text size is derived from the width in integer steps: a 4000-pixel-wide image gives
        // 71, which is about 213 px at density 3. Images narrower than 56 pixels get a size of 0.
        int textSizew = src.getWidth()/56;
        Log.d("img", "onResult: "+textSizew );
        p.setTextSize(dp2px(context,textSizew));

        // 获取字体的宽和高
        Rect bounds = new Rect();
        p.getTextBounds(watermark, 0, watermark.length(), bounds);

        //设置防抖动和位图过滤
        p.setDither(true);
        p.setFilterBitmap(true);
        // 创建bitmap
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawBitmap(src, 0, 0, null);

        Bitmap mark = BitmapFactory.decodeResource(context.getResources(),R.mipmap.img_watermark);

        // The 15% offsets together with the 70% size passed to TaskImageUtils.scaleWithWH leave
        // equal 15% margins on each side when the scaled mark fills that box.
        float left = (float) (src.getWidth() * 0.15);
        float top = (float) (src.getHeight()*0.15);

        Bitmap to = TaskImageUtils.scaleWithWH(mark,0, src.getWidth() * 0.7, src.getHeight() * 0.7);

        canvas.drawBitmap(to, left, top, null);

        // 水印
        canvas.drawText(watermark, 10, bounds.height() + 20, p);
        return bmp;

    }

    /**
     * Returns a new copy of src with the certificate image stretched to 90% of the width and
     * centred. No text is drawn, even though the paint is configured.
     */
    public static Bitmap createWaterMaskBitmapCer(Context context, Bitmap src,int textSizes, int color) {
        if (src == null) {
            return null;
        }
        int w = src.getWidth();
        int h = src.getHeight();
        // 创建画笔
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);

        int textSizew = src.getWidth()/56;
        Log.d("img", "onResult: "+textSizew );
        p.setTextSize(dp2px(context,textSizew));

        //设置防抖动和位图过滤
        p.setDither(true);
        p.setFilterBitmap(true);
        // 创建bitmap
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawBitmap(src, 0, 0, null);

        float left = (float) (src.getWidth() * 0.05);

        Bitmap mark = BitmapFactory.decodeResource(context.getResources(),R.drawable.watermark_cer);

        double markW = src.getWidth() * 0.9;

        // The height keeps the mark's aspect ratio. For a 1000x600 photo and a 400x100 mark, markW
        // is 900, markH is 225, and top is (600-225)/2 = 187.5.
        double markH = markW * mark.getHeight()/mark.getWidth();

        float top = (float) ((src.getHeight()-markH)*0.5);

        Bitmap to = TaskImageUtils.scaleWithWH(mark,0, markW, markH);

        canvas.drawBitmap(to, left, top, null);

        return bmp;
    }


    // 文字转图片
    public static Bitmap textToBitmap(String text,Context context) {
        // Renders the text through an offscreen TextView with white text on a translucent black
        // background and returns its drawing cache, rescaled to a height of 50 pixels.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;

        TextView textView = new TextView(context);

        textView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        textView.setText(text);

        textView.setTextSize(20 * scale);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setDrawingCacheEnabled(true);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(context.getResources().getColor(R.color.black_39000000));

        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        // Measuring with UNSPECIFIED specs gives the view its natural size, and the layout call is
        // required before buildDrawingCache has anything to draw.
        textView.measure(widthMeasureSpec, heightSpec);
        textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
        textView.buildDrawingCache();
        Bitmap bmp = textView.getDrawingCache();
        // The width scales in proportion to the height: a 300x120 cache becomes 125x50, using
        // integer division.
        bmp = Bitmap.createScaledBitmap(bmp,bmp.getWidth()*50/bmp.getHeight(),50, false);
        return bmp;
    }


    /**
     * Writes the text bitmap to path as a JPEG at quality 90. It returns false only when opening
     * or writing the stream throws an IOException; a failure while closing is only logged.
     */
    public static boolean textToPicture(String path, String str,Context context) {
        Bitmap bitmap = textToBitmap(str,context);
        FileOutputStream out = null;
        boolean isOk = true;
        try {
            out = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            isOk = false;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return isOk;
    }
    /**
     * 打开相机
     */
    public static void openCamera(Activity context) {

        // Opens the camera for a single compressed image. The result comes back to the activity's
        // onActivityResult under request code 909, and callers have to check for that code.
        PictureSelector.create(context)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(false)
                .isZoomAnim(true)
                .imageFormat(".png")
                .enableCrop(false)
                .compress(true)
                .cropCompressQuality(50)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .isGif(false)
                .minimumCompressSize(100)
                .forResult(909);
    }

    /**
     * 打开相册
     * @param context 上下文
     */
    public static void openAlbum(Activity context) {


        // Opens the gallery for exactly one image, with the result delivered under
        // PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(false)
                .isZoomAnim(true)
                .synOrAsy(true)
                .isGif(false)
                .isPreviewVideo(false)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 打开相册多选
     * @param context 上下文
     */
    public static void openAlbum(Activity context, int maxnum) {

        // A maxnum of 0 or less is raised to 1. Only values above 1 switch the picker to multiple
        // selection, and the result arrives under the same CHOOSE_REQUEST code as the single-image
        // picker.
        if(maxnum<=0)
            maxnum = 1;

        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(maxnum)
                .minSelectNum(1)
                .imageSpanCount(4)
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(maxnum>1?PictureConfig.MULTIPLE:PictureConfig.SINGLE)
                .isCamera(false)
                .isZoomAnim(true)
                .synOrAsy(true)
                .isGif(false)
                .isPreviewVideo(false)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
    /**
     * 录制视频
     * @param context 上下文
     */
    public static void openCameraVideo(Activity context) {
        // Records a single MP4 video, with the result delivered under request code 2.
        PictureSelector.create(context)
                .openCamera(PictureMimeType.ofVideo())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageEngine(GlideEngine.createGlideEngine())
                .imageSpanCount(4)
                .rotateEnabled(true)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(false)
                .isZoomAnim(true)
                .imageFormat(PictureMimeType.ofMP4())
                .synOrAsy(true)
                .isGif(false)
                .minimumCompressSize(100)
                .forResult(2);
    }

    public static void openAlbumVideo(Activity context) {
        // Picks a single existing video from the gallery at video quality 60, with the result
        // delivered under request code 166.
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofVideo())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageEngine(GlideEngine.createGlideEngine())
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(false)
                .isZoomAnim(true)
                .videoQuality(60)
                .isPreviewVideo(false)
                .synOrAsy(true)
                .isGif(false)
                .minimumCompressSize(100)
                .forResult(166);
    }

    /**
     * Copies the URI's bytes into mUrl in 1 KB chunks. It returns null if anything throws,
     * including a null stream, and in that case a partly written file may remain at mUrl.
     */
    public File convertUriToFile(Context context,Uri mUri,String mUrl){
        InputStream is = null;
        File file = null;
        OutputStream bos = null;
        ContentResolver contentResolver = context.getContentResolver();
        try {
             is = contentResolver.openInputStream(mUri);
             file = new File(mUrl);
             bos = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) != -1) {
                bos.write(buffer, 0, length);
            }

        }catch (Exception e){
            e.printStackTrace();
            file = null;
        }finally {
            try {
                if(is!=null)is.close();
                if(bos!=null)bos.close();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return file;
    }

    /** Releases a video metadata retriever once its values are read; a failing release is only logged. */
    public static void releaseRetriever(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
