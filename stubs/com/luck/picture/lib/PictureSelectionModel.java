// Stand-in for PictureSelector's PictureSelectionModel: the picking options; the result is the run's files (see PictureSelector).
package com.luck.picture.lib;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    private final PictureSelector selector;
    private final int chooseMode;
    private final boolean camera;
    private int maxSelectNum = 9;
    private int selectionMode = PictureConfig.MULTIPLE;
    private List<LocalMedia> selected = new ArrayList<>();

    PictureSelectionModel(PictureSelector selector, int chooseMode, boolean camera) {
        this.selector = selector;
        this.chooseMode = chooseMode;
        this.camera = camera;
    }

    /**
     * Options that only return this, as here, are ignored by this stub, while PictureSelector
     * applies them to the picker; only maxSelectNum, selectionMode and selectionData change what
     * is picked.
     */
    public PictureSelectionModel theme(int themeStyleId) { return this; }

    public PictureSelectionModel maxSelectNum(int max) { maxSelectNum = max; return this; }

    public PictureSelectionModel minSelectNum(int min) { return this; }

    public PictureSelectionModel imageSpanCount(int count) { return this; }

    public PictureSelectionModel imageEngine(ImageEngine engine) { return this; }

    public PictureSelectionModel selectionMode(int mode) { selectionMode = mode; return this; }

    public PictureSelectionModel previewImage(boolean enable) { return this; }

    public PictureSelectionModel previewVideo(boolean enable) { return this; }

    public PictureSelectionModel isPreviewVideo(boolean enable) { return this; }

    public PictureSelectionModel enablePreviewAudio(boolean enable) { return this; }

    public PictureSelectionModel isCamera(boolean show) { return this; }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) { return this; }

    public PictureSelectionModel imageFormat(String suffix) { return this; }

    public PictureSelectionModel enableCrop(boolean enable) { return this; }

    public PictureSelectionModel compress(boolean enable) { return this; }

    public PictureSelectionModel cropCompressQuality(int quality) { return this; }

    public PictureSelectionModel synOrAsy(boolean synOrAsy) { return this; }

    public PictureSelectionModel glideOverride(int width, int height) { return this; }

    public PictureSelectionModel isGif(boolean gif) { return this; }

    public PictureSelectionModel minimumCompressSize(int size) { return this; }

    public PictureSelectionModel rotateEnabled(boolean enable) { return this; }

    public PictureSelectionModel videoQuality(int quality) { return this; }

    /** Already chosen media, counted against maxSelectNum. */
    public PictureSelectionModel selectionData(List<LocalMedia> list) {
        selected = list == null ? new ArrayList<>() : list;
        return this;
    }

    /** The result comes to the activity's onActivityResult under requestCode; RESULT_CANCELED when the run gives no file. */
    public void forResult(final int requestCode) {
        final ArrayList<LocalMedia> picked = pick();
        post(() -> selector.activity.startActivityForResult(new Intent(selector.activity, PictureSelectorActivity.class)
                .putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked), requestCode));
    }

    public void forResult(final OnResultCallbackListener<LocalMedia> listener) {
        final ArrayList<LocalMedia> picked = pick();
        post(() -> {
            if (picked.isEmpty()) listener.onCancel();
            else listener.onResult(picked);
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private ArrayList<LocalMedia> pick() {
        ArrayList<LocalMedia> out = new ArrayList<>();
        String files = System.getProperty("picture.selector.files", "");
        // Caps the files taken at 1 for single mode or the camera, else at the room left but at
        // least 1, so maxSelectNum 9 with 3 already selected gives 6; empty, missing and surplus
        // paths are skipped, and a path counts as video only by its extension, kept just when
        // chooseMode is ofVideo.
        int max = selectionMode == PictureConfig.SINGLE || camera ? 1 : Math.max(1, maxSelectNum - selected.size());
        for (String p : files.split(",")) {
            p = p.trim();
            File f = new File(p);
            if (p.isEmpty() || !f.isFile() || out.size() >= max) continue;
            boolean video = p.toLowerCase().matches(".*\\.(mp4|3gp|avi|mkv|mov|webm)$");
            if (video != (chooseMode == PictureMimeType.ofVideo())) continue;
            LocalMedia m = new LocalMedia();
            m.setId(out.size() + 1);
            m.setPath(p);
            m.setRealPath(p);
            m.setSize(f.length());
            m.setMimeType(video ? "video/mp4" : "image/jpeg");
            if (!video) {
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(p, o);
                m.setWidth(o.outWidth);
                m.setHeight(o.outHeight);
            }
            out.add(m);
        }
        return out;
    }
}
