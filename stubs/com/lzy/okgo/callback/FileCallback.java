// Stand-in for OkGo's FileCallback: saves the answer into a file and reports progress, success and errors on the main thread.
package com.lzy.okgo.callback;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class FileCallback implements Callback {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir != null ? destFileDir : Environment.getExternalStorageDirectory() + "/download";
        this.destFileName = destFileName;
    }

    public abstract void onSuccess(File file, Call call, Response response);

    public void onError(Call call, Response response, Exception e) {
    }

    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }

    public void fail(Call call, Response response, Exception e) {
        MAIN.post(() -> onError(call, response, e));
    }

    @Override
    public void onFailure(Call call, IOException e) {
        fail(call, null, e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            if (!response.isSuccessful() || response.body() == null) throw new IOException("HTTP " + response.code());
            File dir = new File(destFileDir);
            if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            String name = destFileName;
            // With no file name given, this stub takes the last segment of the URL path, or
            // download_ plus the current milliseconds when that segment is empty; it reads no
            // Content-Disposition header.
            if (name == null || name.isEmpty()) {
                String p = response.request().url().encodedPath();
                name = p.substring(p.lastIndexOf('/') + 1);
                if (name.isEmpty()) name = "download_" + System.currentTimeMillis();
            }
            File file = new File(dir, name);
            long total = response.body().contentLength(), done = 0, start = SystemClock.elapsedRealtime();
            try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                    done += n;
                    final long d = done, secs = Math.max(1, (SystemClock.elapsedRealtime() - start) / 1000);
                    MAIN.post(() -> downloadProgress(d, total, total > 0 ? d * 1f / total : 0f, d / secs));
                }
            }
            MAIN.post(() -> onSuccess(file, call, response));
        } catch (Exception e) {
            fail(call, response, e);
        } finally {
            response.close();
        }
    }
}
