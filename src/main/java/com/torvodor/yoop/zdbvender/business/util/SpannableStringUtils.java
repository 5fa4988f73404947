/*
 * Builds a two-color span over a string, showing its first five characters in one color and the
 * rest in another.
 */
package com.torvodor.yoop.zdbvender.business.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class SpannableStringUtils
{
    /**
     * The timeStr argument must not be null, since its length is read first.
     */
    public static SpannableString getStyleString(String timeStr)
    {
        SpannableString ss;

        // The first five characters get their own color, so shorter text is not styled
        if (timeStr.length()<5)
        {
            // Text under five characters returns empty, not the original, so nothing is shown.
            ss = new SpannableString("");
        }
        else
        {
            ss = new SpannableString(timeStr);
            ForegroundColorSpan colorSpan_start = new ForegroundColorSpan(Color.parseColor("#999999"));
            ForegroundColorSpan colorSpan_end = new ForegroundColorSpan(Color.parseColor("#ea1c1c"));

            ss.setSpan(colorSpan_start, 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // The second span covers from index 5 to the end; for "12:30 late" that is indices 5
            // through 9.
            ss.setSpan(colorSpan_end, 5, timeStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return ss;
    }
}
