package com.zendania.android.photoeditor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;
import com.zendania.android.R;
import com.zendania.android.photoeditor.process.ToolOptionDescriptor;

import java.lang.reflect.Field;
import java.util.Objects;

public class CustomSlider extends Slider {

    // Baseline tick
    private boolean hapticFired = false;
    /**
     * Two entries: [0] is the tick's x, [1] is the track's y, both in pixels.
     */
    private float[] baselineTickCoordinates;
    private Paint activeTicksPaintMirror;

    // Tool option descriptor
    @NonNull
    private ToolOptionDescriptor toolOptionDescriptor = ToolOptionDescriptor.createForType(ToolOptionDescriptor.Type.TYPE_1);

    public CustomSlider(@NonNull Context context) {
        super(context);
        // Every constructor registers the listener, so the baseline snap works however the view is
        // inflated.
        addOnChangeListener(this::onSliderValueChanged);
    }

    public CustomSlider(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnChangeListener(this::onSliderValueChanged);
    }

    public CustomSlider(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addOnChangeListener(this::onSliderValueChanged);
    }

    // Updating slider with settings from specific tool option (att, sharpening, brightness etc.)
    public void updateWithToolOptionDescriptor(@NonNull ToolOptionDescriptor toolOptionDescriptor) {
        this.toolOptionDescriptor = toolOptionDescriptor;
        // The slider requires valueFrom < valueTo and valueFrom <= value <= valueTo
        setValueFrom(toolOptionDescriptor.getMinValue());
        setValueTo(toolOptionDescriptor.getMaxValue());
        // NaN means the option has no current value yet, so the default value is shown instead.
        if (!Float.isNaN(toolOptionDescriptor.getCurrentValue())) {
            setValue(toolOptionDescriptor.getCurrentValue());
            // Already at the baseline => no haptic feedback until the user leaves it
            if (toolOptionDescriptor.getCurrentValue() == toolOptionDescriptor.getBaselineValue()) {
                hapticFired = true;
            }
        }
        else {
            setValue(toolOptionDescriptor.getDefaultValue());
            // Already at the baseline => no haptic feedback until the user leaves it
            if (toolOptionDescriptor.getDefaultValue() == toolOptionDescriptor.getBaselineValue()) {
                hapticFired = true;
            }
        }

        // Throws NullPointerException if the descriptor has no value formatter.
        setLabelFormatter(Objects.requireNonNull(toolOptionDescriptor.getValueFormatter())::apply);
    }

    private void calculateBaselineTickCoordinates() {
        // The array is reused across draws so onDraw does not allocate on every frame.
        if (baselineTickCoordinates == null || baselineTickCoordinates.length != 2) {
            baselineTickCoordinates = new float[2];
        }
        // Pixels per value unit, e.g. a 600 px track over -100..100 gives 600 / 200 = 3.
        float stepSize = (getTrackWidth() / (toolOptionDescriptor.getMaxValue() - toolOptionDescriptor.getMinValue()));
        baselineTickCoordinates[0] = getTrackSidePadding() + stepSize * (toolOptionDescriptor.getBaselineValue() - toolOptionDescriptor.getMinValue());
        baselineTickCoordinates[1] = getResources().getDimensionPixelOffset(R.dimen.mtrl_slider_track_top);
    }

    private void drawBaselineTick(@NonNull Canvas canvas) {
        // In case of zero-point (baseline at or beyond the minimum or maximum values) - skip the drawing
        if (toolOptionDescriptor != null && (toolOptionDescriptor.getBaselineValue() <= toolOptionDescriptor.getMinValue()
                || toolOptionDescriptor.getBaselineValue() >= toolOptionDescriptor.getMaxValue()))
        {
            return;
        }

        // The paint is looked up once and cached; a missing field fails on the first draw that
        // reaches here.
        if (activeTicksPaintMirror == null) {
            try {
                // This goes two levels up from the runtime class, so a subclass of CustomSlider
                // would land one level too low.
                Class<?> sliderBaseClass = getClass().getSuperclass().getSuperclass();
                Field activeTicksPaintField = sliderBaseClass.getDeclaredField("activeTicksPaint");
                activeTicksPaintField.setAccessible(true);
                activeTicksPaintMirror = (Paint) activeTicksPaintField.get(this);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        // Draw a vertical tick across the track
        canvas.drawLine(baselineTickCoordinates[0], baselineTickCoordinates[1] - (getThumbRadius() * 0.9f),
                baselineTickCoordinates[0], baselineTickCoordinates[1] + (getThumbRadius() * 0.9f), activeTicksPaintMirror);
    }

    private void onSliderValueChanged(Slider slider, float currentValue, boolean fromUser) {
        if (fromUser) {
            // User made the sliding, check distance between baseline value and current value
            double distance = (Math.abs(toolOptionDescriptor.getBaselineValue() - currentValue) / (toolOptionDescriptor.getMaxValue() - toolOptionDescriptor.getMinValue()));
            // Within 3.5% of the range => "magnet" to baseline value
            if (distance <= 0.035) {
                // When baseline is reached => fire haptic feedback once (guarded through hapticFired flag)
                if (!this.hapticFired) {
                    performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                    this.hapticFired = true;
                }
                slider.setValue(toolOptionDescriptor.getBaselineValue());
            }
            else {
                // Leaving the snap zone re-arms the haptic, so the next return to the baseline
                // taps again.
                this.hapticFired = false;
            }
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // Recomputed on every draw because track width and padding depend on the current layout.
        calculateBaselineTickCoordinates();
        drawBaselineTick(canvas);
    }

}
