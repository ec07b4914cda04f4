/*
 * Small conversion helpers. They turn comma-separated text into number lists and back, convert
 * epoch seconds to a Date, and parse a Uri with Uri.EMPTY as the fallback.
 */
package com.zendania.android.util.text;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FormatUtils {

    public static List<Integer> parseCsvAsInt(String csv) {
        List<Integer> list = new ArrayList<>();
        if (!TextUtils.isEmpty(csv)) {
            String[] instArray = TextUtils.split(csv, ",");
            // Entries that fail to parse are skipped, so "1,x,3" gives [1, 3]. Spaces are not
            // trimmed, so "1, 2" yields only [1].
            for (String s : instArray) {
                try {
                    list.add(Integer.parseInt(s));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

    public static List<Long> parseCsvAsLong(String csv) {
        List<Long> list = new ArrayList<>();
        if (!TextUtils.isEmpty(csv)) {
            String[] instArray = TextUtils.split(csv, ",");
            for (String s : instArray) {
                try {
                    list.add(Long.parseLong(s));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

    /**
     * Reverse of the parsers above: [1, 2, 3] becomes "1,2,3".
     */
    public static <T extends Number> String csvFromNumberList(List<T> list) {
        return TextUtils.join(",", list);
    }

    public static Date dateFromSeconds(long seconds) {
        long ms = TimeUnit.SECONDS.toMillis(seconds);
        return new Date(ms);
    }

    /**
     * Null input or a parse exception both give Uri.EMPTY rather than null.
     */
    public static Uri safeParseUri(String uri) {
        if(uri == null)
            return Uri.EMPTY;
        try {
            return Uri.parse(uri);
        } catch (Exception e) {
            e.printStackTrace();
            return Uri.EMPTY;
        }
    }
}
