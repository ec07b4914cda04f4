/*
 * Holds the editor's fixed tool lists and turns a tool plus slider values into a GPUImage filter.
 * A single lazily created instance, reached through either getInstance overload, keeps the
 * AssetManager of whatever Resources was passed when it was first created. The static lists supply
 * the tool, adjustment and overlay entries. resolveFilter maps a tool id to a configured filter
 * and falls back to a plain GPUImageFilter for ids it does not match, while
 * resolveFilterGPUImageFilterGroup chains one such filter per tool into a group.
 */
package com.zendania.android.photoeditor;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PointF;

import com.zendania.android.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

public class ToolRepository {

    /**
     * Created by whichever getInstance overload runs first; later calls return it unchanged and
     * ignore any Resources they pass.
     */
    private static ToolRepository singleInstance;

    /**
     * Null when the instance was first built through the no-argument getInstance or with null
     * Resources; nothing in this class reads it.
     */
    private final AssetManager assetManager;

    private ToolRepository(Resources resources) {
        assetManager = resources != null ? resources.getAssets() : null;
    }

    /**
     * Creates the instance with no Resources if none exists yet, so its assetManager stays null
     * from then on.
     */
    public static ToolRepository getInstance() {
        if (singleInstance == null) {
            singleInstance = new ToolRepository(null);
        }
        return singleInstance;
    }

    /**
     * Resources only count on the very first call; if an instance already exists, e.g. from
     * getInstance(), the argument is ignored.
     */
    public static ToolRepository getInstance(Resources resources) {
        if (singleInstance == null) {
            singleInstance = new ToolRepository(resources);
        }
        return singleInstance;
    }

    /**
     * Always empty and fixed-size, so getToolItems returns an empty list and adding to it throws
     * UnsupportedOperationException.
     */
    private static final List<EditorToolItem> TOOLS = Arrays.asList();

    /**
     * Twelve entries, each built from an id string, an icon and a title string. resolveFilter has
     * branches for brightness, contrast, exposure, temperature, sharpen, highlight, blur and
     * vignette, but none for crop, saturation, hue or shadow.
     */
    private static final List<EditorToolItem> ADJUSTMENTS = Arrays.asList(
            new EditorToolItem("crop", R.drawable.ic_crop, R.string.editor_tool_crop),
            new EditorToolItem("brightness", R.drawable.ic_tool_brightness, R.string.editor_tool_brightness),
            new EditorToolItem("contrast", R.drawable.ic_tool_contrast, R.string.editor_tool_contrast),
            new EditorToolItem("saturation", R.drawable.ic_tool_saturation, R.string.editor_tool_saturation),
            new EditorToolItem("hue", R.drawable.ic_tool_tone, R.string.editor_tool_hue),
            new EditorToolItem("exposure", R.drawable.ic_tool_explosure, R.string.editor_tool_exposure),
            new EditorToolItem("temperature", R.drawable.ic_tool_temperature, R.string.editor_tool_temperature),
            new EditorToolItem("sharpen", R.drawable.ic_tool_sharpness, R.string.editor_tool_sharpness),
            new EditorToolItem("shadow", R.drawable.ic_tool_shadows, R.string.editor_tool_shadows),
            new EditorToolItem("highlight", R.drawable.ic_tool_highlighting, R.string.editor_tool_highlights),
            new EditorToolItem("blur", R.drawable.ic_tool_blur, R.string.editor_tool_blur),
            new EditorToolItem("vignette", R.drawable.ic_tool_vignette, R.string.editor_tool_vignette)
    );

    /**
     * None of these four id strings has a branch in resolveFilter.
     */
    private static final List<EditorToolItem> OVERLAYS = Arrays.asList(
            new EditorToolItem("texture", R.drawable.ic_tool_texture_overlay, R.string.editor_tool_texture),
            new EditorToolItem("gradient", R.drawable.ic_tool_gradient_overlay, R.string.editor_tool_gradient),
            new EditorToolItem("flare", R.drawable.ic_flare, R.string.editor_texture_flare),
            new EditorToolItem("scratches", R.drawable.ic_dust, R.string.editor_texture_scratches)
    );

    /**
     * Each getter returns the shared list itself, so every caller sees one instance: set() changes
     * it for all callers, while add or remove throws UnsupportedOperationException.
     */
    public static List<EditorToolItem> getAdjustmentItems() {
        return ADJUSTMENTS;
    }
    public static List<EditorToolItem> getOverlayItems() {
        return OVERLAYS;
    }

    public static List<EditorToolItem> getToolItems() {
        return TOOLS;
    }

    /**
     * Single-value form; the two extra values are passed as 0, and no branch reads them.
     */
    public GPUImageFilter resolveFilter(EditorToolItem tool, Bitmap bitmap, float settingValue) {
        return resolveFilter(tool, bitmap, settingValue, 0, 0);
    }

    /**
     * Chooses the filter by comparing tool.getId() against each known string in turn. Only
     * settingValue shapes the result: bitmap, settingValue1 and settingValue2 are ignored by every
     * branch. A null tool throws NullPointerException on the first getId call.
     */
    public GPUImageFilter resolveFilter(EditorToolItem tool, Bitmap bitmap, float settingValue, float settingValue1, float settingValue2) {
        GPUImageFilter gpuImageFilter;
        // Each branch rescales settingValue to the filter's own parameter, e.g. for 0.5: contrast
        // 0.5*2+1 = 2.0, sharpen and details 0.5*4 = 2.0, blur and focus 0.5*2+1 = 2.0, exposure
        // 0.5*7 = 3.5, vignette start 0.3*(0.5+0.5) = 0.3 and end 0.75, temperature 5000+2500 =
        // 7500 with tint 0, highlight 1-(0.5-0.5) = 1.0 with shadows 0. Brightness takes the value
        // unchanged.
        if ("brightness".equals(tool.getId()))
            gpuImageFilter = new GPUImageBrightnessFilter(settingValue);
        else if ("contrast".equals(tool.getId()))
            gpuImageFilter = new GPUImageContrastFilter((settingValue * 2.0f) + 1.0f);
        else if ("sharpen".equals(tool.getId()))
            gpuImageFilter = new GPUImageSharpenFilter(settingValue * 4.0f);
        else if ("blur".equals(tool.getId()))
            gpuImageFilter = new GPUImageGaussianBlurFilter((settingValue * 2.0f) + 1.0f);
        else if ("hsv".equals(tool.getId())) {
            // Only hue follows the slider, e.g. 0.5 gives 90 degrees; saturation 1.0 and
            // brightness 0.0 are neutral settings, so the group behaves as a hue shift.
            GPUImageHueFilter gpuImageHueFilter = new GPUImageHueFilter(settingValue * 180.0f);
            GPUImageSaturationFilter gpuImageSaturationFilter = new GPUImageSaturationFilter(1.0f);
            GPUImageBrightnessFilter gpuImageBrightnessFilter = new GPUImageBrightnessFilter(0.0f);
            gpuImageFilter = new GPUImageFilterGroup(Arrays.asList(gpuImageHueFilter, gpuImageSaturationFilter, gpuImageBrightnessFilter));
        } else if ("details".equals(tool.getId()))
            gpuImageFilter = new GPUImageSharpenFilter(settingValue * 4.0f);
        else if ("exposure".equals(tool.getId()))
            gpuImageFilter = new GPUImageExposureFilter(settingValue * 7.0f);
        else if ("focus".equals(tool.getId()))
            gpuImageFilter = new GPUImageGaussianBlurFilter((settingValue * 2.0f) + 1.0f);
        else if ("grain".equals(tool.getId())) {
            // Passes this repository and the raw slider value, which ColorTemperatureFilter turns
            // into an effect scale of 0.5 plus the value.
            gpuImageFilter = new ColorTemperatureFilter(this, settingValue);
        } else if ("vignette".equals(tool.getId()))
            gpuImageFilter = new GPUImageVignetteFilter(
                    new PointF(0.5f, 0.5f),
                    new float[]{0.0f, 0.0f, 0.0f},
                    0.3f * (settingValue + 0.5f),
                    0.75f * (settingValue + 0.5f));
        else if ("temperature".equals(tool.getId()))
            gpuImageFilter = new GPUImageWhiteBalanceFilter(5000.0f + (settingValue * 5000.0f), 0.0f);
        else if ("highlight".equals(tool.getId()))
            gpuImageFilter = new GPUImageHighlightShadowFilter(0.0f, 1.0f - (settingValue - 0.5f));
        else if ("pixelate".equals(tool.getId())) {
            // Built with the no-argument constructor, so the pixel size is set afterwards.
            GPUImagePixelationFilter gpuImagePixelationFilter = new GPUImagePixelationFilter();
            // Pixel size is the slider value times 100, e.g. 0.25 gives 25.
            float degree = settingValue * 100.0f;
            gpuImagePixelationFilter.setPixel(degree);
            gpuImageFilter = gpuImagePixelationFilter;
        } else
            gpuImageFilter = new GPUImageFilter();
        // Ids with no matching branch, including unknown ones, get a plain GPUImageFilter, which
        // draws the input unchanged.
        return gpuImageFilter;
    }

    /**
     * Reads exactly the first three values, so fewer than three throws
     * ArrayIndexOutOfBoundsException and any extra values are ignored.
     */
    public GPUImageFilter resolveFilter(EditorToolItem tool, Bitmap bitmap, float... settingValues) {
        return resolveFilter(tool, bitmap, settingValues[0], settingValues[1], settingValues[2]);
    }

    /**
     * Builds one filter per tool, in list order, all from the same values, and groups them so they
     * apply in sequence. The array goes to the varargs resolveFilter, so it needs at least three
     * entries; an empty tools list gives an empty group.
     */
    public GPUImageFilterGroup resolveFilterGPUImageFilterGroup(List<EditorToolItem> tools, Bitmap bitmap, float... settingValue) {
        List<GPUImageFilter> filters = new ArrayList<>();
        for (EditorToolItem tool : tools) {
            filters.add(resolveFilter(tool, bitmap, settingValue));
        }
        return new GPUImageFilterGroup(filters);
    }
}
