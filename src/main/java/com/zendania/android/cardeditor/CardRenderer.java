/*
 * Builds Android views for a card template's layers inside a container and maps template
 * coordinates onto the container's pixels. A global-layout callback computes a scale factor and
 * centring offsets, then posts a task that replays any render requested before layout. render
 * walks the template's layers in order and adds an SVG view, a text view (plus an overlaid
 * EditText when editing), an image frame or a path view for the svg, text, image and shape types.
 * Supplying a placeholder listener switches on edit mode: image layers become zoomable or
 * placeholders, and typed text flows back into the layer models. Relative image names resolve to
 * the template's folder in the app cache.
 */
package com.zendania.android.cardeditor;

import a.fx;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.Layout;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.caverock.androidsvg.SVGImageView;
import com.caverock.androidsvg.SVGParseException;
import com.github.chrisbanes.photoview.OnMatrixChangedListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.florent37.shapeofview.ShapeOfView;
import com.github.florent37.shapeofview.manager.ClipPathManager;
import com.zendania.android.NymfApp;
import com.zendania.android.R;
import com.zendania.android.cardeditor.model.CardTemplate;
import com.zendania.android.cardeditor.model.ImageLayerModel;
import com.zendania.android.cardeditor.model.LayerModel;
import com.zendania.android.cardeditor.model.ShapeLayerModel;
import com.zendania.android.cardeditor.model.SvgLayerModel;
import com.zendania.android.cardeditor.model.TextLayerModel;
import com.zendania.android.cardeditor.model.Workspace;
import com.zendania.android.cardeditor.ui.FixedEditText;
import com.zendania.android.cardeditor.ui.PathView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Locale;

public class CardRenderer implements ViewTreeObserver.OnGlobalLayoutListener {

    private static final String TAG = "StoryRenderer";

    /**
     * Layer positions and sizes are in units of a 1080-wide, 1449-tall viewport, which
     * viewportSizeFactor scales into container pixels.
     */
    public static final float VIEWPORT_SIZE_POST = 1080f;
    public static final float VIEWPORT_SIZE_STORY = 1449f;

    /**
     * Cache subfolder holding the unpacked template files; getImageFileUri builds its paths under
     * it.
     */
    private final File workspaceDir;
    private ViewGroup container;

    private Workspace workspace;
    private OnSetupImagePlaceholderListener onSetupImagePlaceholderListener;
    private CardTemplate template;

    /**
     * Converts template units to pixels; it stays 0 until the first global layout, and render uses
     * that 0 to tell that it must defer.
     */
    private float viewportSizeFactor;
    /**
     * Pixel offsets that centre the scaled viewport inside the container.
     */
    private float offsetX;
    private float offsetY;
    private boolean repeating;

    /**
     * -1 means no deferred render is pending; render increments it while the viewport is unknown,
     * so any value from 0 up means at least one request is waiting.
     */
    private int renderRequested = -1;
    private boolean renderRequestedForceAnim;
    private boolean renderRequestedFullAnim;

    /**
     * Drops duplicate posts of itself, then keeps re-posting until handleRenderRequest runs, which
     * needs the container attached, not mid-layout, and a pending request.
     */
    private final Runnable renderTask = new Runnable() {
        @Override
        public void run() {
            container.removeCallbacks(renderTask);

            if (!handleRenderRequest()) {
                container.post(renderTask);
            }
        }
    };

    /**
     * Uses the folder of the workspace's current template.
     */
    public CardRenderer(Workspace workspace, ViewGroup container, OnSetupImagePlaceholderListener onSetupImagePlaceholderListener) {
        this(workspace, container, onSetupImagePlaceholderListener, workspace.templates.get(workspace.currentTemplatePos).getFolder());
    }

    /**
     * Looks the template up by folder, clears old children and starts listening for layouts;
     * nothing is drawn until a layout has happened and render is called.
     */
    public CardRenderer(Workspace workspace, ViewGroup container, OnSetupImagePlaceholderListener onSetupImagePlaceholderListener, String templateName) {
        this.workspace = workspace;
        this.container = container;
        this.onSetupImagePlaceholderListener = onSetupImagePlaceholderListener;

        this.template = workspace.getTemplateByFolder(templateName);

        container.removeAllViews();
        container.getViewTreeObserver().addOnGlobalLayoutListener(this);

        this.workspaceDir = new File(container.getContext().getCacheDir(), "nymf_cards_workspace");
    }

    /**
     * Runs on every layout pass, so the factor and offsets follow size changes. Example: a
     * 540×1000 container gives min(0.5, 0.690) = 0.5, offsetX (540 − 540)/2 = 0 and offsetY (1000
     * − 724.5)/2 = 137.75.
     */
    @Override
    public void onGlobalLayout() {
        // Fit the template viewport into the container and center it
        this.viewportSizeFactor = Math.min(container.getWidth() / VIEWPORT_SIZE_POST, container.getHeight() / VIEWPORT_SIZE_STORY);

        this.offsetX = (container.getWidth() - (VIEWPORT_SIZE_POST * viewportSizeFactor)) / 2f;
        this.offsetY = (container.getHeight() - (VIEWPORT_SIZE_STORY * viewportSizeFactor)) / 2f;

        // The deferred render runs from the posted task, outside the layout pass.
        container.post(renderTask);

        fx.a_5();
        fx.a_5();
        fx.a_5();
    }

    /**
     * Renders without clearing existing views and without full animation.
     */
    public void render() throws SVGParseException {
        render(false);
    }

    public void render(boolean forceAnim) throws SVGParseException {
        render(forceAnim, false);
    }

    public void render(boolean forceAnim, boolean fullAnim) throws SVGParseException {
        if (viewportSizeFactor == 0f) {
            // Not laid out yet; render once the viewport is known
            renderRequested += 1;
            // Only the latest flags are kept; handleRenderRequest replays a single render for all
            // queued requests.
            renderRequestedForceAnim = forceAnim;
            renderRequestedFullAnim = fullAnim;

            return;
        }

        fx.a_5();

        // Children may extend into the padding; the visible area is bounded by the clip rect taken
        // from the background layer below.
        container.setClipToPadding(false);

        // Only a forced render removes the views added by earlier renders.
        if (forceAnim) {
            container.removeAllViews();
        }

        // A template without layers leaves the container as it is, which is empty after a forced
        // render.
        if (template.getLayers() == null) return;

        for (LayerModel layerModel : template.getLayers()) {
            // The background layer's rectangle becomes the container clip, and each term is
            // truncated separately: with factor 0.5 and offsets 0 and 137.75, a 1080×1449
            // background at 0,0 clips to Rect(0, 137, 540, 861).
            if ("background".equals(layerModel.getTag())) {
                container.setClipBounds(new Rect(
                        (int) offsetX + (int) (layerModel.getX() * viewportSizeFactor),
                        (int) offsetY + (int) (layerModel.getY() * viewportSizeFactor),
                        (int) offsetX + (int) (layerModel.getX() * viewportSizeFactor) + (int) (layerModel.getWidth() * viewportSizeFactor),
                        (int) offsetY + (int) (layerModel.getY() * viewportSizeFactor) + (int) (layerModel.getHeight() * viewportSizeFactor)
                ));
            }

            // Each layer view gets its template size scaled to pixels; shape layers then override
            // the width.
            final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    (int) (layerModel.getWidth() * viewportSizeFactor),
                    (int) (layerModel.getHeight() * viewportSizeFactor));

            switch (layerModel.getType()) {
                case "svg":
                    // The type string decides which model subclass is cast to, so a model whose
                    // class does not match its type fails with ClassCastException.
                    final SvgLayerModel svgLayerModel = (SvgLayerModel) layerModel;
                    final SVGImageView svgImageView = new SVGImageView(container.getContext());
                    svgImageView.setLayoutParams(layoutParams);
                    // The SVG file is read from the template folder in the cache; setX and setY
                    // use the same offset arithmetic as the clip rect.
                    svgImageView.setX((int) offsetX + (int) (layerModel.getX() * viewportSizeFactor));
                    svgImageView.setY((int) offsetY + (int) (layerModel.getY() * viewportSizeFactor));
                    svgImageView.setImageURI(getImageFileUri(svgLayerModel.getSvgPath()));

                    container.addView(svgImageView);

                    break;
                case "text":
                    final TextLayerModel textLayerModel = (TextLayerModel) layerModel;

                    final TextView textView;
                    textView = new AppCompatTextView(container.getContext());
                    // The layer model is stored as the tag so the text watcher can write edits
                    // back into it.
                    textView.setTag(layerModel);
                    textView.setLayoutParams(layoutParams);
                    textView.setTranslationX((int) offsetX + (int) (layerModel.getX() * viewportSizeFactor));
                    textView.setTranslationY((int) offsetY + (int) (layerModel.getY() * viewportSizeFactor));
                    textView.setTextColor(textLayerModel.getColor());
                    // Missing letter spacing falls back to 0; a missing line height keeps the
                    // default spacing, otherwise it is used as a multiplier with no extra spacing.
                    textView.setLetterSpacing(textLayerModel.getLetterSpacing() != null ? textLayerModel.getLetterSpacing() : 0f);
                    if (textLayerModel.getLineHeight() != null) {
                        textView.setLineSpacing(0, textLayerModel.getLineHeight());
                    }

                    // right and center map to their horizontal gravities, and anything else, null
                    // included, maps to left; the text is always centred vertically.
                    int gravity = ("right".equals(textLayerModel.getAlign()) ? Gravity.RIGHT :
                            ("center".equals(textLayerModel.getAlign()) ? Gravity.CENTER_HORIZONTAL : Gravity.LEFT))
                            | Gravity.CENTER_VERTICAL;

                    textView.setGravity(gravity);
                    // Only the second element of the workspace's typeface pair is used.
                    textView.setTypeface(workspace.getTypeface(textLayerModel.getFont()).second);
                    // Empty or null text shows the placeholder instead.
                    textView.setText(TextUtils.isEmpty(textLayerModel.getText()) ? textLayerModel.getPlaceholder() : textLayerModel.getText());

                    // Auto-sizes from 1 up to 54 scaled by the factor (27 at factor 0.5) in steps
                    // of 1, with unit value 1, which is TypedValue.COMPLEX_UNIT_DIP.
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, 1, (int) (54 * viewportSizeFactor), 1, 1);
                    // A top-left pivot makes any scaling or rotation start from the corner that
                    // the translation positions.
                    textView.setPivotX(0);
                    textView.setPivotY(0);
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // simple line breaking without hyphenation
                        textView.setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE);
                        textView.setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NONE);
                    }

                    if (onSetupImagePlaceholderListener != null) {
                        // In edit mode the text view only measures; an overlaid EditText takes the input
                        textView.setVisibility(View.INVISIBLE);

                        // The editor copies the text view's gravity, colour, text, spacing and
                        // typeface, with no padding or background, at the same position.
                        EditText editText = new FixedEditText(container.getContext());
                        editText.setTag(layerModel);
                        // Copies the params so the two views do not share one instance.
                        editText.setLayoutParams(new FrameLayout.LayoutParams(layoutParams));
                        editText.setTranslationX((int) offsetX + (int) (layerModel.getX() * viewportSizeFactor));
                        editText.setTranslationY((int) offsetY + (int) (layerModel.getY() * viewportSizeFactor));
                        editText.setGravity(textView.getGravity());
                        editText.setBackground(null);
                        editText.setTextColor(textView.getCurrentTextColor());
                        editText.setText(textView.getText());
                        editText.setPadding(0, 0, 0, 0);
                        editText.setLetterSpacing(textView.getLetterSpacing());
                        editText.setLineSpacing(0, textView.getLineSpacingMultiplier());
                        editText.setTypeface(textView.getTypeface());

                        EditText finalEditText = editText;
                        // Deferred until the text view has been laid out and auto-sized, so its
                        // pixel size can be copied. The watcher is attached only here, after the
                        // initial setText, so filling in the starting text does not trigger it.
                        textView.post(() -> {
                            finalEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize());
                            finalEditText.setVisibility(View.VISIBLE);

                            finalEditText.addTextChangedListener(new AutoResizeTextWatcher(textView, finalEditText, template));
                        });

                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // simple line breaking without hyphenation
                            editText.setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE);
                            editText.setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NONE);
                        }
                        editText.setPivotX(0);
                        editText.setPivotY(0);

                        // The editor is added first, so the invisible measuring text view sits
                        // above it in drawing order.
                        container.addView(editText);
                    }

                    container.addView(textView);

                    break;
                case "image":
                    final ImageLayerModel imageLayerModel = (ImageLayerModel) layerModel;

                    final FrameLayout frameLayout;

                    // With a mask, the frame clips its children to the mask's SVG path; the fill
                    // colour in the document plays no part because only the path geometry is
                    // taken.
                    if (imageLayerModel.getMask() != null) {
                        String svgDocument = String.format("<svg><path fill=\"#%1$06X\" d=\"%2$s\" fill-rule=\"evenodd\" /></svg>", 0x00000000, imageLayerModel.getMask());

                        frameLayout = new ShapeOfView(container.getContext());
                        ((ShapeOfView) frameLayout).setClipPathCreator(new ClipPathManager.ClipPathCreator() {
                            @Override
                            public Path createClipPath(int i, int i1) {
                                SvgHelper svg = new SvgHelper(null);
                                svg.load(
                                        svgDocument,
                                        imageLayerModel.getX(), imageLayerModel.getY(), imageLayerModel.getWidth(), imageLayerModel.getHeight());

                                return svg.getPathsForViewport(i, i1).get(0).getPath();
                            }

                            @Override
                            public boolean requiresBitmap() {
                                return false;
                            }
                        });
                    } else {
                        frameLayout = new FrameLayout(container.getContext());
                    }

                    frameLayout.setTag(layerModel);
                    frameLayout.setLayoutParams(layoutParams);
                    frameLayout.setTranslationX((int) offsetX + (int) (layerModel.getX() * viewportSizeFactor));
                    frameLayout.setTranslationY((int) offsetY + (int) (layerModel.getY() * viewportSizeFactor));

                    final ImageView imageView;
                    // In edit mode with no image yet, a coloured placeholder that the listener
                    // fills replaces the image view, and this layer ends here.
                    if (onSetupImagePlaceholderListener != null && imageLayerModel.getImage() == null) {
                        final LinearLayout linearLayout = new LinearLayout(container.getContext());
                        linearLayout.setTag(layerModel);
                        linearLayout.setGravity(Gravity.CENTER);
                        linearLayout.setOrientation(LinearLayout.VERTICAL);
                        linearLayout.setBackgroundColor(ContextCompat.getColor(container.getContext(), R.color.colorPrimary));
                        onSetupImagePlaceholderListener.onSetupImagePlaceholder(linearLayout);
                        frameLayout.addView(linearLayout);

                        container.addView(frameLayout);

                        break;
                    } else {
                        // A zoomable PhotoView is used when editing, a plain image view otherwise.
                        if (onSetupImagePlaceholderListener == null) {
                            imageView = new AppCompatImageView(container.getContext());
                        } else {
                            imageView = new PhotoView(container.getContext());
                        }
                    }

                    imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

                    // Falls back to the placeholder image when the layer has none.
                    final String imageUrl = imageLayerModel.getImage() != null ? imageLayerModel.getImage() : imageLayerModel.getPlaceholderImage();

                    // The photo layer may take an override URI from the app-wide workspace;
                    // otherwise the URL is parsed, and a parse failure leaves the URI null so that
                    // no image is loaded.
                    Uri imageUri = "photo".equals(imageLayerModel.getTag()) ? NymfApp.workspace.getOverridePhotoUri() : null;
                    if (imageUri == null) {
                        try {
                            imageUri = Uri.parse(imageUrl);
                        } catch (Exception ignored) {
                        }
                    }

                    if (imageUri != null) {
                        // ContentUris.parseId reads the last path segment of a resource URI as the
                        // id. Relative URIs point into the template folder in the cache with the
                        // first two characters stripped, absolute ones load as given, and Picasso
                        // fits and centre-crops both.
                        if (ContentResolver.SCHEME_ANDROID_RESOURCE.equals(imageUri.getScheme())) {
                            imageView.setImageResource((int) ContentUris.parseId(imageUri));
                        } else if (imageUri.isRelative()) {
                            final Uri uri = getImageFileUri(imageUri.toString());
                            Picasso.get().load(uri).fit().centerCrop().into(imageView);
                        } else {
                            Picasso.get().load(imageUri).fit().centerCrop().into(imageView);
                        }
                    }

                    if (imageView instanceof PhotoView) {
                        ((PhotoView) imageView).setMinimumScale(1f);

                        FrameLayout finalFrameLayout = frameLayout;
                        // After the post, the stored matrix is applied, and each later pan or zoom
                        // copies the matrix back into the model together with the view's current
                        // bounds; taps are forwarded as clicks on the frame.
                        imageView.post(() -> {
                            ((PhotoView) imageView).setSuppMatrix(imageLayerModel.getImageMatrix());
                            ((PhotoView) imageView).setOnMatrixChangeListener(new OnMatrixChangedListener() {
                                @Override
                                public void onMatrixChanged(RectF rect) {
                                    ((PhotoView) imageView).getSuppMatrix(imageLayerModel.getImageMatrix());
                                    imageLayerModel.setImageRect(new RectF(0, 0, ((PhotoView) imageView).getWidth(), ((PhotoView) imageView).getHeight()));
                                }
                            });
                            ((PhotoView) imageView).setOnViewTapListener((view, v, v1) -> finalFrameLayout.performClick());
                        });
                    } else {
                        // Outside edit mode, a saved non-identity matrix replaces the centre-crop
                        // scaling, while an identity matrix leaves Picasso's centre-crop in place.
                        imageView.post(() -> {
                            if (!imageLayerModel.getImageMatrix().isIdentity()) {
                                imageView.setScaleType(ImageView.ScaleType.MATRIX);

                                imageView.setImageMatrix(new Matrix(imageLayerModel.getImageMatrix()));
                            }
                        });
                    }

                    frameLayout.addView(imageView);

                    frameLayout.setPivotX(0);
                    frameLayout.setPivotY(0);

                    // In edit mode the listener also receives the finished image frame.
                    if (onSetupImagePlaceholderListener != null)
                        onSetupImagePlaceholderListener.onSetupImagePlaceholder(frameLayout);

                    container.addView(frameLayout);

                    break;
                case "shape":
                    final ShapeLayerModel shapeLayerModel = (ShapeLayerModel) layerModel;
                    // Builds a one-path SVG from the shape's path data, with its colour written as
                    // at least six hex digits.
                    final String svgDocument = String.format("<svg><path fill=\"#%1$06X\" d=\"%2$s\" fill-rule=\"evenodd\" /></svg>", shapeLayerModel.getColor(), shapeLayerModel.getShape());

                    PathView pathView = new PathView(container.getContext());
                    layoutParams.width = (int) (2000f);
                    pathView.setLayoutParams(layoutParams);
                    pathView.setX((int) offsetX + (int) (layerModel.getX() * viewportSizeFactor));
                    pathView.setY((int) offsetY + (int) (layerModel.getY() * viewportSizeFactor));

                    // The path is parsed in template units, scaled to the layer's pixel size, and
                    // only the first path is handed to the view along with the shape's colour.
                    SvgHelper svg = new SvgHelper(null);
                    svg.load(
                            svgDocument,
                            shapeLayerModel.getX(), shapeLayerModel.getY(), shapeLayerModel.getWidth(), shapeLayerModel.getHeight());

                    pathView.setPath(
                            svg.getPathsForViewport((int) (shapeLayerModel.getWidth() * viewportSizeFactor), (int) (shapeLayerModel.getHeight() * viewportSizeFactor)).get(0).getPath(),
                            shapeLayerModel.getColor()
                    );

                    container.addView(pathView);

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds a file URI under the template's folder in the app assets. The first two characters of
     * the name are dropped, so the name needs at least two.
     */
    public Uri getImageAssetUri(String imageFile) {
        return prebuildAssetUri()
                .appendEncodedPath(imageFile.substring(2))
                .build();
    }

    /**
     * Resolves a template-relative name to its cache copy: "./bg.png" becomes
     * <cache>/nymf_cards_workspace/templates/<folder>/bg.png. Names shorter than two characters
     * throw, and the rest is appended without further encoding.
     */
    public Uri getImageFileUri(String imageFile) {
        return Uri.fromFile(workspaceDir)
                .buildUpon()
                .appendEncodedPath("templates")
                .appendEncodedPath(template.getFolder())
                .appendEncodedPath(imageFile.substring(2))
                .build();
    }

    private Uri.Builder prebuildAssetUri() {
        return new Uri.Builder()
                .scheme(ContentResolver.SCHEME_FILE)
                .path(String.format(Locale.ROOT, "///android_asset/CardTemplates/templates/%s", template.getFolder()));
    }

    /**
     * Clears the counter before rendering, so a render that has to defer again records a fresh
     * request. All queued requests collapse into one render, and a parse error is printed but
     * still counts as handled.
     */
    private boolean handleRenderRequest() {
        if (container.isAttachedToWindow() && !container.isInLayout() && renderRequested != -1) {
            renderRequested = -1;
            try {
                render(renderRequestedForceAnim, renderRequestedFullAnim);
            } catch (SVGParseException e) {
                e.printStackTrace();
            }

            return true;
        }

        return false;
    }

    /**
     * Stops further layout callbacks and the scale updates they bring.
     */
    public void release() {
        container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    /**
     * Supplied only in edit mode; its presence alone turns on placeholders, PhotoView images and
     * editable text.
     */
    public interface OnSetupImagePlaceholderListener {
        void onSetupImagePlaceholder(View parent);
    }

    /**
     * Keeps one text layer's model, its invisible auto-sizing text view and its EditText in step
     * while the user types.
     */
    private static class AutoResizeTextWatcher implements TextWatcher {
        private TextView textReference;
        private EditText editText;
        private CardTemplate template;

        private AutoResizeTextWatcher(TextView textReference, EditText editText, CardTemplate template) {
            this.textReference = textReference;
            this.editText = editText;
            this.template = template;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Mirror the input into the hidden auto-sizing text view and copy back its size
            ((TextLayerModel) textReference.getTag()).setText(s.toString());
            textReference.setText(s);
            textReference.post(() -> editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textReference.getTextSize()));
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
