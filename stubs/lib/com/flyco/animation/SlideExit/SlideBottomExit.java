// Stand-in for FlycoAnimation's SlideBottomExit: the view slides down out of sight while fading.
package com.flyco.animation.SlideExit;

import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class SlideBottomExit extends BaseAnimatorSet {

    @Override
    public void setAnimation(View view) {
        float distance = view.getResources().getDisplayMetrics().heightPixels;
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "translationY", 0, distance),
                ObjectAnimator.ofFloat(view, "alpha", 1f, 0f));
    }
}
