package ch.lordetia.pickerview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.v_2

class PickerView(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs) {

	var positionListener: ((Int) -> Unit)? = null

	val horizontal: Boolean
	val snapHelper: v_2

	init {
		val a = context.theme.obtainStyledAttributes(attrs, androidx.appcompat.widget.m_2.x, 0, 0)
		horizontal = a.getInteger(2, 0) == 0
		val tintImages = a.getBoolean(0, false)
		// Transparent, which is also the default, counts as unset and turns that color effect off.
		val selectedColor = a.getColor(3, 0).takeUnless { it == Color.TRANSPARENT }
		val unselectedColor = a.getColor(1, 0).takeUnless { it == Color.TRANSPARENT }
		// Children must draw inside the padding set in onMeasure, or items near the ends would be
		// clipped.
		clipToPadding = false
		layoutManager = PickerLayoutManager(context, if (horizontal) LinearLayoutManager.HORIZONTAL else LinearLayoutManager.VERTICAL, selectedColor, unselectedColor, tintImages)
		snapHelper = v_2()
		snapHelper.a(this)
	}

	override fun T(state: Int) {
		// Report a position only once scrolling has settled.
		if (state != SCROLL_STATE_IDLE) return
		val view = snapHelper.d(layoutManager) ?: return
		layoutManager ?: return
		val position = RecyclerView.m_2.O(view)
		positionListener?.invoke(position)
	}

	val currentItem: View?
		get() = snapHelper.d(layoutManager)

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		i0(0)
	}

	override fun onMeasure(widthSpec: Int, heightSpec: Int) {
		super.onMeasure(widthSpec, heightSpec)
		// Pad by half the size so the first and last items can reach the center
		if (horizontal) {
			// Example: a width of 1080 gives 540 of padding on each side.
			val space = MeasureSpec.getSize(widthSpec) / 2
			setPadding(space, 0, space, 0)
		} else {
			val space = MeasureSpec.getSize(heightSpec) / 2
			setPadding(0, space, 0, space)
		}
	}

}
