/*
 * A view animation changes only how the view is drawn, so its layout bounds and touch area are
 * full size from the very start.
 */
package com.meldemex.shaonao.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Small view helpers.
 */
public class UIUtils {

    /**
     * Scales the view in from nothing to full size around its centre over 300 ms.
     */
    public static void startScaleInAnim(Context context, View view) {
        // Both axes scale from 0 to 1, and the pivots at 0.5 are measured relative to the view's
        // own size.
        ScaleAnimation anim = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(300);
        view.startAnimation(anim);
    }
}
