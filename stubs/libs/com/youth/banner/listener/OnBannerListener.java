// Stands in for youth Banner's com.youth.banner.listener.OnBannerListener (not served).
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
