/*
 * Downloads a document from an address stored without a scheme and shows each page as a rendered
 * bitmap in a vertical list, with an optional action button. goTo puts the address, the mode flag
 * and the payment bean in static fields and then starts the activity, so the lifecycle hooks read
 * whatever the latest goTo call stored. initToolBar picks the title from the flag. initView asks
 * for storage permission, calls initDoc and sets up the button. initDoc reuses a cached file or
 * downloads one, then getWebViewUrl renders its pages with PdfRenderer and hands them to
 * PdfViewAdapter.
 */
package com.sytania.ygf.shop.ui.mine_v2.activity.overseas;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytania.ygf.shop.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.wangxing.code.base.BaseActivity;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.wangxingTrain.code.mvvmTrain.utils.ImageUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class GeneratepayentrustbookActivity extends BaseActivity {

    private RecyclerView xrecy_web;
    private static String url;
    /**
     * Cache folder for documents: initDoc looks here first, and FileCallback saves new downloads
     * here.
     */
    private String download = Environment.getExternalStorageDirectory() + "/download/ygf/";
    /**
     * Mode set by the caller: 0 shows a button that opens the signing screen, 2 shows a download
     * button that opens the address in a viewer, and any other value hides the button; 2 or above
     * also switches the title to the preview one.
     */
    private static int flag;
    private static PayMessageBean payMessageBean;
    private Button button_save;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE" };

    /**
     * Stores its arguments in the static fields before starting the activity;
     * FLAG_ACTIVITY_NEW_TASK is added when the context is not an Activity, because such a context
     * has no task to start into.
     */
    public static void goTo(Context mContext, String url, PayMessageBean payMessageBean, int flag) {
        Intent intent = new Intent(mContext, GeneratepayentrustbookActivity.class);
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        GeneratepayentrustbookActivity.url = url;
        GeneratepayentrustbookActivity.flag = flag;
        GeneratepayentrustbookActivity.payMessageBean = payMessageBean;
        mContext.startActivity(intent);
    }


    @Override
    protected void initToolBar() {
        ToolbarUtil mToolbarUtil = new ToolbarUtil(this);
        if(flag>=2){
            mToolbarUtil.setLightBackThemeV2("预览",R.color.white_ffffff);
        }
        else {
            mToolbarUtil.setLightBackThemeV2("支付委托书", R.color.white_ffffff);
        }
        mToolbarUtil.setLineBackgroundColor(R.color.transparent);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {

        try {
            int permission = ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // Permission requests are asynchronous, so initDoc below runs at once without
                // waiting for the user's answer.
                ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, REQUEST_EXTERNAL_STORAGE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        initDoc("http://" + url);
        button_save = findViewById(R.id.button_save);
        if (flag == 0||flag ==2) {
            button_save.setVisibility(View.VISIBLE);
            /**
             * 2 下载按钮
             */
            if(flag ==2){
                button_save.setText("下载");
            }
            button_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With flag 2 the address goes to any app that can view it; otherwise flag is
                    // 0 and the signing screen receives the stored payment bean.
                    if(flag ==2){
                        Uri uri = Uri.parse("http://" + url);
                        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                        startActivity(intent);
                    }
                    else {
                        SignaturePrincipalActivity.goTo(GeneratepayentrustbookActivity.this, payMessageBean);
                    }
                }
            });
        } else {
            button_save.setVisibility(View.GONE);
        }

    }

    /**
     * 根据地址后缀决定本地文件名（pdf或xlsx），本地已存在则直接取本地文件，否则先下载，然后展示。
     * @param url
     */
    private void initDoc(String url) {
        // The local name ends in .pdf unless the address ends in something other than pdf or PDF;
        // for example ".../book.xlsx" gives a .xlsx name. The base comes from
        // ImageUtils.getTempFileName(), so the cache branch below is taken only when that name
        // already exists in the folder.
        String fileName = ImageUtils.getTempFileName() + ".pdf";
        if (!url.endsWith("pdf") && !url.endsWith("PDF")) {
            fileName = ImageUtils.getTempFileName() + ".xlsx";
        }
        Log.d("print","---substring---"+fileName);
        File localFile = new File(download, fileName);
        if(localFile.exists()){
            Log.d("print", "本地存在");
            Log.d("print", "initDoc: " + download+ fileName);
            getWebViewUrl(localFile, fileName);
        }
        else{
            final String docName = fileName;
            // The request is tagged with this activity; FileCallback writes the response into the
            // cache folder under fileName and passes the saved file to onSuccess.
            OkGo.get(url)//
                    .tag(this)//
                    .execute(new FileCallback(download, fileName) {

                        @Override
                        public void onSuccess(File file, Call call, Response response) {
                            /**
                             * 文件打开
                             */
                            Log.d("print", "下载文件成功");
                            Log.d("print", "" + file.getName());
                            getWebViewUrl(file, docName);
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // A failed download is only logged; no adapter is set and the page
                            // list stays empty.
                            super.onError(call, response, e);
                            e.printStackTrace();
                        }

                        @Override
                        public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                            /**
                             * currentSize  当前值
                             * totalSize    总大小值
                             * progress     百分比
                             * networkSpeed 网速
                             */
                            Log.d("print", "总大小---" + totalSize + "---文件下载进度---" + progress);
                        }

                    });
        }

    }

    /**
     * 将文件转为bitmap 使用recyclerview展示
     * @param pdfFile
     * @param fileName
     */
    private void getWebViewUrl(File pdfFile, String fileName) {
        // Returns early with nothing shown if the file cannot be opened, or if PdfRenderer cannot
        // parse it, which is what happens to an .xlsx download.
        ParcelFileDescriptor fileDescriptor = null;
        if (url.endsWith("pdf") || url.endsWith("PDF")) {

        }

        try {
            fileDescriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (fileDescriptor == null) {
            return;
        }

        PdfRenderer pdf = null;
        try {
            pdf = new PdfRenderer(fileDescriptor);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 文件无法按pdf解析时不展示
        if (pdf == null) {
            try {
                // Only this failure path closes the descriptor directly; once a PdfRenderer is
                // built it owns the descriptor, and pdf.close() below closes it.
                fileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return;
        }

        // Display the page

        int count=pdf.getPageCount();//得到总页数
        Bitmap[] bitmaps = new Bitmap[count];
        for(int i=0;i<count;i++){
            PdfRenderer.Page page = pdf.openPage(i);
            // Each page is drawn into a fixed 1500x2050 ARGB_8888 bitmap of 1500*2050*4 =
            // 12,300,000 bytes. With no clip and no transform, the renderer scales the page to
            // fill the bitmap whatever the page's own proportions.
            Bitmap bitmap = Bitmap.createBitmap(1500, 2050, Bitmap.Config.ARGB_8888);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            bitmaps[i]=bitmap;
            // PdfRenderer allows only one open page at a time, so each page is closed before the
            // next openPage call.
            page.close();
        }
        pdf.close();

        xrecy_web = findViewById(R.id.xrecy_web);

        xrecy_web.setLayoutManager(new LinearLayoutManager(this));
        // The array holds one bitmap per page in page order; a file with zero pages gives an empty
        // list.
        PdfViewAdapter myAdapter = new PdfViewAdapter(bitmaps);
        xrecy_web.setAdapter(myAdapter);


    }

    /**
     * Shows the pre-rendered bitmaps one per row: position n shows page n, and the row count
     * equals the page count.
     */
    class PdfViewAdapter extends RecyclerView.Adapter<PdfViewHolder>{

        Bitmap[] bitmaps;

        public PdfViewAdapter(Bitmap[] bitmaps){
            this.bitmaps = bitmaps;
        }

        @Override
        public PdfViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_pdf_item,parent,false);
            return new PdfViewHolder(view);
        }

        @Override
        public void onBindViewHolder(PdfViewHolder holder, int position) {
            holder.imageView.setImageBitmap(bitmaps[position]);
        }

        @Override
        public int getItemCount() {
            return bitmaps.length;
        }




    }

    /**
     * Holds the ImageView of a layout_pdf_item row, looked up once when the holder is created so
     * that binding only swaps the bitmap.
     */
    class PdfViewHolder extends RecyclerView.ViewHolder{

        public ImageView imageView;

        public PdfViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_bitmap);
        }

    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_generatepayentrustbook;
    }

    @Override
    protected void initIntentData() {

    }
}
