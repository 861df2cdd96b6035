// Stand-in for youth Banner's OnBannerListener: told which banner item was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
