/*
 * Loads native-lib when the class is first used and exposes its native audio-mixing and string
 * methods.
 */
package com.sytania.ygf.shop.util.video;

/**
 * 音频混合处理, 调用native-lib中的本地方法
 */
public class AudioJniUtils {
    static {
        System.loadLibrary("native-lib");
    }

    /**
     * 混音音频数据方法
     */
    public static native byte[] audioMix(
            byte[] audio1Array, byte[] audio2Array, byte[] outAudioArray,
            float volFirst, float volSecond
    );

    public static native String putString(String text);
}
