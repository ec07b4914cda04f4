package text.span;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import java.util.ArrayList;

public final class LinkText extends SpannableString {
	public ArrayList<Range> ranges;
	public ArrayMap<Range, Object> data;
	public Context context;
	public int radius;
	public int textColor;
	/** The colour of the linked ranges. */
	public int color;

	public LinkText(Context context, CharSequence text) {
		super(text);

		ranges = new ArrayList<>();
		data = new ArrayMap<>();
		this.context = context;
	}

	/**
	 * search the first occurrence, match it against the text content and store the matching range in the
	 * collection.
	 *
	 * @param match the part of text to mark as clickable.
	 */
	public final void markRange(String match) {
		// Only the latest match is kept; any earlier ranges are discarded.
		ranges.clear();

		int from = this.toString().indexOf(match);
		int to = from + match.length();
		Range range = new Range(from, to);

		ranges.add(range);
	}

	/**
	 * Adds one clickable span per stored range, passing the data stored for that range or null,
	 * then installs the touch movement method.
	 */
	public final void applyClicks(TextView view, ClickListener listener) {
		for (Range range : ranges) {
			CallbackClickableSpan link = new CallbackClickableSpan(
				this.subSequence(range.from, range.to),
				data.getOrDefault(range, null),
				range,
				listener);

			this.setSpan(link, range.from, range.to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		// transparent highlight
		view.setHighlightColor(0);

		// textColor becomes the text color of the press highlight.
		view.setMovementMethod(new TouchLinkMovement(textColor));
	}

	/**
	 * Underlines must be added separately because CallbackClickableSpan draws none.
	 */
	public final void underlineAll() {
		for (Range range : ranges) {
			setSpan(new UnderlineSpan(), range.from, range.to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}

}
