// Stand-in for com.zhouyou.recyclerview.refresh.BaseRefreshHeader: a refresh header told when a refresh ends.
package com.zhouyou.recyclerview.refresh;

public interface BaseRefreshHeader {
    void refreshComplete();
}
