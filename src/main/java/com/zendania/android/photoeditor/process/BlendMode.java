package com.zendania.android.photoeditor.process;

import analytics.AddBlendSupplier;
import analytics.CacheWriteTask;
import analytics.ColorDodgeBlendSupplier;
import analytics.DecoderStateProvider;
import analytics.FileEntryReader;
import analytics.LibraryInfoReader;
import analytics.NormalBlendSupplier;
import analytics.RemoteErrorFactory;
import analytics.ThreadFrameReader;

import androidx.appcompat.widget.d1_2;

import blend.LuminosityBlendSupplier;

import com.zendania.android.R;

import dr.h0_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.CameraControllerSupplier;

public class BlendMode {

    /**
     * Maps blend-mode string keys to display-name resource ids. "sourceOverCompositing" maps to
     * the normal name. Keys not listed, such as multiply, give null from get.
     */
    public static final Map<String, Integer> blendModeMap = new java.util.HashMap<>();
    private CameraControllerSupplier<h0_2> filterSupplier;
    private int displayNameResId;

    static {
        blendModeMap.put("darken", R.string.editor_blend_mode_darken);
        blendModeMap.put("lighten", R.string.editor_blend_mode_lighten);
        blendModeMap.put("luminosity", R.string.editor_blend_mode_luminosity);
        blendModeMap.put("overlay", R.string.editor_blend_mode_overlay);
        blendModeMap.put("hardLight", R.string.editor_blend_mode_hard_light);
        blendModeMap.put("screen", R.string.editor_blend_mode_screen);
        blendModeMap.put("sourceOverCompositing", R.string.editor_blend_mode_normal);
        blendModeMap.put("softLight", R.string.editor_blend_mode_soft_light);
    }

    /**
     * Fixed-size list from Arrays.asList, so elements can be replaced but not added or removed.
     * The display-name resource id also serves as each entry's identifier, so every entry needs a
     * distinct one.
     */
    public static final List<BlendMode> LIST = Arrays.asList(
            new BlendMode(R.string.editor_blend_mode_normal, new NormalBlendSupplier()),
            new BlendMode(R.string.editor_blend_mode_darken, new DecoderStateProvider()),
            new BlendMode(R.string.editor_blend_mode_multiply, new d1_2()),
            new BlendMode(R.string.editor_blend_mode_lighten, new CacheWriteTask()),
            new BlendMode(R.string.editor_blend_mode_screen, new D0Supplier()),
            new BlendMode(R.string.editor_blend_mode_color_dodge, new ColorDodgeBlendSupplier()),
            new BlendMode(R.string.editor_blend_mode_add, new AddBlendSupplier()),
            new BlendMode(R.string.editor_blend_mode_overlay, new OverlayBlendSupplier()),
            new BlendMode(R.string.editor_blend_mode_soft_light, new G0Supplier()),
            new BlendMode(R.string.editor_blend_mode_hard_light, new RemoteErrorFactory()),
            new BlendMode(R.string.editor_blend_mode_exclusion, new FileEntryReader()),
            new BlendMode(R.string.editor_blend_mode_hue, new StoryFileDescriptorHooks()),
            new BlendMode(R.string.editor_blend_mode_saturation, new LibraryInfoReader()),
            new BlendMode(R.string.editor_blend_mode_color, new ThreadFrameReader()),
            new BlendMode(R.string.editor_blend_mode_luminosity, new LuminosityBlendSupplier())
    );

    public BlendMode(int displayNameResId, CameraControllerSupplier<h0_2> filterSupplier) {
        this.displayNameResId = displayNameResId;
        this.filterSupplier = filterSupplier;
    }

    /**
     * Matches on the display-name resource id and returns null when no entry has it.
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

    public CameraControllerSupplier<h0_2> getFilterSupplier() {
        return filterSupplier;
    }

}
