/*
 * Plain holder of a file path, a flag and two integer volumes.
 */
package com.sytania.ygf.shop.util.video;

/**
 * 混合音频设置所需的所有参数信息
 * 1. 音频的音量大小
 * 2. 是否进行音频处理
 * 3. 音频文件的路径地址
 */
public class AudioSettingInfo {

    public String filePath;
    public boolean isSet;
    public int volFirst;
    public int volSecond;

}
