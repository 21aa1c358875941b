// Stand-in for youth Banner 1.4 (not served): called with the position of a clicked page.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
