// Stand-in for com.zhouyou.recyclerview.adapter.AnimationType: item entrance animation kinds (kept, not animated).
package com.zhouyou.recyclerview.adapter;

public enum AnimationType {
    SLIDE_FROM_BOTTOM
}
