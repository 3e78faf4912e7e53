// Stand-in for com.youth.banner.listener.OnBannerListener: told which banner image was clicked.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
