// Stand-in for Glide's DiskCacheStrategy: whether fetched source bytes are kept on disk.
package com.bumptech.glide.load.engine;

public enum DiskCacheStrategy {
    ALL, NONE, DATA, RESOURCE, AUTOMATIC;

    public boolean cachesData() {
        return this != NONE && this != RESOURCE;
    }
}
