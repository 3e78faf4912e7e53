/*
 * Fetches a page address on a background thread and hands it to WebViewActivity. doInBackground
 * issues a GET with the shared headers. It keeps an HTML body as it is, or parses a JSON envelope
 * and extracts data.url. onPostExecute then passes the result to setWebData on the main thread.
 * Every failure, including an empty body, a non-zero code or an exception, ends in an empty
 * string.
 */
package com.sytania.ygf.shop.ui.mine.presenter;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.ui.mine.activity.WebViewActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * httpget
 */
public class WebViewAsyncHttpRequest extends AsyncTask<Uri.Builder, Void, String> {
    private WebViewActivity mActivity;
    private String code;
    private String msg;
    /**
     * Picks the empty-body message: 0 keeps the first text, and any other value uses the second.
     */
    private int type;

    public WebViewAsyncHttpRequest(WebViewActivity mActivity, int type) {
        this.mActivity = mActivity;
        this.type = type;
    }

    @Override
    protected String doInBackground(Uri.Builder... builders) {
        // Stays empty unless the try block finishes, so any exception, such as a
        // NullPointerException from a missing data key, returns an empty string.
        String resultStr = "";
        Uri.Builder builder = builders[0];
        try {
            // Only the Uri's path is used to build the URL, so the builder's path must hold the
            // whole address, protocol included.
            URL finalUrl = new URL(builder.build().getPath());
            Log.e("resultStr", "resultStr url = " + finalUrl.toString());
            String response = httpGet(finalUrl.toString(), "UTF-8", Const.header());

            if (response.startsWith("<html")) {  //如果是htmlluj,就直接加载

            } else if (response.length() == 0) {
                code = "1";
                msg = "结果为空";
                if (type != 0) {
                    msg = "商户不存在";
                }
            } else {
                // Gson with a raw HashMap turns nested objects into maps and every number into
                // Double, so codes need replace(".0", "") before comparing; for example, 401.0
                // becomes 401.
                HashMap map = new Gson().fromJson(response, new HashMap<>().getClass());
                // A one-key object is taken as success, and it must be data holding url.
                if (map.size() == 1) { //正常情况, 直接返回
                    response = (String) ((Map) map.get("data")).get("url");
                } else if (map.get("code").toString().replace(".0", "").isEmpty() || map.get("code").toString().replace(".0", "").equals("0")) {
                    response = (String) ((Map) map.get("data")).get("url");
                } else {
                    // On an error code, response is cleared, so an empty string is returned.
                    code = map.get("code").toString().replace(".0", "");//防止后台发送的码是0.0
                    msg = map.get("message").toString();
                    response = "";
                }
            }
            resultStr = response;
            Log.e("resultStr", "resultStr = " + resultStr);
        } catch (Exception exp) {
            Log.e("resultStr", "resultStr Exception = " + exp.toString());
            exp.printStackTrace();
        }
        return resultStr;
    }

    @Override
    protected void onPostExecute(String url) {
        // Runs on the main thread; an empty string is passed on too, so the activity receives it
        // for every failure.
        mActivity.setWebData(url);
    }

    public String httpGet(String urlStr, String encoding, Map<String, String> headers) throws IOException {
        HttpURLConnection conn = null;
        InputStream is = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        StringBuffer sb = new StringBuffer("");
        try {
            URL url = new URL(urlStr);
            conn = (HttpURLConnection) url.openConnection();
            // A timeout of 0 means waiting indefinitely for both connecting and reading.
            conn.setConnectTimeout(0);
            conn.setReadTimeout(0);
            conn.setRequestMethod("GET");
            conn.setUseCaches(false);
            conn.setDoOutput(false);
            conn.setDoInput(true);
            if (headers != null) {
                for (String key : headers.keySet()) {
                    conn.setRequestProperty(key, headers.get(key));
                }
            }

            conn.connect();

            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = conn.getInputStream();
                isr = new InputStreamReader(is, encoding);
                br = new BufferedReader(isr);
                String line = "";
                // readLine drops line breaks, so the body comes back as one joined line.
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                return sb.toString();
            } else {
                // Any non-200 status yields an empty body, which doInBackground treats as an empty
                // result.
                return "";
            }
        } finally {
            // Readers are closed innermost first, and close errors are ignored; this finally block
            // also runs after the returns above.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                }
            }
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

}
