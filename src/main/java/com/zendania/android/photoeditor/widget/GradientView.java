/*
 * Draws one Gradient inside a rounded clip, either as a shader-filled area or, for the gradient
 * with id "none", as a white diagonal line over an empty-box background drawable. setGradient
 * installs the shader from the gradient's supplier. onSizeChanged rebuilds the clip path and maps
 * the shader onto the new size. Both call adjustMatrix because the shader and the size can arrive
 * in either order. Each constructor starts with Gradient.LIST.get(1).
 */
package com.zendania.android.photoeditor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.zendania.android.R;
import com.zendania.android.photoeditor.process.Gradient;

public class GradientView extends View {

    /**
     * Source rectangle for adjustMatrix, so shader coordinates from 0 to 1 on each axis are
     * stretched over the view.
     */
    private static final RectF UNIT_RECT = new RectF(0, 0, 1, 1);

    private Gradient gradient;
    private RectF clipRect = new RectF();
    /**
     * Stays empty until the first onSizeChanged, since clipRect starts empty.
     */
    private Path clipPath = new Path();
    private float strokeSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
    /**
     * A 3dp radius, used at 1.5 times in resetPath, so corners are 4.5dp, which is 9 pixels at
     * density 2.
     */
    private float roundCornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
    private Paint paint = new Paint();
    /**
     * Used only for the diagonal line of the "none" gradient.
     */
    private Paint whitePaint;

    public GradientView(Context context) {
        super(context);

        setGradient(Gradient.LIST.get(1));
        whitePaint = new Paint();
        whitePaint.setColor(Color.WHITE);
        whitePaint.setStrokeWidth(strokeSize);
        whitePaint.setStyle(Paint.Style.STROKE);
    }

    public GradientView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setGradient(Gradient.LIST.get(1));
        whitePaint = new Paint();
        whitePaint.setColor(Color.WHITE);
        whitePaint.setStrokeWidth(strokeSize);
        whitePaint.setStyle(Paint.Style.STROKE);
    }

    public GradientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setGradient(Gradient.LIST.get(1));
        whitePaint = new Paint();
        whitePaint.setColor(Color.WHITE);
        whitePaint.setStrokeWidth(strokeSize);
        whitePaint.setStyle(Paint.Style.STROKE);
    }

    public GradientView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        setGradient(Gradient.LIST.get(1));
        whitePaint = new Paint();
        whitePaint.setColor(Color.WHITE);
        whitePaint.setStrokeWidth(strokeSize);
        whitePaint.setStyle(Paint.Style.STROKE);
    }

    private void adjustMatrix(int width, int height) {
        // A gradient without a shader supplier leaves no shader, so there is nothing to map.
        if (paint.getShader() == null) {
            return;
        }
        Matrix matrix = new Matrix();
        paint.getShader().getLocalMatrix(matrix);

        // Transformation matrix used to flip and translate the gradient.
        // Also adjusts the size according to the view size.
        RectF canvasSize = new RectF(0, 0, width - 1, height - 1);
        // START uses one uniform scale, the smaller of the two ratios, anchored at the top left;
        // for a 101x51 view the scale is min(100, 50) = 50.
        matrix.setRectToRect(UNIT_RECT, canvasSize, Matrix.ScaleToFit.START);
        // The pre-operations apply to points before the rect mapping, with the translate applied
        // first: y becomes y - 1, then 1 - y. So shader y = 0 lands at the bottom of the view and
        // y = 1 at the top.
        matrix.preScale(1, -1);
        matrix.preTranslate(0, -1);

        paint.getShader().setLocalMatrix(matrix);
    }

    private void drawEmptyBox(Canvas canvas) {
        canvas.drawLine(0, 0,
                canvas.getWidth() - 1,
                canvas.getHeight() - 1, whitePaint);
    }

    private void resetPath() {
        clipPath.reset();
        clipPath.addRoundRect(clipRect, roundCornerRadius * 1.5f, roundCornerRadius * 1.5f, Path.Direction.CW);
        clipPath.close();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // save and restore keep the clip from affecting anything drawn after this view's content.
        canvas.save();
        canvas.clipPath(clipPath);
        // Putting the literal first also gives false for a null id.
        if ("none".equals(gradient.getId())) {
            drawEmptyBox(canvas);
        } else {
            // The whole canvas area is to be painted.
            canvas.drawPaint(paint);
        }
        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Clip to the view bounds minus one pixel on each axis.
        clipRect.set(0, 0, w - 1,  h - 1);

        // The path is rebuilt from the clipRect just set, and the matrix from the new size, before
        // the redraw is requested.
        resetPath();
        adjustMatrix(w, h);
        invalidate();
    }

    public void setGradient(Gradient gradient) {
        this.gradient = gradient;

        Shader shader = null;
        if (gradient.getShaderSupplier() != null) {
            shader = gradient.getShaderSupplier().get();
        }
        paint.setShader(shader);

        // Before layout, width and height are 0; onSizeChanged maps the shader again once the real
        // size is known.
        adjustMatrix(getWidth(), getHeight());

        if ("none".equals(gradient.getId())) {
            // Only the "none" gradient gets this background, and every other gradient clears it,
            // so a reused view drops it.
            setBackgroundResource(R.drawable.shape_editor_empty_box);
        } else {
            setBackground(null);
        }

        invalidate();
    }

}
