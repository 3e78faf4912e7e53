/*
 * Wrapper holding the certificate images value as one string.
 */
package com.sytania.ygf.shop.bean;

public class CertBean {

    private String certImages;

    public String getCertImages() {
        return certImages;
    }

    public void setCertImages(String certImages) {
        this.certImages = certImages;
    }
}
