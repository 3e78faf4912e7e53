// Stand-in for PictureSelector's LocalMedia: a picked file and the paths made from it.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private long id;
    private String path;
    private String realPath;
    /**
     * These paths and the isCut and compressed flags have no setters in this stub, so they stay
     * null or false, while PictureSelector fills them when cropping or compressing.
     */
    private String cutPath;
    private String compressPath;
    private String androidQToPath;
    private boolean isCut;
    private boolean compressed;
    private String mimeType;
    private int width;
    private int height;
    private long size;

    public long getId() { return id; }

    public void setId(long id) { this.id = id; }

    public String getPath() { return path; }

    public void setPath(String path) { this.path = path; }

    public String getRealPath() { return realPath; }

    public void setRealPath(String realPath) { this.realPath = realPath; }

    public String getCutPath() { return cutPath; }

    public String getCompressPath() { return compressPath; }

    public String getAndroidQToPath() { return androidQToPath; }

    public boolean isCut() { return isCut; }

    public boolean isCompressed() { return compressed; }

    public String getMimeType() { return mimeType; }

    public void setMimeType(String mimeType) { this.mimeType = mimeType; }

    public int getWidth() { return width; }

    public void setWidth(int width) { this.width = width; }

    public int getHeight() { return height; }

    public void setHeight(int height) { this.height = height; }

    public long getSize() { return size; }

    public void setSize(long size) { this.size = size; }
}
