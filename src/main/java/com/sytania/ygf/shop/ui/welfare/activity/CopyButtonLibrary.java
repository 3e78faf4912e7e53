/*
 * Copies the current text of a given TextView to the system clipboard and toasts the label passed
 * in.
 */
package com.sytania.ygf.shop.ui.welfare.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

public class CopyButtonLibrary{
    
    private Context context;
    private ClipboardManager myClipboard;
    private ClipData myClip;
    private TextView textView;
    
    public CopyButtonLibrary(Context context,TextView textView) {
        this.context= context;
        this.textView = textView;
    }

    /**
     * Each call reads the TextView's text at that moment and replaces the clipboard's primary clip
     * with it, even when it is empty. The toast appears only for non-empty text.
     */
    public void init(String shiXian) {
        myClipboard = (ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE);
        String text = textView.getText().toString();    //textView存入的数据
        myClip = ClipData.newPlainText("text", text);    //创建一个 新ClipData，其中包含单个 text-plain。
        myClipboard.setPrimaryClip(myClip);    //将 ClipData 设置剪贴板上第一个要使用的剪贴板
        if (!text.equals((""))){    //去除为空值
            Toast.makeText(context, "已复制" + shiXian, Toast.LENGTH_SHORT).show();    //shiXian为实现复制的名称
        }
    }
}
