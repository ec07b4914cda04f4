package com.zendania.android.ui.view;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.core.content.ContextCompat;

import com.zendania.android.R;
import com.zendania.android.model.PhotoModel;
import com.zendania.android.model.PostModel;
import com.zendania.android.model.stories.StoryModel;

import text.span.LinkText;
import text.span.Range;

import java.util.ArrayList;
import java.util.Calendar;

import listeners.CopyrightClickListener;

public class InformationView extends FrameLayout {

    public static final int ZERO_VALUE = 0;

    @BindView(R.id.informationLayout)
    public View informationLayout;
    @BindView(R.id.informationAge)
    public TextView informationAge;
    @BindView(R.id.informationRelease)
    public TextView informationRelease;
    @BindView(R.id.informationCountryTitle)
    public TextView informationCountryTitle;
    @BindView(R.id.informationCountry)
    public TextView informationCountry;
    @BindView(R.id.informationCopyright)
    public TextView informationCopyright;
    @BindView(R.id.informationSpecification)
    public TextView informationSpecification;
    @BindView(R.id.bottomSpace)
    public View bottomSpace;

    public InformationView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.view_information, this);
        ButterKnife.bind(this, this);
    }
    /**
     * The null check lets this run while the fields are unbound. GONE removes the spacer from
     * layout rather than only hiding it.
     */
    public final void setBottomSpaceVisible(boolean bottomSpaceVisible) {
        if (bottomSpace != null)
            bottomSpace.setVisibility(bottomSpaceVisible ? VISIBLE : GONE);
    }
    public final void updateCopyright() {
        CharSequence text = getResources().getText(R.string.copyright_text);
        LinkText linkText = new LinkText(getContext(), text);
        String textButton = getResources().getString(R.string.copyright_text_button);

        linkText.ranges.clear();

        String fullText = linkText.toString();

        ArrayList<Integer> starts = new ArrayList<>();

        // Searching again from i + 1 finds overlapping matches as well. For example, button "ab"
        // in "ab ab" yields starts 0 and 3.
        for (int i = fullText.indexOf(textButton); i >= 0; i = fullText.indexOf(textButton, i + 1)) {
            starts.add(i);
        }

        for (int start: starts) {
            Range newRange = new Range(start, start + textButton.length());
            linkText.ranges.add(newRange);
        };



        linkText.underlineAll();
        // color must be assigned before the span loop, which reads it for every range.
        linkText.color = ContextCompat.getColor(linkText.context, R.color.colorDark);

        for (Range range : linkText.ranges)
            linkText.setSpan(new ForegroundColorSpan(linkText.color), range.from, range.to,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // setText comes last, so the view receives the text only after colors, spans and clicks
        // are all applied.
        linkText.textColor = ContextCompat.getColor(linkText.context, R.color.colorDark20);
        linkText.applyClicks(informationCopyright, new CopyrightClickListener(this));

        informationCopyright.setText(linkText);
    }
    /**
     * A null or blank country falls back to the country_ukraine string resource; any other value
     * is trimmed. Both country views are made visible, undoing the post overload's hiding.
     */
    public final void setCountry(String country) {
        if (country == null || country.trim().isEmpty())
            country = getResources().getString(R.string.country_ukraine);
        else country = country.trim();
        informationCountry.setText(country);
        informationCountryTitle.setVisibility(VISIBLE);
        informationCountry.setVisibility(VISIBLE);
    }
    /**
     * date is taken as seconds since the epoch and scaled to milliseconds. The year is read in the
     * device's default time zone, and any exception falls back to the current year.
     */
    public final void setReleaseYear(long date) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(date * 1000);
            int year = calendar.get(Calendar.YEAR);

            informationRelease.setText(String.valueOf(year));
        }
        catch (Exception e) {
            informationRelease.setText(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
        }
    }
    public void setData(PhotoModel photo) {
        if (photo == null) return;

        // Censored models get the age_from_18 label; all others get age_from_16.
        informationAge.setText(photo.isCensored() ? R.string.age_from_18 : R.string.age_from_16);

        setReleaseYear(photo.getDate());

        setCountry(photo.getCountry());
        updateCopyright();

        String spec = photo.getSpecifications();
        // A null specification clears the row instead of leaving the previous model's text.
        informationSpecification.setText(spec == null ? "" : spec);
    }
    public void setData(PostModel post) {
        if (post == null) return;

        informationAge.setText(post.isCensored() ? R.string.age_from_18 : R.string.age_from_16);

        setReleaseYear(post.getDate());

        updateCopyright();

        String spec = post.getSpecifications();
        informationSpecification.setText(spec == null ? "" : spec);

        // Posts have no country, so the row is hidden. setCountry shows it again when a reused
        // view later receives photo or story data.
        informationCountryTitle.setVisibility(GONE);
        informationCountry.setVisibility(GONE);
    }
    public void setData(StoryModel story) {
        if (story == null) return;

        informationAge.setText(story.isCensored() ? R.string.age_from_18 : R.string.age_from_16);

        setReleaseYear(story.getDate());

        setCountry(story.getCountry());
        updateCopyright();

        String spec = story.getSpecifications();
        informationSpecification.setText(spec == null ? "" : spec);
    }
}
