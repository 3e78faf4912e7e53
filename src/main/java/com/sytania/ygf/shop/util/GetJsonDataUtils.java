/*
 * Reads a text file from the application's assets into one string, line by line, and returns
 * whatever was read.
 */
package com.sytania.ygf.shop.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.sytania.ygf.shop.YGFShopMVPApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * <p/>类说明   解析json文件为String
 */
public class GetJsonDataUtils {


    public static String  getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        // The asset manager comes from the application singleton, which must already be set when
        // this is called.
        AssetManager assetManager = YGFShopMVPApplication.myApplication.getAssets();
        BufferedReader bf = null;
        try {
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                // Line breaks are dropped, so a file with the lines "{" and "}" comes back as
                // "{}".
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // On a missing file or a read error, the exception is only printed and the text read
            // so far, possibly empty, is returned.
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }


}
