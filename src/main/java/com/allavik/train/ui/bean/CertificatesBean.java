package com.allavik.train.ui.bean;

/** A certificate the user holds (GET /users/certificates). */
public class CertificatesBean {
    private String title;
    private TemplateBean template;

    public String getTitle() { return title; }

    public TemplateBean getTemplate() { return template; }

    /** A certificate's template: its picture and layout config. */
    public static class TemplateBean {
        private String thumbnail;
        private Object config;

        public String getThumbnail() { return thumbnail; }

        public Object getConfig() { return config; }
    }
}
