/*
 * Groups photos under date headers for a timeline list. Each header is a PhotoModel subclass with
 * a label and a window from rangeFrom (inclusive) to rangeTo (exclusive), in epoch milliseconds.
 * groupPhotosByDate builds headers for today, yesterday, this month, each calendar month back to
 * January 2021, and everything before 2021. It puts each photo under the first header whose window
 * holds its date, drops empty headers, and flattens the rest into one list of headers, each
 * followed by its photos.
 */
package com.zendania.android.model;

import com.zendania.android.R;

import app.ui.NavigationActivity;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class PhotoHeaderModel extends PhotoModel
{
    /**
     * Type codes for the (type, header) constructor; an unknown code leaves both bounds at 0, an
     * empty window that matches no photo.
     */
    public static final int TODAY = 1;
    public static final int YESTERDAY = 2;
    public static final int THIS_WEEK = 3;
    public static final int PREV_WEEK = 4;
    public static final int THIS_MONTH = 5;
    public static final int PREV_MONTH = 6;
    public static final int EARLY_2_MONTHS = 7;
    public static final int EARLY_2021 = 8;

    /**
     * Photos gathered for this header during grouping; null until the first match and cleared
     * again after flattening.
     */
    private List<PhotoModel> items;

    private String header;

    private long rangeFrom;
    private long rangeTo;

    public static long startOfToday() {
        Calendar today = Calendar.getInstance();
        today.setTimeZone(TimeZone.getDefault());
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        return today.getTimeInMillis();
    }

    /**
     * Steps back one day before truncating, so month and year boundaries roll over: on 1 March the
     * result is the last day of February at midnight.
     */
    public static long startOfYesterday() {
        Calendar yesterday = Calendar.getInstance();
        yesterday.setTimeZone(TimeZone.getDefault());
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        yesterday.set(Calendar.HOUR_OF_DAY, 0);
        yesterday.set(Calendar.MINUTE, 0);
        yesterday.set(Calendar.SECOND, 0);
        return yesterday.getTimeInMillis();
    }

    public static long startOfThisMonth() {
        Calendar today = Calendar.getInstance();
        today.setTimeZone(TimeZone.getDefault());
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.DAY_OF_MONTH, 1);
        return today.getTimeInMillis();
    }

    /**
     * Steps back one month, then moves to day 1: from 31 March the month step lands on the last
     * day of February, and day 1 then gives 1 February.
     */
    public static long startOfPrevMonth() {
        Calendar today = Calendar.getInstance();
        today.setTimeZone(TimeZone.getDefault());
        today.add(Calendar.MONTH, -1);
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.DAY_OF_MONTH, 1);
        return today.getTimeInMillis();
    }

    public static long startOfThisWeek() {
        Calendar today = Calendar.getInstance();
        today.setTimeZone(TimeZone.getDefault());
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        // Moves to the locale's first day of the current week: with Monday first, a Thursday gives
        // that week's Monday at midnight.
        today.set(Calendar.DAY_OF_WEEK, today.getFirstDayOfWeek());
        return today.getTimeInMillis();
    }

    public PhotoHeaderModel(String header) {
        this.header = header;
    }

    public PhotoHeaderModel(int type, String header) {
        super();
        switch (type) {
            case TODAY:
                rangeFrom = startOfToday();
                Calendar endOfToday = Calendar.getInstance();
                endOfToday.setTimeZone(TimeZone.getDefault());
                endOfToday.set(Calendar.HOUR_OF_DAY, 23);
                endOfToday.set(Calendar.MINUTE, 59);
                endOfToday.set(Calendar.SECOND, 59);
                rangeTo = endOfToday.getTimeInMillis();
                break;
            case YESTERDAY:
                rangeFrom = startOfYesterday();
                rangeTo = startOfToday();
                break;
            // This week stops where yesterday begins, so the two windows do not overlap.
            case THIS_WEEK:
                rangeFrom = startOfThisWeek();
                rangeTo = startOfYesterday();
                break;
            case PREV_WEEK:
                // 1000 * 60 * 60 * 24 * 7 is 604,800,000 ms, one week, which fits an int before
                // widening to long; the window is the seven days before this week's start.
                rangeFrom = startOfThisWeek() - 1000 * 60 * 60 * 24 * 7;
                rangeTo = startOfThisWeek();
                break;
            case THIS_MONTH:
                rangeFrom = startOfThisMonth();
                rangeTo = startOfThisWeek() - 1000 * 60 * 60 * 24 * 7;
                break;
            case PREV_MONTH:
                rangeFrom = startOfPrevMonth();
                rangeTo = startOfThisMonth();
                break;
            case EARLY_2_MONTHS:
                rangeFrom = 0;
                rangeTo = startOfPrevMonth();
                break;
            case EARLY_2021:
                rangeFrom = 0;
                Calendar cutOffDate = Calendar.getInstance();
                cutOffDate.setTimeZone(TimeZone.getDefault());
                // Day 1 of January 2021, at midnight.
                cutOffDate.set(2021, 0,1, 0,0, 0);
                rangeTo = cutOffDate.getTimeInMillis();
                break;
        }
        this.header = header;
    }

    public static DateFormat format = DateFormat.getDateTimeInstance();

    public PhotoHeaderModel(long rangeFrom, long rangeTo, String header) {
        super();
        this.rangeFrom = rangeFrom;
        this.rangeTo = rangeTo;
        this.header = header;
    }

    public String getHeader() {
        return header;
    }

    /**
     * Takes the activity for header strings and a list of PhotoModel whose getDate() is in epoch
     * seconds; the list is changed in place.
     */
    public static ArrayList groupPhotosByDate(NavigationActivity activity, ArrayList photos) {
        ArrayList<PhotoHeaderModel> ranges = new ArrayList<>();

        ranges.add(new PhotoHeaderModel(TODAY, activity.getString(R.string.header_today)));
        ranges.add(new PhotoHeaderModel(YESTERDAY, activity.getString(R.string.header_yesterday)));
        ranges.add(new PhotoHeaderModel(startOfThisMonth(), startOfYesterday(), activity.getString(R.string.header_this_month)));

        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeZone(TimeZone.getDefault());
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);
        startCalendar.set(Calendar.DAY_OF_MONTH, 1);

        Calendar cutOffDate = Calendar.getInstance();
        cutOffDate.setTimeZone(TimeZone.getDefault());
        // Calendar normalises day 0 of January to 31 December 2020, so the loop below still emits
        // January 2021 and stops before December 2020.
        cutOffDate.set(2021, 0,0, 0,0, 0);
        long cutOffMillis = cutOffDate.getTimeInMillis();

        // Walks back one month per pass: starting in March 2021 it adds March, February and
        // January 2021, each labelled with the month name and year.
        while (startCalendar.getTimeInMillis() > cutOffMillis) {
            long rangeFrom = startCalendar.getTimeInMillis();
            startCalendar.set(Calendar.HOUR_OF_DAY, 23);
            startCalendar.set(Calendar.MINUTE, 59);
            startCalendar.set(Calendar.SECOND, 59);
            // Jumps to the month's last day at 23:59:59; the extra 1000 ms on the next line puts
            // the end on the next month's first midnight.
            startCalendar.set(Calendar.DAY_OF_MONTH, startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            long rangeTo = startCalendar.getTimeInMillis() + 1000;
            String header = String.format(Locale.getDefault(), "%s %s", startCalendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()), startCalendar.get(Calendar.YEAR));
            ranges.add(new PhotoHeaderModel(rangeFrom, rangeTo, header));
            startCalendar.add(Calendar.MONTH, -1);
            startCalendar.set(Calendar.HOUR_OF_DAY, 0);
            startCalendar.set(Calendar.MINUTE, 0);
            startCalendar.set(Calendar.SECOND, 0);
            startCalendar.set(Calendar.DAY_OF_MONTH, 1);
        }
        ranges.add(new PhotoHeaderModel(EARLY_2021, activity.getString(R.string.header_later)));

        // Reversing the list and then scanning each range from its end visits photos in their
        // original order, so every header keeps the incoming order.
        Collections.reverse(photos);
        for (int i=0; i< ranges.size(); i++) {
            PhotoHeaderModel range = ranges.get(i);
            for (int j = (photos.size() - 1); j >= 0; j--) {
                PhotoModel photo = (PhotoModel)photos.get(j);
                // Dates are in seconds, so the millisecond bounds are divided by 1000: a window of
                // 1,000,000 to 5,000,000 ms takes dates 1,000 to 4,999.
                if (photo.getDate() >= range.rangeFrom / 1000 && photo.getDate() < range.rangeTo / 1000) {
                    if (range.items == null)
                        range.items = new ArrayList<>();
                    range.items.add(photo);
                    // A matched photo leaves the list, so later ranges cannot claim it; where
                    // windows overlap, such as this month and the current month's header, the
                    // earlier range wins.
                    photos.remove(photo);
                }
            }
        }
        // Scans backwards so removing an index does not shift the ones still to check.
        for (int i=ranges.size()-1; i>=0; i--) {
            if (ranges.get(i).items == null || ranges.get(i).items.isEmpty()) {
                ranges.remove(i);
            }
        }
        ArrayList filtered = new ArrayList();
        for (int i=0; i<ranges.size(); i++) {
            filtered.add(ranges.get(i));
            filtered.addAll(ranges.get(i).items);
            ranges.get(i).items = null;
        }
        // Photos that no window matched stay, reversed, in the caller's list and are left out of
        // the result.
        return filtered;
    }

}
