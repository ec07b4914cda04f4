/*
 * Catalogs the blend modes, pairing a string-resource id for the display name with a supplier that
 * builds a GPUImage two-input blend filter. LIST holds fifteen entries, and getById looks one up
 * by its resource id, so that id doubles as the mode's identity. blendModeMap separately
 * translates eight textual mode names into those same resource ids, so a name can be turned into a
 * BlendMode by passing the mapped id to getById.
 */
package com.zendania.android.photoeditor.process;

import com.zendania.android.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageAddBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDarkenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExclusionBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHardLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminosityBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageNormalBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

public class BlendMode {

    /**
     * Public mutable map filled once by the static block below; get returns null for any name
     * outside its eight keys.
     */
    public static final Map<String, Integer> blendModeMap = new java.util.HashMap<>();
    private Supplier<GPUImageTwoInputFilter> filterSupplier;
    private int displayNameResId;

    static {
        blendModeMap.put("darken", R.string.editor_blend_mode_darken);
        blendModeMap.put("lighten", R.string.editor_blend_mode_lighten);
        blendModeMap.put("luminosity", R.string.editor_blend_mode_luminosity);
        blendModeMap.put("overlay", R.string.editor_blend_mode_overlay);
        blendModeMap.put("hardLight", R.string.editor_blend_mode_hard_light);
        blendModeMap.put("screen", R.string.editor_blend_mode_screen);
        // The name sourceOverCompositing maps to the normal mode's resource id, so it resolves to
        // GPUImageNormalBlendFilter.
        blendModeMap.put("sourceOverCompositing", R.string.editor_blend_mode_normal);
        blendModeMap.put("softLight", R.string.editor_blend_mode_soft_light);
    }

    /**
     * Fixed-size list from Arrays.asList, so set works but add and remove throw; getById scans it
     * in this order and returns the first entry whose resource id matches.
     */
    public static final List<BlendMode> LIST = Arrays.asList(
            new BlendMode(R.string.editor_blend_mode_normal, GPUImageNormalBlendFilter::new),
            new BlendMode(R.string.editor_blend_mode_darken, GPUImageDarkenBlendFilter::new),
            new BlendMode(R.string.editor_blend_mode_multiply, GPUImageMultiplyBlendFilter::new),
            new BlendMode(R.string.editor_blend_mode_lighten, GPUImageLightenBlendFilter::new),
            new BlendMode(R.string.editor_blend_mode_screen, GPUImageScreenBlendFilter::new),
            new BlendMode(R.string.editor_blend_mode_color_dodge, GPUImageColorDodgeBlendFilter::new),
            new BlendMode(R.string.editor_blend_mode_add, GPUImageAddBlendFilter::new),
            new BlendMode(R.string.editor_blend_mode_overlay, GPUImageOverlayBlendFilter::new),
            new BlendMode(R.string.editor_blend_mode_soft_light, GPUImageSoftLightBlendFilter::new),
            new BlendMode(R.string.editor_blend_mode_hard_light, GPUImageHardLightBlendFilter::new),
            new BlendMode(R.string.editor_blend_mode_exclusion, GPUImageExclusionBlendFilter::new),
            new BlendMode(R.string.editor_blend_mode_hue, GPUImageHueBlendFilter::new),
            new BlendMode(R.string.editor_blend_mode_saturation, GPUImageSaturationBlendFilter::new),
            new BlendMode(R.string.editor_blend_mode_color, GPUImageColorBlendFilter::new),
            new BlendMode(R.string.editor_blend_mode_luminosity, GPUImageLuminosityBlendFilter::new)
    );

    /**
     * The supplier is stored, not called; each getFilterSupplier().get() builds a new filter
     * instance through the constructor reference.
     */
    public BlendMode(int displayNameResId, Supplier<GPUImageTwoInputFilter> filterSupplier) {
        this.displayNameResId = displayNameResId;
        this.filterSupplier = filterSupplier;
    }

    /**
     * Linear search comparing resource ids; an id not in LIST returns null, so callers must check.
     * Example: blendModeMap.get("overlay") gives R.string.editor_blend_mode_overlay, which matches
     * the eighth entry and yields GPUImageOverlayBlendFilter.
     */
    public static BlendMode getById(int id) {
        for (BlendMode e : LIST) {
            if (id == e.displayNameResId) {
                return e;
            }
        }
        return null;
    }

    public int getDisplayNameResId() {
        return displayNameResId;
    }

    public Supplier<GPUImageTwoInputFilter> getFilterSupplier() {
        return filterSupplier;
    }

}
