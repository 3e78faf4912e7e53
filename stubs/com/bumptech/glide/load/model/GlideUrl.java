// Stand-in for Glide's GlideUrl: an http(s) address with the headers to fetch it with.
package com.bumptech.glide.load.model;

public class GlideUrl {
    private final String url;
    private final Headers headers;

    public GlideUrl(String url, Headers headers) {
        this.url = url;
        this.headers = headers;
    }

    public String toStringUrl() {
        return url;
    }

    public java.util.Map<String, String> getHeaders() {
        return headers.getHeaders();
    }

    @Override
    public String toString() {
        return url;
    }
}
