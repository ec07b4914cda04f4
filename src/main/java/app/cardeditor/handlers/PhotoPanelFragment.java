/*
 * Shows the photo panel of the card editor: a hint text with an inline icon, and an underlined
 * gallery label that posts a GetImageEvent through PhotoGalleryClickListener. The view is inflated
 * under the photo editor theme.
 */
package app.cardeditor.handlers;

import android.graphics.Canvas;
import android.graphics.Paint;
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
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;

import app.text.IconSpan;

import com.zendania.android.R;

public class PhotoPanelFragment extends Fragment {

    public PhotoPanelFragment() {
        super();
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Cloning the inflater with a themed context makes the inflated views resolve attributes
        // from Theme_PhotoEditor instead of the host's theme.
        final ContextThemeWrapper themedContext = new ContextThemeWrapper(requireContext(), R.style.Theme_PhotoEditor);
        final LayoutInflater layoutInflater = inflater.cloneInContext(themedContext);
        return layoutInflater.inflate(R.layout.fragment_card_editor_image_panel, container, false);
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final TextView textView = view.findViewById(R.id.textView);
        final TextView labelGallery = view.findViewById(R.id.labelGallery);
        final SpannableString str = SpannableString.valueOf(getText(R.string.card_editor_photo_hint));
        // The hint must contain {icon}, and the span covers its six characters. A missing
        // placeholder gives -1, which setSpan rejects.
        final int lastIdx = str.toString().indexOf("{icon}");
        str.setSpan(new IconSpan(requireContext()) {
            // The icon padding is 4sp converted to pixels and rounded; for example, 4sp at a scale
            // of 2.0 gives 8.5, which is cast to 8 px.
            private final int iconInset = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 4, getResources().getDisplayMetrics()) + 0.5f);

            @Override
            public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
                // Drawing is shifted right by one inset. With the two insets added in getSize,
                // this leaves equal padding on both sides of the icon in its widened slot.
                super.draw(canvas, text, start, end, x + iconInset, top, y, bottom, paint);
            }
            @Override
            public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
                return super.getSize(paint, text, start, end, fontMetricsInt) + iconInset * 2;// left + right padding
            }
        }, lastIdx, lastIdx + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(str);
        final SpannableString content = SpannableString.valueOf(labelGallery.getText());
        // The whole label text is underlined so it reads as a link.
        content.setSpan(new UnderlineSpan(), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        labelGallery.setText(content);
        labelGallery.setOnClickListener(new PhotoGalleryClickListener());
    }
}
