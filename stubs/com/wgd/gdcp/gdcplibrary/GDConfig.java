// Stand-in for the gdcp image compressor's GDConfig: source path, save path and whether the size may change.
package com.wgd.gdcp.gdcplibrary;

public class GDConfig {
    private String mPath;
    private String savePath;
    private boolean changeWH = true;

    public GDConfig setmPath(String mPath) {
        this.mPath = mPath;
        return this;
    }

    public GDConfig setSavePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public GDConfig setChangeWH(boolean changeWH) {
        this.changeWH = changeWH;
        return this;
    }

    public String getmPath() {
        return mPath;
    }

    public String getSavePath() {
        return savePath;
    }

    public boolean isChangeWH() {
        return changeWH;
    }
}
