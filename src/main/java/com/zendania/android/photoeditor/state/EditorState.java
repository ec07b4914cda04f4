/*
 * Holds the mutable state of one editing session: the source image and crop URIs, the crop
 * matrices and flip flags, the filter chain, the current display mode and the descriptor for each
 * mode. createWithImageUri gives a ready-to-use state. A bare instance leaves the display mode,
 * URIs, tab descriptor and filter chain null. Fields are read and replaced through plain getters
 * and setters that store and return the very objects passed in, so a Matrix or FilterChain taken
 * from here is the live one.
 */
package com.zendania.android.photoeditor.state;

import android.graphics.Matrix;
import android.net.Uri;

import com.zendania.android.R;

import androidx.core.util.Pair;

public class EditorState {

    /**
     * first is the vertical flip flag and second the horizontal one, as the toggle methods set
     * them; both start false.
     */
    private Pair<Boolean, Boolean> cropFlip = new Pair<>(false, false);
    private Matrix cropMatrix;
    private DisplayMode displayMode;
    private FilterChain filterChain;
    private ImageAndToolTabsDisplayModeDescriptor imageAndToolTabsDisplayModeDescriptor;
    private Matrix originalCropMatrix;
    private Uri originalCropUri;
    private Uri originalImageUri;
    private boolean showOriginal;
    private ToolOptionsModeDescriptor toolOptionsModeDescriptor;

    public static EditorState createWithImageUri(Uri imageUri) {
        EditorState state = new EditorState();
        state.displayMode = DisplayMode.IMAGE_AND_TOOL_TABS;
        state.originalImageUri = imageUri;
        // The crop URI starts equal to the image URI and changes only through setOriginalCropUri.
        state.originalCropUri = imageUri;
        state.showOriginal = false;
        // Opens on the filters tab; the tab id is a string resource id, the same value as
        // TAB_ID_FILTERS.
        state.imageAndToolTabsDisplayModeDescriptor = new ImageAndToolTabsDisplayModeDescriptor()
                .setSelectedTabId(R.string.photo_editor_filters);
        // Starts with an empty chain, so no preset is selected and no tool is applied; both crop
        // matrices stay null until set.
        state.filterChain = new FilterChain();

        return state;
    }

    public Pair<Boolean, Boolean> getCropFlip() {
        return cropFlip;
    }

    public Matrix getCropMatrix() {
        return cropMatrix;
    }

    public DisplayMode getDisplayMode() {
        return displayMode;
    }

    public FilterChain getFilterChain() {
        return filterChain;
    }

    public ImageAndToolTabsDisplayModeDescriptor getImageAndToolTabsDisplayModeDescriptor() {
        return imageAndToolTabsDisplayModeDescriptor;
    }

    public Matrix getOriginalCropMatrix() {
        return originalCropMatrix;
    }

    public Uri getOriginalCropUri() {
        return originalCropUri;
    }

    public Uri getOriginalImageUri() {
        return originalImageUri;
    }

    public ToolOptionsModeDescriptor getToolOptionsModeDescriptor() {
        return toolOptionsModeDescriptor;
    }

    public boolean isShowOriginal() {
        return showOriginal;
    }

    public void setCropMatrix(Matrix matrix) {
        cropMatrix = matrix;
    }

    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
    }

    public void setFilterChain(FilterChain chain) {
        filterChain = chain;
    }

    public void setImageAndToolTabsDisplayModeDescriptor(ImageAndToolTabsDisplayModeDescriptor imageAndToolTabsDisplayModeDescriptor) {
        this.imageAndToolTabsDisplayModeDescriptor = imageAndToolTabsDisplayModeDescriptor;
    }

    public void setOriginalCropMatrix(Matrix matrix) {
        originalCropMatrix = matrix;
    }

    public void setOriginalCropUri(Uri uri) {
        originalCropUri = uri;
    }

    public void setOriginalImageUri(Uri uri) {
        originalImageUri = uri;
    }

    public void setShowOriginal(boolean b) {
        showOriginal = b;
    }

    public void setToolOptionsModeDescriptor(ToolOptionsModeDescriptor toolOptionsModeDescriptor) {
        this.toolOptionsModeDescriptor = toolOptionsModeDescriptor;
    }

    @Override
    public String toString() {
        // Only the mode, image URI, showOriginal flag and tab descriptor are printed; crop data
        // and the filter chain are left out.
        return "EditorState{displayMode=" + displayMode + ", originalImageUri=" + originalImageUri + ", showOriginal=" + showOriginal + ", imageAndToolTabsDisplayModeDescriptor=" + imageAndToolTabsDisplayModeDescriptor + '}';
    }

    public void toggleHorizontalCropFlip() {
        // A new Pair is built each time because Pair's fields are final, so a pair obtained
        // earlier from getCropFlip keeps its old values.
        cropFlip = new Pair<>(cropFlip.first, !cropFlip.second);
    }

    public void toggleVerticalCropFlip() {
        cropFlip = new Pair<>(!cropFlip.first, cropFlip.second);
    }
}
