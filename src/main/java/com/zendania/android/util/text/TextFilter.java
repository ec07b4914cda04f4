package com.zendania.android.util.text;

import android.text.InputFilter;
import android.text.Spanned;

public class TextFilter {

    /**
     * Rejects a line break or space typed when the text already ends with the same character.
     *
     * editText.setFilters(new InputFilter[]{new SingleSpaceInputFilter()});
     * */
    public static class SingleSpaceInputFilter implements InputFilter {
        /**
         * Returning "" drops the typed text and returning null accepts it unchanged. Only the
         * first inserted character and the current last character are compared, not the cursor
         * position.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            if (start < end && dest.length() > 0 && dest.charAt(dest.length()-1) == '\n'
                    && source.charAt(start) == '\n'){
                return "";
            }

            if (start < end && dest.length() > 0 && dest.charAt(dest.length()-1) == ' '
                    && source.charAt(start) == ' ') {
                return "";
            }

            return null;
        }
    }
}
