// Stand-in for X5's TbsReaderView (document reader): no reader engine here, it shows the opened file's name.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class TbsReaderView extends FrameLayout {
    private static final List<String> TYPES = Arrays.asList("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt", "epub");
    private final TextView name;

    /**
     * The callback is never stored or called in this stub.
     */
    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        name = new TextView(context);
        name.setGravity(Gravity.CENTER);
        addView(name, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** True for the document types a reader opens. */
    public boolean preOpen(String fileExt, boolean isDownload) {
        // isDownload is ignored; only the extension decides, case-insensitively, so "PDF" gives
        // true.
        return fileExt != null && TYPES.contains(fileExt.toLowerCase());
    }

    public void openFile(Bundle bundle) {
        String path = bundle == null ? null : bundle.getString("filePath");
        name.setText(path == null ? "" : new File(path).getName());
    }

    public void onStop() {
        name.setText("");
    }

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }
}
