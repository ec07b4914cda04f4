/*
 * Lays out a picker list in one orientation and recolors each visible child by its distance from
 * the middle of the list. Scroll and layout calls let LinearLayoutManager move the children first,
 * then run applyCenterColors so colors match the final positions. Programmatic smooth scrolls go
 * through PickerSmoothScroller. Recoloring reaches only TextView children, and ImageView children
 * only when tintImages is set.
 */
package ch.lordetia.pickerview

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import scroller.PickerSmoothScroller

class PickerLayoutManager(context: Context, orientation: Int, val selectedColor: Int?, val unselectedColor: Int?, val tintImages: Boolean) : LinearLayoutManager(context, orientation, false) {

	override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
		val result = super.scrollHorizontallyBy(dx, recycler, state)
		applyCenterColors()
		return result
	}

	override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
		val result = super.scrollVerticallyBy(dy, recycler, state)
		applyCenterColors()
		return result
	}

	override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
		if (recyclerView == null) return
		val linearSmoothScroller = PickerSmoothScroller(recyclerView.context)
		linearSmoothScroller.targetPosition = position
		startSmoothScroll(linearSmoothScroller)
	}

	override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
		super.onLayoutChildren(recycler, state)
		applyCenterColors()
	}

	/**
	 * Returns early when both colors are null; with only selectedColor set no color is applied
	 * either, because both blend steps need unselectedColor.
	 */
	fun applyCenterColors() {
		if (unselectedColor == null && selectedColor == null) return
		val center = if (orientation == LinearLayoutManager.VERTICAL) height / 2 else width / 2
		val children = (0 until childCount).mapNotNull { getChildAt(it) }
		for (child in children) {
			// The center includes item decorations, so insets count toward the item's extent.
			val childCenter = if (orientation == LinearLayoutManager.VERTICAL) {
				(child.top - getTopDecorationHeight(child) + child.bottom + getBottomDecorationHeight(child)) / 2
			} else {
				(child.left - getLeftDecorationWidth(child) + child.right + getRightDecorationWidth(child)) / 2
			}
			val offsetFromCenter = abs(center - childCenter).toFloat()
			val diameter = if (orientation == LinearLayoutManager.VERTICAL) child.height else child.width
			var evaluatorResult: Any? = null
			// Blend toward the selected color while the child is within one item of the center
			if (selectedColor != null && unselectedColor != null && offsetFromCenter < diameter) {
				// Example: diameter 100 and offset 25 give fraction 0.75, three quarters of the
				// way from unselectedColor to selectedColor; the offset check above keeps the
				// fraction above 0.
				val fraction = max(0f, 1 - offsetFromCenter / diameter.toFloat())
				evaluatorResult = ArgbEvaluator().evaluate(fraction, unselectedColor, selectedColor)
			}
			// Fade out toward transparent with growing distance from the center
			if (unselectedColor != null) {
				// The fade is relative to half the list plus half an item: center 500, diameter
				// 100 and offset 275 give 0.5, and min caps farther items at fully transparent.
				val fraction = (offsetFromCenter / (center + diameter / 2)).let { min(1f, it) }
				evaluatorResult = ArgbEvaluator().evaluate(fraction, evaluatorResult ?: unselectedColor, Color.TRANSPARENT)
			}
			if (evaluatorResult != null) {
				(child as? TextView)?.setTextColor(evaluatorResult as Int)
				if (tintImages) (child as? ImageView)?.setColorFilter(evaluatorResult as Int)
			}
		}
	}

}
