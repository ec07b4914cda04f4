/*
 * Stand-in for dev.skymansandy scratchcardlayout's ScratchCardLayout (not served by Maven): a small
 * working replacement, called members only. Its children lie under a cover drawn from the scratch
 * drawable; while scratching is enabled a finger erases the cover along its path, and each stroke
 * is counted to the scratch listener.
 */
package dev.skymansandy.scratchcardlayout.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import scratch.EraseListener;

public class ScratchCardLayout extends FrameLayout {
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Drawable scratchDrawable;
    private Bitmap cover;
    private Canvas coverCanvas;
    private boolean scratchEnabled = true;
    private EraseListener scratchListener;
    private int strokes;

    public ScratchCardLayout(Context context) {
        this(context, null);
    }

    public ScratchCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        erasePaint.setStrokeWidth(40 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The cover drawn over the children; a new cover starts whole.
     */
    public void setScratchDrawable(Drawable drawable) {
        scratchDrawable = drawable;
        cover = null;
        invalidate();
    }

    public void setScratchEnabled(boolean enabled) {
        scratchEnabled = enabled;
    }

    public void setScratchListener(EraseListener listener) {
        scratchListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cover = null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (scratchDrawable != null && ensureCover()) {
            canvas.drawBitmap(cover, 0, 0, null);
        }
    }

    private boolean ensureCover() {
        if (cover == null && getWidth() > 0 && getHeight() > 0) {
            cover = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            coverCanvas = new Canvas(cover);
            scratchDrawable.setBounds(0, 0, getWidth(), getHeight());
            scratchDrawable.draw(coverCanvas);
        }
        return cover != null;
    }

    /**
     * A covered card takes the touches itself, so its children are not tapped through the cover.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return scratchDrawable != null;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scratchDrawable == null) {
            return super.onTouchEvent(event);
        }
        if (!scratchEnabled || !ensureCover()) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(event.getX(), event.getY());
                if (scratchListener != null) {
                    scratchListener.onEraseStart();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(event.getX(), event.getY());
                coverCanvas.drawPath(path, erasePaint);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                path.lineTo(event.getX(), event.getY());
                coverCanvas.drawPath(path, erasePaint);
                path.reset();
                invalidate();
                strokes++;
                if (scratchListener != null) {
                    scratchListener.onErase(strokes);
                    scratchListener.onEraseEnd();
                }
                break;
            default:
                break;
        }
        return true;
    }
}
