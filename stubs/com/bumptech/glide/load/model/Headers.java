// Stand-in for Glide's Headers: request headers sent with a GlideUrl.
package com.bumptech.glide.load.model;

import java.util.Map;

public interface Headers {
    Map<String, String> getHeaders();
}
