/*
 * Builds SpannableStrings with bold, underline, click, color and absolute-size styling applied to
 * one range. Callers choose the range by appending text, by marking it between two '*' characters,
 * or by covering the whole string. Every public method delegates to one of two private span
 * overloads. These catch and log any exception from setSpan, so a bad range leaves the text
 * unstyled instead of throwing.
 */
package com.zendania.android.util.text;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import com.zendania.android.util.base.L;

// Note: Make sure when ever you use Textview, you should also set setMovementMethod
public class TextSpan {

    /**
     * The marker that spanWithChar looks for; every occurrence is stripped from the output, not
     * only the first two.
     */
    public static final char spanChar = '*';

    /**
     * Appends spanMessage to firstMessage and spans only the appended part.
     * */
    public static Spannable span(String firstMessage, String spanMessage, int color, boolean bold, boolean underline, ClickableSpan onClickListener) {
        SpannableString strSpan = new SpannableString(firstMessage + spanMessage);
        // The styled range starts where spanMessage begins, e.g. "Tap " + "here" styles indices 4
        // to 8.
        int position = firstMessage.length();
        span(strSpan, position, position + spanMessage.length(), color, bold, underline, onClickListener);
        return strSpan;
    }

    /**
     * Spans the text between the first two spanChar markers and removes all markers
     * */
    public static Spannable spanWithChar(String text, int color, boolean isBold, boolean isUnderlined, ClickableSpan onClickListener) {

        // end is the second marker's index in the marked text, and removing the first marker
        // shifts it back by one. E.g. "a *bc* d" gives start 2 and end 5, and the output "a bc d"
        // is styled from 2 to 4, which is "bc".
        int start = text.indexOf(spanChar);
        int end = text.indexOf(spanChar, start + 1);

        String newStr = text.replace(String.valueOf(spanChar), "");
        SpannableString strSpan = new SpannableString(newStr);

        /**
         * - 1 because we've removed our spanChar Placeholder
         * */
        span(strSpan, Math.max(start, 0), end - 1, color, isBold, isUnderlined, onClickListener);

        return strSpan;
    }

    public static Spannable spanAll(String text, int color, boolean isBold, boolean isUnderlined, ClickableSpan onClickListener) {
        int length = text.length();
        SpannableString strSpan = new SpannableString(text);

        span(strSpan, 0, length, color, isBold, isUnderlined, onClickListener);
        return strSpan;
    }

    /**
     * Passes a null color and no click span, so only bold and underline can be added.
     */
    public static Spannable spanAll(String text, boolean isBold, boolean isUnderlined) {
        int length = text.length();
        SpannableString strSpan = new SpannableString(text);

        span(strSpan, 0, length, null, isBold, isUnderlined, null);
        return strSpan;
    }

    /**
     * Each requested style is a separate span over the same range; SPAN_EXCLUSIVE_EXCLUSIVE stops
     * text inserted at either edge from taking the style.
     */
    private static void span(Spannable strSpan, int start, int end, Integer color, boolean isBold, boolean isUnderlined, ClickableSpan onClickListener) {
        try {
            if (isBold) {
                strSpan.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (isUnderlined) {
                strSpan.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (onClickListener != null) {
                strSpan.setSpan(onClickListener, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (color != null) {
                strSpan.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            L.d(e.getMessage());
        }
    }

    /**
     * @param text The text to find span
     * @param color Color to apply
     * @param isBold Should apply BOLD to given span ?
     * @param size Size of span in DP
     * */
    public static Spannable spanWithChar(String text, int color, boolean isBold, int size) {

        // Same marker handling as the other spanWithChar, but color is always applied and size
        // adds an AbsoluteSizeSpan.
        int start = text.indexOf(spanChar);
        int end = text.indexOf(spanChar, start + 1);

        String newStr = text.replace(String.valueOf(spanChar), "");
        SpannableString strSpan = new SpannableString(newStr);

        /**
         * - 1 because we've removed our spanChar Placeholder
         * */
        span(strSpan, Math.max(start, 0), end - 1, color, isBold, size);

        return strSpan;
    }

    private static void span(Spannable strSpan, int start, int end, int color, boolean isBold, int size) {
        try {
            if (isBold) {
                strSpan.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            strSpan.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The true flag makes size be read as density-independent pixels rather than raw
            // pixels.
            strSpan.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            L.d(e.getMessage());
        }
    }
}
