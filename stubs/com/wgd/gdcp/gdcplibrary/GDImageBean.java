// Stand-in for the gdcp image compressor's GDImageBean: the job's config.
package com.wgd.gdcp.gdcplibrary;

public class GDImageBean {
    private GDConfig mGDConfig;

    public GDConfig getmGDConfig() {
        return mGDConfig;
    }

    public void setmGDConfig(GDConfig mGDConfig) {
        this.mGDConfig = mGDConfig;
    }
}
