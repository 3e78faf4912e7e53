package com.sytania.task.utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.GsonUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;

/**
 * Camera and album for inspection pictures, and the paths of kept pictures. A kept picture is an
 * uploaded address (http or an "sytania" key), a file path, or a LocalMedia as JSON.
 */
public class PictureSelectorUtils {
    /** Request code of the camera; the activities read the photo in onActivityResult. */
    public static final int REQUEST_CAMERA = 909;

    public static boolean isUploaded(String path) {
        return path != null && (path.startsWith("http") || path.startsWith("sytania"));
    }

    /**
     * The path to show or upload: crop path for a crop that was not compressed, the compressed
     * path, the Android Q copy, else the original path; "" when there is none.
     */
    public static String getPath(LocalMedia media) {
        if (media == null) return "";
        String path;
        if (media.isCut() && !media.isCompressed()) path = media.getCutPath();
        else if (media.isCompressed()) path = media.getCompressPath();
        else if (media.getAndroidQToPath() != null && media.getAndroidQToPath().length() > 0) path = media.getAndroidQToPath();
        else path = media.getPath();
        return path == null ? "" : path;
    }

    /**
     * A kept picture as a path or address; a LocalMedia kept as JSON gives its path.
     */
    public static String getImagePath(String data) {
        if (data == null) return "";
        if (data.startsWith("{")) {
            try {
                LocalMedia media = GsonUtils.fromJson(data, LocalMedia.class);
                if (media != null) return getPath(media);
            } catch (Exception ignored) {
            }
        }
        return data;
    }

    /** 文件路径兼容: kept pictures of older versions (LocalMedia JSON) become plain paths. */
    public static String getPathStr(String image) {
        return getImagePath(image);
    }

    public static String thumbnailImgUrl(String url) {
        return resize(url, 200);
    }

    public static String thumbnailImgUrlBig(String url) {
        return resize(url, 1080);
    }

    /** Uploaded images are served resized by the storage's image process parameter. */
    private static String resize(String url, int size) {
        if (url == null || !url.startsWith("http") || url.contains("?")) return url;
        return url + "?x-oss-process=image/resize,m_lfit,w_" + size + ",h_" + size;
    }

    /**
     * True when the picture file is older than 10 minutes, so it may not have been taken now. A
     * file without a usable time cannot be checked and passes.
     */
    public static boolean isImgTimeCheck(String path) {
        long picModifyTime = path == null ? 0L : new File(path).lastModified();
        if (picModifyTime <= 1) return false;
        return System.currentTimeMillis() - picModifyTime > 10 * 60 * 1000;
    }

    /**
     * Camera of the picture selector; the photo comes back to the listener.
     */
    public static void openCamera(Activity activity, OnResultCallbackListener<LocalMedia> listener) {
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .forResult(listener);
    }

    /**
     * System camera writing the photo to path, shared through the app's FileProvider; the result arrives under
     * REQUEST_CAMERA.
     */
    public static void openCamera(Activity activity, String path) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(path)));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Album with up to maxSelectNum more pictures; the held ones are passed as already chosen.
     */
    public static void openPictureSelectorForActivity(Activity activity, int maxSelectNum, boolean isCamera,
                                                      ArrayList<String> selected,
                                                      OnResultCallbackListener<LocalMedia> listener) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .selectionMode(maxSelectNum > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .isCamera(isCamera)
                .selectionData(TaskImageUtils.getLocalMedia(selected))
                .forResult(listener);
    }
}
