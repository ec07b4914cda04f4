/*
 * Sets up the image panel. The hint text gets an inline icon drawn in place of an {icon}
 * placeholder, and the gallery label is underlined. Tapping that label requests an image by
 * posting a sticky GetImageEvent on the default EventBus. All of this work happens once, when the
 * view is created.
 */
package com.zendania.android.cardeditor.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;

import com.zendania.android.R;
import com.zendania.android.cardeditor.GetImageEvent;
import android.text.style.DynamicDrawableSpan;

import org.greenrobot.eventbus.EventBus;

public class ImagePanelFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_card_editor_image_panel, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView textHint = view.findViewById(R.id.textView);
        TextView labelGallery = view.findViewById(R.id.labelGallery);

        SpannableString s = SpannableString.valueOf(getText(R.string.card_editor_photo_hint));
        // The hint string must contain the six-character placeholder {icon}. The span covers
        // exactly those characters, from iconStart to iconStart + 6, so they are drawn as the
        // drawable instead of as text.
        int iconStart = s.toString().indexOf("{icon}");
        s.setSpan(new DynamicDrawableSpan() {
            // This is the gap on each side of the icon: 4sp in pixels, with 0.5 added so the int
            // cast rounds. At a scaled density of 2.0 that is 8 + 0.5, which casts to 8 px.
            final int padding = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 4, getResources().getDisplayMetrics()) + 0.5f);

            @Override
            public Drawable getDrawable() {
                Drawable d =  AppCompatResources.getDrawable(requireContext(), R.drawable.ic_resize_in_text);
                // Bounds must be set because DynamicDrawableSpan measures and places the drawable
                // from them.
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                return d;
            }

            @Override
            public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
                int size = super.getSize(paint, text, start, end, fm);
                // Widens the span by both gaps; an icon 24 px wide with 8 px padding takes 40 px.
                return size + padding * 2;
            }

            @Override
            public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
                // Shifting by one padding before drawing leaves equal gaps left and right within
                // the width returned by getSize.
                x += padding;
                super.draw(canvas, text, start, end, x, top, y, bottom, paint);
            }
        }, iconStart, iconStart + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textHint.setText(s);

        SpannableString content = SpannableString.valueOf(labelGallery.getText());
        content.setSpan(new UnderlineSpan(), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        labelGallery.setText(content);

        labelGallery.setOnClickListener((l) -> {
            GetImageEvent getImageEvent = EventBus.getDefault().getStickyEvent(GetImageEvent.class);
            // While a GetImageEvent is still sticky, further taps post nothing, so repeated taps
            // do not stack duplicate requests.
            if(getImageEvent == null) {
                EventBus.getDefault().postSticky(new GetImageEvent());
            }
        });
    }
}
