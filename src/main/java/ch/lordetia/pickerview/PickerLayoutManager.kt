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

class PickerLayoutManager(context: Context, orientation: Int, val selectedColor: Int?, val unselectedColor: Int?, val tintImages: Boolean) : LinearLayoutManager(orientation) {

	override fun A0(dx: Int, recycler: RecyclerView.t_2, state: RecyclerView.y_2): Int {
		// Recolor after the superclass call so offsets are measured from the children's new
		// positions.
		val result = super.A0(dx, recycler, state)
		applyCenterColors()
		return result
	}

	override fun C0(dy: Int, recycler: RecyclerView.t_2, state: RecyclerView.y_2): Int {
		val result = super.C0(dy, recycler, state)
		applyCenterColors()
		return result
	}

	override fun M0(recyclerView: RecyclerView?, position: Int) {
		if (recyclerView == null) return
		val linearSmoothScroller = PickerSmoothScroller(recyclerView.context)
		linearSmoothScroller.a = position
		N0(linearSmoothScroller)
	}

	override fun n0(recycler: RecyclerView.t_2, state: RecyclerView.y_2) {
		super.n0(recycler, state)
		applyCenterColors()
	}

	fun applyCenterColors() {
		// With neither color set there is nothing to blend, and children keep their own colors.
		if (unselectedColor == null && selectedColor == null) return
		val center = if (M == LinearLayoutManager.VERTICAL) L / 2 else K / 2
		val children = (0 until H()).mapNotNull { G(it) }
		for (child in children) {
			val childCenter = if (M == LinearLayoutManager.VERTICAL) {
				(child.top - RecyclerView.m_2.S(child) + child.bottom + RecyclerView.m_2.F(child)) / 2
			} else {
				(child.left - RecyclerView.m_2.N(child) + child.right + RecyclerView.m_2.Q(child)) / 2
			}
			val offsetFromCenter = abs(center - childCenter).toFloat()
			val diameter = if (M == LinearLayoutManager.VERTICAL) child.height else child.width
			var evaluatorResult: Any? = null
			// Blend toward the selected color while the child is within one item of the center
			if (selectedColor != null && unselectedColor != null && offsetFromCenter < diameter) {
				// Example: diameter 100, offset 25 gives fraction 0.75, so mostly the selected
				// color.
				val fraction = max(0f, 1 - offsetFromCenter / diameter.toFloat())
				evaluatorResult = ArgbEvaluator().evaluate(fraction, unselectedColor, selectedColor)
			}
			// Fade out toward transparent with growing distance from the center
			if (unselectedColor != null) {
				// Example: center 500, diameter 100, offset 275 gives 275 / 550 = 0.5; min caps it
				// at 1 for children past the edge.
				val fraction = (offsetFromCenter / (center + diameter / 2)).let { min(1f, it) }
				// Fades from the blended color when one was computed, so both effects combine.
				evaluatorResult = ArgbEvaluator().evaluate(fraction, evaluatorResult ?: unselectedColor, Color.TRANSPARENT)
			}
			if (evaluatorResult != null) {
				(child as? TextView)?.setTextColor(evaluatorResult as Int)
				if (tintImages) (child as? ImageView)?.setColorFilter(evaluatorResult as Int)
			}
		}
	}

}
