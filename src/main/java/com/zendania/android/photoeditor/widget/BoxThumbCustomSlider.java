/*
 * Extends Material's Slider to mark a tool option's baseline value with a point on the track and
 * to snap to that baseline when the user drags near it. Each of the three constructors registers
 * the change listener, then uses reflection to reach the private thumbDrawable field of Slider's
 * superclass and reshapes the thumb through setThumbRadius. updateWithToolOptionDescriptor sets
 * the range, the value and the label formatter from a ToolOptionDescriptor. Until it is called, a
 * TYPE_1 descriptor supplies the range used for the tick and for snapping. Each onDraw recomputes
 * the tick position and draws the tick before the slider, so the slider paints over it.
 */
package com.zendania.android.photoeditor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;
import com.zendania.android.R;
import com.zendania.android.photoeditor.process.ToolOptionDescriptor;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import java.lang.reflect.Field;

// Slider with a small box-shaped thumb that snaps to the baseline value
public class BoxThumbCustomSlider extends Slider {

    /**
     * True once haptic feedback has fired for the current stay in the snap zone; it is cleared
     * when a drag leaves the zone, so feedback fires once for each entry.
     */
    private boolean hapticFired = false;
    /**
     * The private thumbDrawable of Slider's superclass, read through reflection; if the field is
     * absent, the constructor throws RuntimeException.
     */
    private final Field thumbDrawableField;
    private ToolOptionDescriptor toolOptionDescriptor = ToolOptionDescriptor.createForType(ToolOptionDescriptor.Type.TYPE_1);
    /**
     * Slider's private activeTicksPaint, fetched on the first draw and reused for the baseline
     * tick afterwards.
     */
    private Paint activeTicksPaintMirror;
    /**
     * The {x, y} of the baseline tick, refilled on every draw.
     */
    private float[] baselineTickCoordinates;

    public BoxThumbCustomSlider(@NonNull Context context) {
        super(context);
        addOnChangeListener((slider, value, fromUser) -> handleSliderChange(slider, value, fromUser));

        try {
            // Starting from getClass(), the lookup goes two levels above the runtime class, which
            // here is Slider's parent, where thumbDrawable is declared.
            thumbDrawableField = getClass().getSuperclass().getSuperclass().getDeclaredField("thumbDrawable");
            thumbDrawableField.setAccessible(true);
            // Runs once the field is set, and the null check in setThumbRadius covers any call
            // made before that; the override ignores the argument 100.
            setThumbRadius(100);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        }
    }

    public BoxThumbCustomSlider(@NonNull Context context, AttributeSet attributeSet) {
        // Same setup as the one-argument constructor.
        super(context, attributeSet);
        addOnChangeListener((slider, value, fromUser) -> handleSliderChange(slider, value, fromUser));

        try {
            thumbDrawableField = getClass().getSuperclass().getSuperclass().getDeclaredField("thumbDrawable");
            thumbDrawableField.setAccessible(true);
            setThumbRadius(100);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        }

    }

    public BoxThumbCustomSlider(@NonNull Context context, AttributeSet attributeSet, int defStyleAttr) {
        // Same setup as the one-argument constructor.
        super(context, attributeSet, defStyleAttr);
        addOnChangeListener((slider, value, fromUser) -> handleSliderChange(slider, value, fromUser));

        try {
            thumbDrawableField = getClass().getSuperclass().getSuperclass().getDeclaredField("thumbDrawable");
            thumbDrawableField.setAccessible(true);
            setThumbRadius(100);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Fills {x, y} for drawPoints. stepSize is pixels per value unit; max must differ from min.
     * Example: a 600 px track over -100..100 gives 3 px, so baseline 0 gives x = side padding + 300.
     */
    private void calculateBaselineTickCoordinates() {
        // Allocated once and reused on later draws.
        if (baselineTickCoordinates == null || baselineTickCoordinates.length != 2) {
            baselineTickCoordinates = new float[2];
        }

        float stepSize = getTrackWidth() / (toolOptionDescriptor.getMaxValue() - toolOptionDescriptor.getMinValue());

        // x component
        baselineTickCoordinates[0] = getTrackSidePadding()
                + stepSize * (toolOptionDescriptor.getBaselineValue() - toolOptionDescriptor.getMinValue());

        // y component
        baselineTickCoordinates[1] = getResources().getDimensionPixelOffset(R.dimen.mtrl_slider_track_top);
    }

    private void drawBaselineTick(@NonNull Canvas canvas) {
        // The reflective lookup runs only once; later draws reuse the cached Paint.
        if (activeTicksPaintMirror == null) {
            try {
                Field field = getClass().getSuperclass().getSuperclass().getDeclaredField("activeTicksPaint");
                field.setAccessible(true);
                activeTicksPaintMirror = (Paint) field.get(this);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }

        // Offset 0 with count 2 floats draws a single point from the one {x, y} pair.
        canvas.drawPoints(baselineTickCoordinates, 0, 2, activeTicksPaintMirror);
    }

    private void drawRectangleThumb(@NonNull Canvas canvas) {
        if (activeTicksPaintMirror == null) {
            baselineTickCoordinates[0] = getTrackSidePadding(); // x component
            baselineTickCoordinates[1] = getResources().getDimensionPixelOffset(R.dimen.mtrl_slider_track_top); // y component
        }

        RectF rect = new RectF();
        rect.set(
                Math.abs(toolOptionDescriptor.getBaselineValue()) / (toolOptionDescriptor.getMaxValue() - toolOptionDescriptor.getMinValue()), // Left
                Math.abs(toolOptionDescriptor.getBaselineValue()) / (toolOptionDescriptor.getMaxValue() + toolOptionDescriptor.getMinValue()),  // Top
                Math.abs(toolOptionDescriptor.getBaselineValue()) / (toolOptionDescriptor.getMaxValue() - toolOptionDescriptor.getMinValue()), // Right
                Math.abs(toolOptionDescriptor.getBaselineValue()) / (toolOptionDescriptor.getMaxValue() + toolOptionDescriptor.getMinValue())   // Bottom
        );

        canvas.drawPoints(baselineTickCoordinates, 0, 2, activeTicksPaintMirror);
    }

    private void handleSliderChange(Slider slider, float f, boolean fromUser) {
        // A value set from code reports fromUser as false, so the setValue call in the snap below
        // does not re-enter this branch.
        if (fromUser) {
            // If the value is dragged within 3.5% of the range from the baseline, the thumb snaps to the baseline

            if (Math.abs(toolOptionDescriptor.getBaselineValue() - f) /
                    (toolOptionDescriptor.getMaxValue() - toolOptionDescriptor.getMinValue()) <= 0.035
            ) {
                // Feedback fires only when the drag enters the snap zone, not on each move inside
                // it.
                if (!hapticFired) {
                    performHapticFeedback(2);
                    hapticFired = true;
                }

                // Example: over the range -100..100 (200 wide) with baseline 0, a drag to 7 gives
                // 7/200 = 0.035 and snaps to 0, while a drag to 8 gives 0.04 and stays.
                slider.setValue(toolOptionDescriptor.getBaselineValue());
            } else {
                // Leaving the zone re-arms the haptic feedback for the next entry.
                hapticFired = false;
            }
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        // The coordinates must be computed before the tick is drawn, and the tick is drawn before
        // super.onDraw so the track and thumb paint over it.
        calculateBaselineTickCoordinates();
        drawBaselineTick(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void setThumbRadius(int i) {
        // The field stays null until the constructor's lookup has run, so a call before then does
        // nothing.
        if (thumbDrawableField == null) {
            return;
        }

        MaterialShapeDrawable thumbDrawable = null;

        try {
            // If reading the field fails, the error is printed and thumbDrawable stays null, so
            // the method returns below.
            thumbDrawable = (MaterialShapeDrawable) thumbDrawableField.get(this);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        if (thumbDrawable == null) {
            return;
        }

        // A default ShapeAppearanceModel has square corners, which gives the box thumb; the radius
        // argument i is not used.
        thumbDrawable.setShapeAppearanceModel(new ShapeAppearanceModel.Builder()
                .build());
        // Fixed 50 by 50 pixel bounds, centred on the drawable's origin.
        thumbDrawable.setBounds(-25, -25, 25, 25);
        // Requests a redraw, and can do so from any thread.
        postInvalidate();
    }

    public void updateWithToolOptionDescriptor(ToolOptionDescriptor toolOptionDescriptor) {
        // The descriptor is stored first, so the next draw and the next snap use its range and
        // baseline.
        this.toolOptionDescriptor = toolOptionDescriptor;

        // The bounds are set before the value, so the value is placed within the new range.
        setValueFrom(toolOptionDescriptor.getMinValue());
        setValueTo(toolOptionDescriptor.getMaxValue());

        // A NaN current value means none has been recorded, so the default value is used instead.
        if (!Float.isNaN(toolOptionDescriptor.getCurrentValue())) {
            setValue(toolOptionDescriptor.getCurrentValue());
        } else {
            setValue(toolOptionDescriptor.getDefaultValue());
        }

        // The method reference adapts the descriptor's formatter to Slider's label-formatter
        // interface.
        setLabelFormatter(toolOptionDescriptor.getValueFormatter()::apply);
    }
}
