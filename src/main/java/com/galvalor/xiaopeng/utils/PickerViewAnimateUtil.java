package com.galvalor.xiaopeng.utils;

import android.view.Gravity;

import com.galvalor.xiaopeng.R;

public class PickerViewAnimateUtil {

    private static final int INVALID = -1;

    /**
     * Get the animation resource for the given dialogView position
     *
     * @param position     the dialogView position
     * @param isInAnimation determine it's enter or exit animation
     * @return the animation resource id, or INVALID if the position has none
     */
    public static int getAnimationResource(int position, boolean isInAnimation) {
        // Only Gravity.BOTTOM has slide animations. Every other position gets INVALID (-1), which
        // callers must check before using it as a resource id.
        int animID = INVALID;
        switch (position) {
            case Gravity.BOTTOM:
                animID = isInAnimation ?    R.anim.slide_in_bottom : R.anim.slide_out_bottom;
                break;
            default:
                animID = INVALID;
        }
        return animID;
    }

}
