// Stand-in for the gdcp image compressor's listener.
package com.wgd.gdcp.gdcplibrary;

public interface GDCompressImageListenerA {
    void OnSuccess(GDImageBean mGDImageBean);

    void OnError(GDImageBean mGDImageBean);
}
