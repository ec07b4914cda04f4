/*
 * Catalogues the overlays the blend tools can lay over a photo as one fixed list, each entry with
 * an id, a kind, an optional shader factory and the blend mode it starts with. Colour entries
 * build a fresh shader laid out in the 0..1 unit square, which the drawing code scales to its
 * bitmap; the other entries carry no shader, and their id is an image file name. getGradients
 * filters the list by kind behind "none", and getById looks an entry up by id.
 */
package com.zendania.android.photoeditor.process;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

/**
 * An overlay the blend tools put over the photo: a colour gradient drawn by a shader laid out in
 * the 0..1 unit square, or an image under assets PhotoEditor/BlendTextures named by the id. Each
 * type's list starts with "none".
 */
public class Gradient {

    /**
     * Only GRADIENT entries in LIST have a shader supplier; TEXTURE, FLARE and SCRATCHES entries
     * name an image file.
     */
    public enum Type {
        GRADIENT,
        TEXTURE,
        FLARE,
        SCRATCHES
    }

    /**
     * Its null type matches no Type constant, so getGradients puts it at the front by hand.
     */
    public static final Gradient NONE = new Gradient("none", null, null, "sourceOverCompositing");

    /**
     * GradientView shows the entry at index 1 until it is given another.
     */
    public static final List<Gradient> LIST = Arrays.asList(
            NONE,
            new Gradient("gold_fade", Type.GRADIENT, Gradient::getGoldFadeGradient, "screen"),
            new Gradient("rose_cream", Type.GRADIENT, Gradient::getRoseCreamGradient, "screen"),
            new Gradient("pink_blue", Type.GRADIENT, Gradient::getPinkBlueGradient, "screen"),
            new Gradient("red_green", Type.GRADIENT, Gradient::getRedGreenGradient, "screen"),
            new Gradient("primary", Type.GRADIENT, Gradient::createPrimary, "screen"),
            new Gradient("secondary", Type.GRADIENT, Gradient::createSecondary, "screen"),
            new Gradient("radial_purple", Type.GRADIENT, Gradient::getRadialPurple, "screen"),
            new Gradient("blue_magenta", Type.GRADIENT, Gradient::getBlueMagentaRadial, "screen"),
            new Gradient("white_fade", Type.GRADIENT, Gradient::getWhiteFadeRadial, "screen"),
            new Gradient("texture_paper.png", Type.TEXTURE, null, "overlay"),
            new Gradient("texture_grain.png", Type.TEXTURE, null, "softLight"),
            new Gradient("flare_warm.png", Type.FLARE, null, "screen"),
            new Gradient("flare_cold.png", Type.FLARE, null, "lighten"),
            new Gradient("scratches_light.png", Type.SCRATCHES, null, "screen"),
            new Gradient("scratches_dust.png", Type.SCRATCHES, null, "screen")
    );

    private final String id;
    private final Type type;
    /**
     * Each get() constructs a new shader, so a local matrix set on one does not move another; null
     * for NONE and for image entries.
     */
    private final Supplier<Shader> shaderSupplier;
    /**
     * A key of BlendMode.blendModeMap.
     */
    private final String defaultBlendModeId;

    /**
     * An instance made here but not placed in LIST is not found by getById or getGradients.
     */
    public Gradient(String id, Type type, Supplier<Shader> shaderSupplier, String defaultBlendModeId) {
        this.id = id;
        this.type = type;
        this.shaderSupplier = shaderSupplier;
        this.defaultBlendModeId = defaultBlendModeId;
    }

    /**
     * "none" first, then every entry of the type in list order.
     */
    public static List<Gradient> getGradients(Type type) {
        // Passing null matches NONE's own null type, so NONE would then appear twice.
        List<Gradient> gradients = new ArrayList<>();
        gradients.add(NONE);
        for (Gradient gradient : LIST) {
            if (gradient.type == type) {
                gradients.add(gradient);
            }
        }
        return gradients;
    }

    /**
     * Null when no entry has the id.
     */
    public static Gradient getById(String id) {
        // A linear scan of the sixteen entries: a null id matches none, since equals(null) is
        // false, and the first equal id wins.
        for (Gradient gradient : LIST) {
            if (gradient.id.equals(id)) {
                return gradient;
            }
        }
        return null;
    }

    public String getId() {
        return id;
    }

    public Type getType() {
        return type;
    }

    public Supplier<Shader> getShaderSupplier() {
        return shaderSupplier;
    }

    public String getDefaultBlendModeId() {
        return defaultBlendModeId;
    }

    // Shaders in the unit square; y runs up, as GradientView flips it.

    public static Shader getNoneShader() {
        // Both stops are transparent, so a paint using it draws nothing.
        return new LinearGradient(0, 0, 1, 0, Color.TRANSPARENT, Color.TRANSPARENT, Shader.TileMode.CLAMP);
    }

    public static Shader getGoldFadeGradient() {
        // With y up, gold sits at the top edge (y = 1) and fades to transparent at the bottom.
        return new LinearGradient(0, 1, 0, 0, Color.rgb(255, 196, 64), Color.TRANSPARENT, Shader.TileMode.CLAMP);
    }

    public static Shader getRoseCreamGradient() {
        return new LinearGradient(0, 0, 1, 1, Color.rgb(240, 128, 160), Color.rgb(255, 240, 208), Shader.TileMode.CLAMP);
    }

    public static Shader getPinkBlueGradient() {
        return new LinearGradient(0, 0, 1, 0, Color.rgb(255, 96, 176), Color.rgb(64, 128, 255), Shader.TileMode.CLAMP);
    }

    public static Shader getRedGreenGradient() {
        // Runs straight up, red at y = 0 to green at y = 1, with each colour held past its end by
        // CLAMP.
        return new LinearGradient(0, 0, 0, 1, Color.rgb(224, 48, 48), Color.rgb(48, 192, 96), Shader.TileMode.CLAMP);
    }

    public static Shader createPrimary() {
        // Null positions spread the three colours evenly: red at the (0,0) corner, yellow halfway
        // along the diagonal, blue at (1,1).
        return new LinearGradient(0, 0, 1, 1, new int[]{Color.rgb(255, 64, 64), Color.rgb(255, 224, 64), Color.rgb(64, 96, 255)},
                null, Shader.TileMode.CLAMP);
    }

    public static Shader createSecondary() {
        // The same layout along the other diagonal, from (1,0) to (0,1).
        return new LinearGradient(1, 0, 0, 1, new int[]{Color.rgb(255, 128, 32), Color.rgb(64, 208, 96), Color.rgb(160, 64, 224)},
                null, Shader.TileMode.CLAMP);
    }

    public static Shader getRadialPurple() {
        // Centred at (0.5, 0.5) with radius 0.75: a corner lies about 0.707 from the centre, so it
        // gets roughly 94% of the way from the clear middle to purple.
        return new RadialGradient(0.5f, 0.5f, 0.75f, Color.TRANSPARENT, Color.rgb(128, 48, 192), Shader.TileMode.CLAMP);
    }

    public static Shader getBlueMagentaRadial() {
        return new RadialGradient(0.5f, 0.5f, 0.75f, Color.rgb(48, 96, 255), Color.rgb(224, 48, 192), Shader.TileMode.CLAMP);
    }

    public static Shader getWhiteFadeRadial() {
        return new RadialGradient(0.5f, 0.5f, 0.75f, Color.TRANSPARENT, Color.WHITE, Shader.TileMode.CLAMP);
    }
}
