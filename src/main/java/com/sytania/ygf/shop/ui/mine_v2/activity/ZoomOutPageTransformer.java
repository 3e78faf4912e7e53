/*
 * Scales ViewPager pages by their offset from the centre: the current page is shown at full size,
 * and neighbours shrink toward 0.8 and shift 2 × scale px toward it.
 */
package com.sytania.ygf.shop.ui.mine_v2.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

    private static final float MAX_SCALE = 1.0f;
    private static final float MIN_SCALE = 0.8f;

    @Override
    public void transformPage(View page, float position) {
        if (position <= 1) {
            // 根据偏移量在MIN_SCALE与MAX_SCALE之间缩放
            float scaleFactor = MIN_SCALE + Math.max(0f, 1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
            page.setScaleX(scaleFactor);
            if (position>0){
                page.setTranslationX(-scaleFactor*2);
            }else if (position<0){
                page.setTranslationX(scaleFactor*2);
            }
            page.setScaleY(scaleFactor);
        }else {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        }
    }

}
