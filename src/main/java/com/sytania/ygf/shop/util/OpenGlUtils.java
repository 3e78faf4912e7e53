/*
 * Loads a text file from the app's assets through the application object, returning null if
 * opening or reading fails for any reason.
 */
package com.sytania.ygf.shop.util;

import android.content.res.Resources;

import com.sytania.ygf.shop.YGFShopMVPApplication;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class OpenGlUtils {
    public static String readAsset(String path) {
        Resources resources = YGFShopMVPApplication.myApplication.getResources();
        StringBuilder builder = new StringBuilder();
        try (InputStream is = resources.getAssets().open(path)) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int c = 0;
            byte[] buff = new byte[1024];
            while (-1 != (c = is.read(buff))) {
                bos.write(buff, 0, c);

            }
            // ByteArrayOutputStream.toString decodes the bytes with the platform default charset.
            builder.append(bos.toString());
        } catch (Exception e) {
            return null;
        }

        String code = builder.toString();
        // Windows line endings become \n, e.g. "a\r\nb" gives "a\nb"; a lone \r is kept.
        code = code.replaceAll("\\r\\n", "\n");
        return code;
    }
}
