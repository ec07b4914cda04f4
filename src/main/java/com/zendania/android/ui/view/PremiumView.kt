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
import yo.g_2
import yo.h_2
import kotlin.math.roundToInt

/**
 * Label that starts hidden; clicking its title shows a tooltip balloon and, when a listener is
 * set, logs a click event.
 */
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
        // The view starts hidden, so its owner must make it visible. Existing children are cleared
        // first, leaving only the inflated layout.
        visibility = View.GONE
        removeAllViews()

        LayoutInflater.from(getContext()).inflate(R.layout.view_premium, this, true)

        titleView = findViewById(R.id.title)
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
            // Sizes come from the system display metrics, not this view's context. For example, 10
            // dp at density 2.0 gives 20 px.
            builder.n = 10f.toPixelDimension().roundToInt()
            builder.H = 0f.toPixelDimension().roundToInt()
            builder.t = 0f.toPixelDimension().roundToInt()
            builder.z = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            builder.m = true
            builder.y = 11.5f
            builder.v = 5f.toPixelDimension()
            builder.u = ContextCompat.getColor(builder.a, R.color.colorBackgroundPopupPremium)
            builder.x = ContextCompat.getColor(builder.a, R.color.colorDark)
            // The text follows the pro status at the moment of the click, so the builder is
            // rebuilt on every click.
            builder.w = builder.a.getString(if (AppPrefs.isPro(getContext())) R.string.popup_premium_active_view else R.string.popup_premium_view)
            builder.e = 12f.toPixelDimension().roundToInt()
            builder.g = 12f.toPixelDimension().roundToInt()
            builder.f = 7f.toPixelDimension().roundToInt()
            builder.h = 7f.toPixelDimension().roundToInt()
            builder.P = BalloonAnimation.FADE
            builder.L = 1500L
            builder.J = true
            // The arrow side and the values set alongside it depend on bottomPlacement, so change
            // them together.
            if (bottomPlacement) {
                builder.o = .17f
                builder.setArrowOrientation(ArrowOrientation.BOTTOM)
                builder.j = 12f.toPixelDimension().roundToInt()
            } else {
                builder.o = .85f
                builder.setArrowOrientation(ArrowOrientation.TOP)
                builder.i = 12f.toPixelDimension().roundToInt()
            }
            if (bottomPlacement) {
                val tooltip = Balloon(builder.a, builder)
                val anchors = arrayOf<View>(this)
                if (tooltip.g(this)) {
                    // post defers showing until the current click handling finishes. Nothing is
                    // shown unless the check above passes.
                    post(g_2(tooltip, this, anchors, tooltip, this, 0, 0))
                }
            } else {
                val tooltip = Balloon(builder.a, builder)
                val anchors = arrayOf<View>(this)
                if (tooltip.g(this)) {
                    post(h_2(tooltip, this, anchors, tooltip, this, 0, 0))
                }
            }

            // analytics
            val listener = labelClickListener
            if (listener != null) {
                // These casts require a PremiumViewListener whose host is a UserActivity. Any
                // other type throws, and the catch skips logging, though the tooltip is already
                // posted.
                val fragment = (listener as PremiumViewListener).fragment
                val analytics = (fragment.hostActivity as UserActivity).getAnalytics()
                analytics?.a(null, "photo_label_click")
            }
        } catch (ex: Exception) {
        }
    }

    interface LabelClickListener
}

/**
 * Converts a value in dp to pixels.
 */
private fun Float.toPixelDimension(): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)
