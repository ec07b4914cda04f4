/*
 * Lays out one child view per layer of a card template, scaled from template units to view pixels
 * and centred, and turns touches into selecting, dragging and pinch-scaling layers. setTemplate
 * builds the children and tags each with its LayerModel; onSizeChanged repositions and resizes
 * them using the first child's layer as the canvas size. In edit mode every touch is intercepted
 * and fed to the scale, rotate and move detectors, then to a tap detector that selects the topmost
 * selectable layer. Drags and pinches collect in dragX, dragY and selectionScale until a posted
 * refreshSelection writes them into the view and model and calls updateSelectionBox.
 * updateSelectionBox reseeds that gesture state, places the selection box and reports the
 * selection to the listener unless suppressSelectionNotify is set. exportCardImage draws the view
 * into a bitmap of canvas size and saves it as a JPEG.
 */
package com.zendania.android.cardeditor.ui;

import androidx.core.util.Consumer;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.text.LineBreaker;
import android.net.Uri;
import android.os.Build;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;
import androidx.core.widget.TextViewCompat;

import app.cardeditor.handlers.EditorClickListener;
import app.cardeditor.handlers.PathDrawView;
import app.cardeditor.handlers.SelectionView;
import app.cards.SvgRenderer;

import com.almeros.android.multitouch.MoveGestureDetector;
import com.almeros.android.multitouch.RotateGestureDetector;
import com.bumptech.glide.Glide;
import com.caverock.androidsvg.SVGImageView;
import com.github.chrisbanes.photoview.PhotoView;

import com.zendania.android.NymfApp;
import com.zendania.android.R;
import com.zendania.android.cardeditor.model.CardTemplate;
import com.zendania.android.cardeditor.model.EmojiLayerModel;
import com.zendania.android.cardeditor.model.ImageLayerModel;
import com.zendania.android.cardeditor.model.LayerFactory;
import com.zendania.android.cardeditor.model.LayerModel;
import com.zendania.android.cardeditor.model.ShapeLayerModel;
import com.zendania.android.cardeditor.model.StickerLayerModel;
import com.zendania.android.cardeditor.model.SvgLayerModel;
import com.zendania.android.cardeditor.model.TextLayerModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;
import java.util.Objects;

import io.github.florent37.shapeofview.ShapeOfView;

/**
 * Extended view that displays a {@link CardTemplate} and allows to edit its content.
 */
public class EditorView extends FrameLayout {

    public static final int NONE_TYPE = 0;
    /**
     * Scratch rectangle shared by the tap handler; each use overwrites it, so it holds nothing
     * between calls.
     */
    public final Rect hitRect = new Rect();
    /**
     * Cache subdirectory under which resolveTemplateUri looks up template assets.
     */
    public final File workspaceDir;
    /**
     * Bleed in pixels. It widens tap hit areas and pads the selection box on each side of its
     * layer.
     */
    public final float bleedMargin;
    public final int minObjectSize;
    /**
     * True on API 26 and later, where TextView.setJustificationMode exists.
     */
    public final boolean supportsJustification;
    /**
     * Set by setTemplate; resolveTemplateUri reads its directory name, so it must be set before
     * any relative URI is resolved.
     */
    public CardTemplate template;
    /**
     * Card size in template units, taken from the first layer's size rounded down to an even
     * number; every template-to-pixel scale divides by these.
     */
    public int canvasWidth;
    public int canvasHeight;
    /**
     * The selected layer, or null. updateSelectionBox matches it to a child by identity with the
     * child's tag.
     */
    public LayerModel selectedLayer;
    /**
     * Receives every selection change, including null, unless suppressSelectionNotify skips the
     * call.
     */
    @Nullable
    public Consumer<LayerModel> selectedLayerListener;
    @Nullable
    public Consumer<LayerModel> textTapListener;
    /**
     * The selection last handed to selectedLayerListener; it is only updated when a listener is
     * set.
     */
    public LayerModel lastSelectedLayer;
    /**
     * Read-only mode: touches take the normal FrameLayout path, and the next setTemplate builds
     * plain image views and posts no text auto-selection.
     */
    public boolean viewMode = false;
    /**
     * Created on first use in updateSelectionBox and kept for reuse; clearSelection only hides it.
     */
    public SelectionView selectionBox;
    /**
     * Set on each press to whether the selection box reports itself selected; a completed tap
     * clears it.
     */
    public boolean selectionBoxTouched = false;
    /**
     * True while the posted auto-selection of the first text layer is waiting; a tap that selects
     * a layer clears it so the tap's choice is kept.
     */
    public boolean pendingTextLayout;
    /**
     * One-shot flag: refreshSelection sets it so the next updateSelectionBox skips the listener,
     * and updateSelectionBox clears it.
     */
    public boolean suppressSelectionNotify;
    public GestureDetector gestureDetector;
    public ScaleGestureDetector scaleDetector;
    public RotateGestureDetector rotateDetector;
    public MoveGestureDetector moveDetector;
    /**
     * Pending scale for the selected layer, seeded from the model by updateSelectionBox, changed
     * by ScaleListener and written back by refreshSelection.
     */
    public float selectionScale = 1f;
    public float selectionRotation = 0;
    /**
     * Drag in view pixels added up since the last updateSelectionBox, which resets both offsets to
     * 0.
     */
    public float dragX = 0;
    public float dragY = 0;
    /**
     * One Runnable instance, so removeCallbacks can cancel a queued refresh before posting again
     * and a burst of gesture events causes one refresh.
     */
    public final Runnable refreshSelectionTask;

    public EditorView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        new Rect();
        supportsJustification = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
        workspaceDir = new File(getContext().getCacheDir(), "nymf_cards_workspace");
        bleedMargin = getResources().getDimension(R.dimen.card_editor_bleed_margin);
        minObjectSize = getResources().getDimensionPixelSize(R.dimen.card_editor_min_object_size);
        // Layers are moved with setX/setY and scaled about their centres, and the selection box
        // reaches past its layer by the bleed; without these calls those parts would be clipped.
        setClipToPadding(false);
        setClipChildren(false);

        gestureDetector = new GestureDetector(getContext().getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                // The press is handed to the selection box in its own coordinates so its buttons
                // can react before the tap is decided.
                if (selectionBox != null) {
                    dispatchToView(selectionBox, e);
                    selectionBoxTouched = selectionBox.selected;
                }
                return false;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                selectionBoxTouched = false;
                // Bleed rounded to the nearest pixel, e.g. 12.4 becomes 12 and 12.5 becomes 13.
                int bleed = (int) (bleedMargin + 0.5f);
                if (selectedLayer != null) {
                    selectionBox.getHitRect(hitRect);
                    Rect bleedHitRect = new Rect(hitRect);
                    // The box rect grows by twice the bleed and a copy shrinks by twice the bleed;
                    // a tap in the ring between them is on the frame and keeps the selection.
                    // Example: box 100..300 with bleed 10 gives 80..320 and 120..280, so x=90 is
                    // on the frame and x=200 falls through to layer lookup.
                    hitRect.inset(-bleed * 2, -bleed * 2);
                    bleedHitRect.inset(bleed * 2, bleed * 2);
                    if (hitRect.contains((int) e.getX(), (int) e.getY()) && !bleedHitRect.contains((int) e.getX(), (int) e.getY()))
                        return false; // on the frame of the selection box
                }
                // try to locate child by click and set it as selected
                var previousLayer = selectedLayer;
                // Cleared first, so a tap that hits no selectable layer deselects.
                selectedLayer = null;
                // Walks from the last child to the first, so the topmost of overlapping layers
                // wins; only children tagged with a selectable LayerModel count, each hit rect
                // widened by the bleed.
                for (int i = getChildCount(); --i >= 0; ) {
                    View child = getChildAt(i);
                    if (child.getTag() instanceof LayerModel && ((LayerModel) child.getTag()).isSelectable()) {
                        child.getHitRect(hitRect);
                        hitRect.inset(-bleed, -bleed);
                        if (hitRect.contains((int) e.getX(), (int) e.getY())) {
                            // A tap selection cancels the pending text auto-selection.
                            pendingTextLayout = false;
                            selectedLayer = (LayerModel) child.getTag();
                            Log.d("Selected", "onTouchEvent: " + selectedLayer.type + " " + selectedLayer.id);
                            break;
                        }
                    }
                }

                // A second tap on the already selected text layer calls textTapListener; the first
                // tap only selects. Emoji models are TextLayerModel too, so they are excluded by
                // name.
                if (previousLayer == selectedLayer && selectedLayer instanceof TextLayerModel && !(selectedLayer instanceof EmojiLayerModel)) {
                    var cb = textTapListener;
                    if (cb != null) {
                        cb.accept(selectedLayer);
                    }
                }
                // Places or hides the box and reports the new selection, null included.
                updateSelectionBox();
                return false;
            }
        });
        // With long press disabled, a press held still for any time still ends in onSingleTapUp.
        gestureDetector.setIsLongpressEnabled(false);
        scaleDetector = new ScaleGestureDetector(getContext().getApplicationContext(), new ScaleListener());
        rotateDetector = new RotateGestureDetector(getContext().getApplicationContext(), new RotateListener());
        moveDetector = new MoveGestureDetector(getContext().getApplicationContext(), new MoveListener());
        refreshSelectionTask = this::refreshSelection;
    }

    /**
     * Removes any selection
     */
    public void clearSelection() {
        // Cancels a queued refresh so a pending drag or pinch is not applied to a layer after
        // deselecting.
        removeCallbacks(refreshSelectionTask);
        lastSelectedLayer = null;
        selectedLayer = null;
        if (selectionBox == null)
            return;
        selectionBox.setVisibility(View.INVISIBLE);
    }

    /**
     * Applies the pending gesture (drag, pinch scale, rotation) to the selected layer's view and
     * model, then moves the selection box along without notifying the listener.
     */
    public void refreshSelection() {
        LayerModel layer = selectedLayer;
        View view = layer == null ? null : findViewForLayer(layer);
        if (view == null)
            return;
        // Pixels per template unit, using the view size rounded up to even as setTemplate and
        // onSizeChanged do, so the conversion matches the layout. Example: view 1081x1500 and
        // canvas 1080x1920 give min(1082/1080, 1500/1920) = 0.78125.
        float scale = Math.min(
                ((getWidth() + 1) & ~1) / (float) canvasWidth,
                ((getHeight() + 1) & ~1) / (float) canvasHeight);
        // The view moves by the raw pixel drag; the model moves by the drag divided by scale,
        // rounded. Example: dragX 39 at 0.78125 adds 49.92, so x 100 becomes 150.
        view.setX(view.getX() + dragX);
        view.setY(view.getY() + dragY);
        // Scale is 0 before the view is measured, as (0 + 1) & ~1 is 0; dividing would give
        // infinity, so the model keeps its position.
        if (scale != 0) {
            layer.x = Math.round(layer.x + dragX / scale);
            layer.y = Math.round(layer.y + dragY / scale);
        }
        // Scale and rotation are copied from the pending values to the model, then to the view, so
        // both match.
        layer.scale = selectionScale;
        layer.rotation = selectionRotation;
        view.setScaleX(layer.scale);
        view.setScaleY(layer.scale);
        view.setRotation(layer.rotation);
        // Continuous gestures must not notify the listener. updateSelectionBox also resets the
        // drag and reseeds scale from the model, so each queued drag is applied once.
        suppressSelectionNotify = true;
        updateSelectionBox();
    }

    /**
     * Sends a touch to a child in its local coordinates: shift by scroll minus the child's left
     * and top, then apply the inverse of the child's matrix (translation, scale, rotation). The
     * caller's event is untouched because a copy is changed and recycled. Returns the child's
     * handled result.
     */
    public boolean dispatchToView(@NonNull View view, @NonNull MotionEvent event) {
        var offsetEvent = MotionEvent.obtain(event);
        float deltaX = getScrollX() - view.getLeft();
        float deltaY = getScrollY() - view.getTop();
        offsetEvent.offsetLocation(deltaX, deltaY);
        var matrix = view.getMatrix();
        if (!matrix.isIdentity()) {
            var invMatrix = new Matrix();
            matrix.invert(invMatrix);
            offsetEvent.transform(invMatrix);
        }
        boolean handled = view.dispatchTouchEvent(offsetEvent);
        offsetEvent.recycle();
        return handled;
    }

    /**
     * Builds a file URI under workspaceDir/templates/<template directory>/ from the given path
     * minus its first two characters, appended without further encoding; e.g. "./img/a.png" ends
     * in templates/<dir>/img/a.png. Needs template set and a path of at least two characters.
     */
    public Uri resolveTemplateUri(String uri) {
        return Uri.fromFile(workspaceDir)
                .buildUpon()
                .appendEncodedPath("templates")
                .appendEncodedPath(template.getDirectoryName())
                .appendEncodedPath(uri.substring(2))
                .build();
    }

    /**
     * Searches from the last child down and matches with Objects.equals on the tag, so the model's
     * equals decides the match.
     */
    @Nullable
    public View findViewForLayer(LayerModel layer) {
        for (int i = getChildCount(); --i >= 0; ) {
            var child = getChildAt(i);
            if (Objects.equals(layer, child.getTag()))
                return child;
        }
        return null;
    }

    /**
     * Exports card as JPEG image
     *
     * @return {@link Uri} of the temporary file, or null when it could not be written
     */
    public Uri exportCardImage() {
        // Clearing first keeps the selection box out of the picture.
        clearSelection();
        var cardBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
        var canvas = new Canvas(cardBitmap);
        // Unlike the layout, this scale uses the raw view size. The canvas is scaled by the
        // inverse (plus 0.007) and shifted by the letterbox offset, so the card's top-left lands
        // at the bitmap origin. Example: view 1080x1500 and canvas 2160x3840 give scale 0.390625,
        // dx 118.125, dy 0, scalePlus 2.567.
        float scale = Math.min(
                getWidth() / (float) canvasWidth,
                getHeight() / (float) canvasHeight);
        float dx = (getWidth() - canvasWidth * scale) / 2;
        float dy = (getHeight() - canvasHeight * scale) / 2;
        float scalePlus = (1f / scale) + 0.007f; // slightly larger than the exact scale
        canvas.scale(scalePlus, scalePlus);
        canvas.translate(-dx, -dy);
        draw(canvas);
        // Named by nanoTime in the cache dir. On a write failure the file is deleted and null is
        // returned; otherwise getUriForFile needs that authority configured as a FileProvider
        // covering the cache path.
        File file = new File(getContext().getCacheDir(), "card_" + System.nanoTime() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            cardBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return null;
        }
        return FileProvider.getUriForFile(getContext(), "com.zendania.android.fileprovider", file);
    }

    /**
     * Re-applies colour, font, text and alignment to a built text view after the model changes;
     * size, spacing, scale and rotation are left alone. Does nothing when no child matches the
     * layer.
     */
    public void applyTextStyle(TextLayerModel layer) {
        var view = (TextView) findViewForLayer(layer);
        if (view == null)
            return;
        view.setTextColor(layer.color);
        if (!TextUtils.isEmpty(layer.font)) {
            // An unknown font name leaves the current typeface.
            var entry = NymfApp.workspace.getFont(layer.font);
            if (entry != null) {
                view.setTypeface(entry.second);
            }
        }
        // An empty or null text shows the placeholder.
        view.setText(TextUtils.isEmpty(layer.text) ? layer.placeholder : layer.text);
        // "justify" gives inter-word justification where supported and centred gravity; "right"
        // and "center" map to gravities, and any other value aligns left.
        if ("justify".equals(layer.align)) {
            if (supportsJustification) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    view.setJustificationMode(LineBreaker.JUSTIFICATION_MODE_INTER_WORD);
                }
            }
            view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        } else {
            if (supportsJustification) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    view.setJustificationMode(LineBreaker.JUSTIFICATION_MODE_NONE);
                }
            }
            int align = Gravity.LEFT;
            if ("right".equals(layer.align)) {
                align = Gravity.RIGHT;
            } else if ("center".equals(layer.align)) {
                align = Gravity.CENTER_HORIZONTAL;
            }
            view.setGravity(align | Gravity.CENTER_VERTICAL);
        }
    }

    /**
     * The layer last reported to the listener, which may lag selectedLayer while notifications are
     * suppressed or no listener is set.
     */
    public LayerModel getLastSelectedLayer() {
        return lastSelectedLayer;
    }

    public LayerModel getSelectedLayer() {
        return selectedLayer;
    }

    /**
     * Updates selection box position and size
     */
    public void updateSelectionBox() {
        // Cancels a queued refresh; a direct call drops a gesture that has not run yet. The
        // pending scale, rotation and drag then restart from the model.
        removeCallbacks(refreshSelectionTask);
        if (selectedLayer != null) {
            selectionScale = selectedLayer.scale;
            selectionRotation = selectedLayer.rotation;
            dragX = 0;
            dragY = 0;
            for (int i = getChildCount(); --i >= 0; ) {
                View child = getChildAt(i);
                // Matched by identity, unlike findViewForLayer, so only the selected model's own
                // view counts.
                if (child.getTag() instanceof LayerModel && selectedLayer == child.getTag()) {
                    // The box is built once. setTemplate's removeAllViews detaches it, which is
                    // why it is re-added when it has no parent.
                    if (selectionBox == null) {
                        selectionBox = new SelectionView(getContext());
                        selectionBox.setOnSelectionClickListener(new EditorClickListener(0, this));
                    }
                    // Assign to view hierarchy
                    if (selectionBox.getParent() == null) {
                        addView(selectionBox);
                    }
                    Rect childHitRect = new Rect();
                    child.getHitRect(childHitRect);
                    var params = (MarginLayoutParams) selectionBox.getLayoutParams();
                    childHitRect.width();
                    Math.cos(child.getRotation() * Math.PI / 180);
                    // Include the bleed margin and the child scaling
                    params.width = (int) (2 * bleedMargin) + (int) (child.getWidth() * child.getScaleX() + 0.5f);
                    params.height = (int) (2 * bleedMargin) + (int) (child.getHeight() * child.getScaleY() + 0.5f);
                    // getHitRect is the axis-aligned bounds of the scaled, rotated child, whose
                    // centre is the child's centre, so centring the box there and rotating it by
                    // the same angle lays it over the child. Example: hit rect left 100, width
                    // 300, box 324 gives x = 88.
                    selectionBox.setX(childHitRect.left + (childHitRect.width() - params.width) / 2f); // center selection to rotated form
                    selectionBox.setY(childHitRect.top + (childHitRect.height() - params.height) / 2f); // center selection to rotated form
                    selectionBox.setRotation(child.getRotation());
                    selectionBox.setVisibility(View.VISIBLE);
                    // Show the action buttons that fit the layer type
                    selectionBox.iconTop.setVisibility(View.VISIBLE);
                    selectionBox.actionBottomView.setVisibility(View.VISIBLE);
                    if (!"sticker".equals(selectedLayer.type) && !"emoji".equals(selectedLayer.type)) {
                        if ("text".equals(selectedLayer.type)) {
                            selectionBox.iconTop.setBackgroundColor(selectionBox.redColor);
                            selectionBox.iconTop.setImageResource(R.drawable.ic_editor_trash);
                            selectionBox.iconBottom.setVisibility(View.VISIBLE);
                        } else if ("image".equals(selectedLayer.type)) {
                            selectionBox.iconTop.setBackgroundColor(selectionBox.accentColor);
                            selectionBox.iconTop.setImageResource(R.drawable.ic_editor_image_layer);
                            selectionBox.iconBottom.setVisibility(View.INVISIBLE);
                        } else {
                            selectionBox.iconTop.setVisibility(View.INVISIBLE);
                            selectionBox.actionBottomView.setVisibility(View.INVISIBLE);
                            selectionBox.iconBottom.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        selectionBox.iconTop.setBackgroundColor(selectionBox.redColor);
                        selectionBox.iconTop.setImageResource(R.drawable.ic_editor_trash);
                        selectionBox.iconBottom.setVisibility(View.INVISIBLE);
                    }
                    // Keeps the box above every layer and makes it the last child.
                    selectionBox.bringToFront();
                    break;
                }
            }
        } else {
            // A null selection also clears lastSelectedLayer and cancels any queued refresh.
            clearSelection();
        }
        // When suppressed, the flag is consumed here, so only one call is skipped.
        if (!suppressSelectionNotify) {
            if (selectedLayerListener != null) {
                selectedLayerListener.accept(selectedLayer);
                lastSelectedLayer = selectedLayer;
            }
        } else {
            suppressSelectionNotify = false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // In edit mode every touch is taken here, so children get events only through
        // dispatchToView from onTouchEvent.
        if (viewMode)
            return super.onInterceptTouchEvent(event);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (viewMode)
            return super.onTouchEvent(event);
        // Image layers get the raw stream in their own coordinates, so the PhotoView inside can
        // pan and zoom the photo.
        if (selectedLayer instanceof ImageLayerModel) {
            // route touch event to inner photo view
            dispatchToView(findViewForLayer(selectedLayer), event);
        }
        scaleDetector.onTouchEvent(event);
        rotateDetector.onTouchEvent(event);
        moveDetector.onTouchEvent(event);
        // With no pinch or rotation running, a visible box gets the event for its buttons.
        // Otherwise it gets a cancel to drop any press; the action is set on the same event, so
        // the tap detector below also sees the cancel.
        if (selectedLayer != null && selectedLayer.isSelectable() && !scaleDetector.isInProgress() && !rotateDetector.isInProgress()) {
            if (selectionBox != null && selectionBox.getVisibility() == View.VISIBLE) {
                dispatchToView(selectionBox, event);
            }
        } else {
            if (selectionBox != null && selectionBox.getVisibility() == View.VISIBLE) {
                event.setAction(MotionEvent.ACTION_CANCEL);
                selectionBox.dispatchTouchEvent(event);
            }
        }
        // Runs last, after the box has had the event, and true is returned to keep receiving the
        // stream.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Sets view mode. In this mode editor view is in readonly mode.
     */
    public void setViewMode(boolean viewMode) {
        // Touch handling changes at once; the kind of image view and text auto-selection change
        // only on the next setTemplate.
        this.viewMode = viewMode;
    }

    /**
     * Sets listener that will be notified when layer selection changes. Listener
     * could be invoked with null layer when nothing is selected.
     */
    public void setOnSelectedLayerChangedListener(@Nullable Consumer<LayerModel> listener) {
        selectedLayerListener = listener;
    }

    /**
     * Sets listener that will be notified when opened text layer tapped.
     */
    public void setOnSelectedTextLayerTapListener(@Nullable Consumer<LayerModel> listener) {
        textTapListener = listener;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // No children means nothing to lay out and no canvas size to read.
        int childCount = getChildCount();
        if (childCount == 0)
            return;
        // Canvas size is taken from the first layer
        var firstLayer = (LayerModel) getChildAt(0).getTag();
        // Canvas size comes from the first child's layer, rounded down to even as in setTemplate.
        canvasWidth = firstLayer.width & ~1;
        canvasHeight = firstLayer.height & ~1;

        // Scale and centring offsets as in setTemplate. Example: view 1081x1500, canvas 1080x1920
        // gives scale 0.78125, dx = (1082 - 843.75) / 2 = 119.125, dy = 0; dx and the scaled
        // position are truncated separately.
        float scale = Math.min(
                ((getWidth() + 1) & ~1) / (float) canvasWidth,
                ((getHeight() + 1) & ~1) / (float) canvasHeight);
        float dx = (((getWidth() + 1) & ~1) - canvasWidth * scale) / 2;
        float dy = (((getHeight() + 1) & ~1) - canvasHeight * scale) / 2;

        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            LayerModel model = (LayerModel) child.getTag();
            // Untagged children are skipped.
            if (model == null)
                continue;
            var params = (LayoutParams) child.getLayoutParams();
            child.setX((int) dx + (int) (model.x * scale));
            child.setY((int) dy + (int) (model.y * scale));

            // Changed in place; the posted requestLayout applies them.
            params.width = (int) (model.width * scale);
            params.height = (int) (model.height * scale);
            // Shape paths are pixel paths, so each is rendered again at the new size from the
            // renderer stored under tag_svg_helper, with a new paint in the layer colour.
            if (child instanceof PathDrawView) {
                var shape = (ShapeLayerModel) child.getTag();
                var svg = (SvgRenderer) child.getTag(R.id.tag_svg_helper);
                Path shapePath = svg.renderPaths(
                        (int) (model.width * scale),
                        (int) (model.height * scale)).get(0).path;
                var pathView = (PathDrawView) child;
                int color = shape.getColor();
                pathView.path = shapePath;
                pathView.paint = new Paint();
                pathView.paint.setColor(color);
            }
            // Clip bounds are in pixels and must follow the new scale.
            if ("svg".equals(model.type) || "image".equals(model.type)) {
                clipToLayerBounds(child, scale, model);
            }
        }
        // Posted so the changed layout params are applied in a layout pass after this callback.
        post(this::requestLayout);
    }

    /**
     * Clips the child to the part of its layer inside the card, in the child's own coordinates.
     * Example: scale 0.5, canvas 1000 wide, layer x -100 width 400 gives -50..150, cut to 0..150,
     * then shifted to 50..200 in the child.
     */
    public void clipToLayerBounds(View child, float scale, LayerModel model) {
        var maxBounds = new Rect(0, 0, (int) (model.width * scale), (int) (model.height * scale));
        maxBounds.offsetTo((int) (model.x * scale), (int) (model.y * scale));
        var clipBounds = new Rect(maxBounds);
        clipBounds.intersect(new Rect(0, 0, (int) (canvasWidth * scale), (int) (canvasHeight * scale)));
        clipBounds.offsetTo(clipBounds.left - maxBounds.left, clipBounds.top - maxBounds.top);
        child.setClipBounds(clipBounds);
        child.invalidate();
    }

    /**
     * Sets template to edit
     */
    public void setTemplate(CardTemplate template) {
        // Replaces every child, the selection box included. With no layers it returns after
        // clearing and the canvas size keeps its old value.
        this.template = template;
        if (getChildCount() != 0)
            removeAllViews();

        if (template.getLayers() == null ||
                template.getLayers().isEmpty())
            return;
        // Read before the loop rounds the layer, so a first width of 1081 gives canvas 1080 while
        // the layer becomes 1082.
        var firstLayer = template.getLayers().get(0);
        canvasWidth = firstLayer.width & ~1;
        canvasHeight = firstLayer.height & ~1;

        // Computed from the current size; before measurement the scale is 0 and every view is 0 by
        // 0 until onSizeChanged lays them out again.
        float scale = Math.min(
                ((getWidth() + 1) & ~1) / (float) canvasWidth,
                ((getHeight() + 1) & ~1) / (float) canvasHeight);
        float dx = (((getWidth() + 1) & ~1) - canvasWidth * scale) / 2;
        float dy = (((getHeight() + 1) & ~1) - canvasHeight * scale) / 2;

        pendingTextLayout = false;
        for (var layer : template.getLayers()) {
            // Rounds position and size up to even in the model itself, e.g. 7 becomes 8 and 8
            // stays 8.
            layer.x = (layer.x + 1) & ~1;
            layer.y = (layer.y + 1) & ~1;
            layer.width = (layer.width + 1) & ~1;
            layer.height = (layer.height + 1) & ~1;
            // Types without a case get no view.
            switch (layer.type) {
                case "svg": {
                    var svgLayerModel = (SvgLayerModel) layer;
                    SVGImageView view = new SVGImageView(getContext());
                    view.setImageURI(resolveTemplateUri(svgLayerModel.getFile()));
                    view.setTag(layer);
                    view.setX((int) dx + (int) (layer.x * scale));
                    view.setY((int) dy + (int) (layer.y * scale));
                    // A colour sets every path's fill to its RGB; alpha is dropped. Without a
                    // colour the CSS is empty.
                    view.setCSS(svgLayerModel.getColor() == null ? "" :
                            String.format(
                                    Locale.ROOT,
                                    "path {fill: rgb(%d, %d, %d);}",
                                    Color.red(svgLayerModel.getColor()),
                                    Color.green(svgLayerModel.getColor()),
                                    Color.blue(svgLayerModel.getColor())
                            ));
                    clipToLayerBounds(view, scale, layer);
                    addView(view, (int) (layer.width * scale), (int) (layer.height * scale));
                    break;
                }
                case "image": {
                    // The watermark layer gets no view.
                    if (Objects.equals(LayerFactory.WATERMARK_LAYER_ID, layer.id))
                        break; // skip watermark layer
                    var imageLayerModel = (ImageLayerModel) layer;
                    FrameLayout layout;
                    // A mask wraps the layer's path data in an SVG and clips the layout to its
                    // first rendered path.
                    if (imageLayerModel.mask != null) {
                        String clipPath = String.format("<svg><path fill=\"#%1$06X\" d=\"%2$s\" fill-rule=\"evenodd\" /></svg>", 0, imageLayerModel.mask);
                        ShapeOfView clipLayout = new ShapeOfView(getContext());
                        layout = clipLayout;
                        clipLayout.setClipPathCreator(new ClipPathProvider(clipPath, imageLayerModel));
                    } else {
                        layout = new FrameLayout(getContext());
                    }
                    layout.setTag(layer);
                    AppCompatImageView imageView;
                    // Only photo layers in edit mode get a PhotoView, so they can be panned and
                    // zoomed.
                    if ("photo".equals(imageLayerModel.tag) && !viewMode) {
                        imageView = new PhotoView(getContext());
                    } else {
                        imageView = new AppCompatImageView(getContext());
                    }
                    // The image URI is used when present, else the fallback. Photo layers prefer
                    // the workspace override.
                    String path = imageLayerModel.getImageUri() != null ? imageLayerModel.getImageUri() : imageLayerModel.getFallbackUri();
                    Uri uri = "photo".equals(imageLayerModel.tag) ? NymfApp.workspace.overridePhotoUri : null;
                    // Any parse failure, such as a null path, leaves uri null and no image is
                    // loaded.
                    try {
                        if (uri == null)
                            uri = Uri.parse(path);
                    } catch (Exception ignored) {
                    }
                    if (uri != null) {
                        // For android resources scheme use native image view
                        if ("android.resource".equals(uri.getScheme())) {
                            imageView.setImageResource((int) ContentUris.parseId(uri));
                        } else {
                            // Relative URIs are resolved under the template directory. Glide crops
                            // to fill; the listener sets up the PhotoView once the image arrives.
                            if (uri.isRelative())
                                uri = resolveTemplateUri(uri.toString());
                            Glide.with(this)
                                    .load(uri)
                                    .centerCrop()
                                    .listener(new ImageLoadListener(imageView, imageLayerModel, layout))
                                    .into(imageView);
                        }
                    }
                    // Minimum scale 1 stops the photo zooming out below its fitted size.
                    if (imageView instanceof PhotoView) {
                        ((PhotoView) imageView).setMinimumScale(1f);
                    } else {
                        // An identity matrix keeps the scale type the image was loaded with. Any
                        // saved matrix replaces it, as a copy the view cannot change.
                        imageView.post(() -> {
                            if (!imageLayerModel.getMatrix().isIdentity()) {
                                imageView.setScaleType(android.widget.ImageView.ScaleType.MATRIX);
                                imageView.setImageMatrix(new Matrix(imageLayerModel.getMatrix()));
                            }
                        });
                    }

                    // The image fills its wrapper, which is placed, clipped and sized to the
                    // layer.
                    layout.addView(imageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    layout.setX((int) dx + (int) (layer.x * scale));
                    layout.setY((int) dy + (int) (layer.y * scale));
                    clipToLayerBounds(layout, scale, layer);
                    addView(layout, (int) (layer.width * scale), (int) (layer.height * scale));
                    break;
                }
                case "shape": {
                    var shapeLayerModel = (ShapeLayerModel) layer;
                    // The colour is formatted as hex into the fill; the path is rendered at the
                    // view's pixel size, or at template size when scale is 0.
                    String svg = String.format("<svg><path fill=\"#%1$06X\" d=\"%2$s\" fill-rule=\"evenodd\" /></svg>",
                            shapeLayerModel.getColor(), shapeLayerModel.getPathData());
                    var view = new PathDrawView(getContext());
                    var svgRenderer = new SvgRenderer();
                    shapeLayerModel.x.intValue();
                    shapeLayerModel.y.intValue();
                    svgRenderer.loadDocument(svg, shapeLayerModel.width, shapeLayerModel.height);
                    Path shapePath = svgRenderer.renderPaths(
                            (int) ((scale != 0 ? layer.width * scale : layer.width)),
                            (int) ((scale != 0 ? layer.height * scale : layer.height))).get(0).path;
                    int color = shapeLayerModel.getColor();
                    view.path = shapePath;
                    view.paint = new Paint();
                    view.paint.setColor(color);
                    view.setTag(layer);
                    // The renderer is kept on the view so onSizeChanged can render the path at a
                    // new size.
                    view.setTag(R.id.tag_svg_helper, svgRenderer);
                    view.setX((int) dx + (int) (layer.x * scale));
                    view.setY((int) dy + (int) (layer.y * scale));
                    addView(view, (int) (layer.width * scale), (int) (layer.height * scale));
                    break;
                }
                // Stickers are drawn whole with fitCenter and get the layer's scale and rotation.
                case "sticker": {
                    var sticker = (StickerLayerModel) layer;
                    AppCompatImageView imageView = new AppCompatImageView(getContext());
                    imageView.setTag(sticker);
                    Glide.with(this).load(Uri.parse(sticker.getImageUri())).fitCenter().into(imageView);
                    imageView.setX((int) dx + (int) (layer.x * scale));
                    imageView.setY((int) dy + (int) (layer.y * scale));
                    imageView.setScaleX(layer.scale);
                    imageView.setScaleY(layer.scale);
                    imageView.setRotation(layer.rotation);
                    addView(imageView, (int) (layer.width * scale), (int) (layer.height * scale));
                    break;
                }
                case "text":
                case "emoji": {
                    TextLayerModel textLayer = (TextLayerModel) layer;

                    AppCompatTextView view = new AppCompatTextView(getContext(), null);
                    view.setTag(layer);
                    view.setTextColor(textLayer.color);
                    // A missing letter spacing means none; line height, when set, is a multiplier
                    // on line spacing.
                    view.setLetterSpacing(textLayer.letterSpacing != null ? textLayer.letterSpacing.floatValue() : 0f);
                    if (textLayer.lineHeight != null) {
                        view.setLineSpacing(0f, textLayer.lineHeight.floatValue());
                    }
                    if ("justify".equals(textLayer.align)) {
                        if (supportsJustification) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                view.setJustificationMode(LineBreaker.JUSTIFICATION_MODE_INTER_WORD);
                            }
                        }
                        view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                    } else {
                        if (supportsJustification) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                view.setJustificationMode(LineBreaker.JUSTIFICATION_MODE_NONE);
                            }
                        }
                        int align = Gravity.LEFT;
                        if ("right".equals(textLayer.align)) {
                            align = Gravity.RIGHT;
                        } else if ("center".equals(textLayer.align)) {
                            align = Gravity.CENTER_HORIZONTAL;
                        }
                        view.setGravity(align | Gravity.CENTER_VERTICAL);
                    }
                    if (!TextUtils.isEmpty(textLayer.font)) {
                        var entry = NymfApp.workspace.getFont(textLayer.font);
                        if (entry != null) {
                            view.setTypeface(entry.second);
                        }
                    }
                    view.setText(TextUtils.isEmpty(textLayer.text) ? textLayer.placeholder : textLayer.text);
                    // Text shrinks or grows to fit the box between 1 and 96 dp, with the top
                    // raised when scale exceeds 1, in steps of 1. Example: scale 0.78 gives 96,
                    // scale 2 gives 192.
                    int autoTextSize = (int) (96 * Math.max(scale, 1f));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(view,
                                1, autoTextSize, 1,
                                1);
                    } else {
                        view.setAutoSizeTextTypeUniformWithConfiguration(1, autoTextSize, 1,
                                1);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Simple line breaking without hyphenation on API 23 and later.
                        view.setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE);
                        view.setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NONE);
                    }
                    view.setX((int) dx + (int) (layer.x * scale));
                    view.setY((int) dy + (int) (layer.y * scale));
                    view.setScaleX(layer.scale);
                    view.setScaleY(layer.scale);
                    view.setRotation(layer.rotation);
                    addView(view, (int) (layer.width * scale), (int) (layer.height * scale));
                    // In edit mode only the first text layer sets the flag, reset before the loop,
                    // so only it is selected once laid out.
                    if (!viewMode && !pendingTextLayout) {
                        pendingTextLayout = true;
                        // Selects the layer once laid out, unless a tap selected one first.
                        post(() -> {
                            if (pendingTextLayout) {
                                pendingTextLayout = false;
                                selectedLayer = textLayer;
                                updateSelectionBox();
                            }
                        });
                    }
                    break;
                }
            }
        }
        // Marks this view for layout once the children are added.
        forceLayout();
    }

    public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Pinches on non-transformable or text layers are not handled; per
            // ScaleGestureDetector, an unhandled event lets the scale factor keep accumulating.
            if (selectedLayer == null || !selectedLayer.isTransformable())
                return false;
            if (selectedLayer == null || !"text".equals(selectedLayer.type)) {
                // Clamped to 0.45..2.75, e.g. 2.5 times 1.2 gives 3.0, stored as 2.75.
                selectionScale *= detector.getScaleFactor();
                if (selectionScale < 0.45f) {
                    selectionScale = 0.45f;
                }
                if (selectionScale > 2.75f) {
                    selectionScale = 2.75f;
                }
                // Cancel then post, so a burst of scale events causes one refresh.
                removeCallbacks(refreshSelectionTask);
                post(refreshSelectionTask);
                return true;
            }
            return false;
        }
    }

    public final class RotateListener extends RotateGestureDetector.SimpleOnRotateGestureListener {
    }

    public final class MoveListener extends MoveGestureDetector.SimpleOnMoveGestureListener {
        @Override
        public boolean onMove(MoveGestureDetector detector) {
            if (selectedLayer == null || !selectedLayer.isTransformable())
                return false;
            // The drag offset is added up on each move until the refresh runs; updateSelectionBox
            // resets it to 0.
            dragX += detector.getFocusDelta().x;
            // Cancel then post, so a burst of moves causes one refresh that applies the summed
            // offset.
            dragY += detector.getFocusDelta().y;
            removeCallbacks(refreshSelectionTask);
            post(refreshSelectionTask);
            return true;
        }
    }
}
