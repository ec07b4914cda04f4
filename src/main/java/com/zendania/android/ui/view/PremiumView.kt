/*
 * A premium label view that starts hidden and is shown only for pro stories through
 * setCustomStory. Tapping its title builds a fading tooltip whose text depends on the user's pro
 * status, placed above or below the view according to bottomPlacement. If a listener is set, it is
 * cast to PremiumViewListener to reach the hosting activity's analytics and log a click event. Any
 * exception raised while building, showing or logging is caught and ignored.
 */
package com.zendania.android.ui.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.callbacks2.PremiumViewListener
import com.zendania.android.R
import com.zendania.android.ui.UserActivity
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import app.prefs.AppPrefs
import com.zendania.android.model.stories.StoryModel
import kotlin.math.roundToInt

open class PremiumView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs), View.OnClickListener {

    @JvmField
    var titleView: TextView

    /**
     * Listener notified when the label is clicked.
     */
    @JvmField
    var labelClickListener: LabelClickListener? = null

    /**
     * Placement of tooltip popup.
     * When true the popup arrow sits at its bottom, otherwise at its top.
     */
    @JvmField
    var bottomPlacement = true

    init {
        // The view stays invisible until setCustomStory receives a pro story.
        visibility = View.GONE
        // Clears any existing children so that the frame holds only the layout inflated next.
        removeAllViews()

        // Because attachToRoot is true, the layout's views become direct children of this frame.
        LayoutInflater.from(getContext()).inflate(R.layout.view_premium, this, true)

        // Construction fails if the layout has no TextView with the id title.
        titleView = findViewById<TextView>(R.id.title)!!
        // Only taps on the title open the tooltip, not taps elsewhere in the frame.
        titleView.setOnClickListener(this)
    }

    fun getLabelLickListener(): LabelClickListener? = labelClickListener

    fun setLabelLickListener(listener: LabelClickListener?) {
        labelClickListener = listener
    }

    /**
     * Click on label.
     */
    final override fun onClick(v: View?) {
        try {
            val builder = Balloon.Builder(getContext())
            // Sizes are in dp; the builder converts them with the system display metrics, not this
            // view's context. For example, 10 dp at density 2.0 gives 20 px.
            builder.setArrowSize(10)
            builder.setElevation(0)
            builder.setArrowElevation(0)
            builder.setTextTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL))
            builder.setIsVisibleArrow(true)
            builder.setTextSize(11.5f)
            builder.setCornerRadius(5f)
            builder.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorBackgroundPopupPremium))
            builder.setTextColor(ContextCompat.getColor(getContext(), R.color.colorDark))
            // Pro status is read on every tap, so a status change affects the next tooltip.
            builder.setText(getContext().getString(if (AppPrefs.isPro(getContext())) R.string.popup_premium_active_view else R.string.popup_premium_view))
            builder.setPaddingLeft(12)
            builder.setPaddingRight(12)
            builder.setPaddingTop(7)
            builder.setPaddingBottom(7)
            builder.setBalloonAnimation(BalloonAnimation.FADE)
            // The tooltip closes after 1500 ms or when it is tapped, whichever comes first.
            builder.setAutoDismissDuration(1500L)
            builder.setDismissWhenClicked(true)
            // Placing the arrow at 0.17 of the balloon's width keeps it near the left edge, paired
            // with a left margin. The value 0.85 places it near the right edge, paired with a
            // right margin.
            if (bottomPlacement) {
                builder.setArrowPosition(.17f)
                builder.setArrowOrientation(ArrowOrientation.BOTTOM)
                builder.setMarginLeft(12)
            } else {
                builder.setArrowPosition(.85f)
                builder.setArrowOrientation(ArrowOrientation.TOP)
                builder.setMarginRight(12)
            }
            // Uses the same flag as the arrow setup, so a bottom arrow goes with showing the
            // tooltip above the view.
            if (bottomPlacement) {
                val tooltip = builder.build()
                // Shown after the current click handling finishes, above the label.
                tooltip.showAlignTop(this)
            } else {
                val tooltip = builder.build()
                tooltip.showAlignBottom(this)
            }

            // analytics
            val listener = labelClickListener
            if (listener != null) {
                // If the listener is not a PremiumViewListener, or the fragment has no
                // UserActivity, the cast throws. The catch block then swallows it, so the tooltip
                // is still shown but nothing is logged.
                val fragment = (listener as PremiumViewListener).fragment
                val analytics = (fragment.activity as UserActivity).getAnalytics()
                analytics?.logEvent("photo_label_click", null)
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * A story's label: shown only for a premium story.
     */
    fun setCustomStory(story: StoryModel) {
        // Any non-pro story hides the view again.
        visibility = if (story.isPro()) View.VISIBLE else View.GONE
    }

    /**
     * This interface has no members, and onClick uses it only through a cast to
     * PremiumViewListener.
     */
    interface LabelClickListener
}

/**
 * Converts a value in dp to pixels.
 */
private fun Float.toPixelDimension(): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)
