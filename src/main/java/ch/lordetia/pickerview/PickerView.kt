/*
 * Configures a RecyclerView as a snapping picker from XML attributes: orientation, image tinting
 * and two colors, where a transparent color counts as unset. It installs PickerLayoutManager and a
 * LinearSnapHelper. When scrolling settles, it reports the adapter position of the snapped item to
 * positionListener. Padding of half the measured size lets the end items snap to the middle.
 */
package ch.lordetia.pickerview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import com.zendania.android.R

class PickerView(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs) {

	var positionListener: ((Int) -> Unit)? = null

	val horizontal: Boolean
	val snapHelper: LinearSnapHelper

	init {
		val a = context.theme.obtainStyledAttributes(attrs, R.styleable.PickerView, 0, 0)
		// Attribute value 0, which is also the default, means horizontal; any other value gives
		// vertical.
		horizontal = a.getInteger(R.styleable.PickerView_pickerOrientation, 0) == 0
		val tintImages = a.getBoolean(R.styleable.PickerView_pickerTintImages, false)
		val selectedColor = a.getColor(R.styleable.PickerView_pickerSelectedColor, 0).takeUnless { it == Color.TRANSPARENT }
		val unselectedColor = a.getColor(R.styleable.PickerView_pickerUnselectedColor, 0).takeUnless { it == Color.TRANSPARENT }
		// Lets items scroll into, and be drawn over, the large padding set in onMeasure.
		clipToPadding = false
		layoutManager = PickerLayoutManager(context, if (horizontal) LinearLayoutManager.HORIZONTAL else LinearLayoutManager.VERTICAL, selectedColor, unselectedColor, tintImages)
		snapHelper = LinearSnapHelper()
		snapHelper.attachToRecyclerView(this)
	}

	override fun onScrollStateChanged(state: Int) {
		// Reports only when scrolling is idle, so no position is reported mid-scroll.
		if (state != SCROLL_STATE_IDLE) return
		val view = snapHelper.findSnapView(layoutManager) ?: return
		val manager = layoutManager ?: return
		val position = manager.getPosition(view)
		positionListener?.invoke(position)
	}

	val currentItem: View?
		get() = snapHelper.findSnapView(layoutManager)

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		scrollToPosition(0)
	}

	override fun onMeasure(widthSpec: Int, heightSpec: Int) {
		super.onMeasure(widthSpec, heightSpec)
		// Pad by half the size so the first and last items can reach the center
		if (horizontal) {
			val space = MeasureSpec.getSize(widthSpec) / 2
			setPadding(space, 0, space, 0)
		} else {
			val space = MeasureSpec.getSize(heightSpec) / 2
			setPadding(0, space, 0, space)
		}
	}

}
