package com.zendania.android.photoeditor.process;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.zendania.android.NymfApp;
import com.zendania.android.photoeditor.EditorToolItem;
import com.zendania.android.photoeditor.FilterRepository;
import com.zendania.android.photoeditor.ToolRepository;
import com.zendania.android.photoeditor.state.FilterChain;

import java.io.IOException;
import java.io.InputStream;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageNormalBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

/**
 * Resolves the chain in its order into one GPUImageFilterGroup: a preset becomes its LUT filter at
 * the preset's intensity, each adjustment tool its GPUImage filter, and each blend tool the blend
 * filter of its mode with the gradient or texture (at the tool's intensity as opacity) as the
 * second input. A bitmap given to resolve goes on top last, blended normally (the watermark).
 */
class GPUImageFilterChainResolverImpl extends FilterChainResolver<GPUImageFilterGroup> {

    /**
     * Gradients are drawn at this size; the blend filters stretch the second input over the image.
     */
    private static final int GRADIENT_SIZE = 512;

    private static final String TEXTURES_DIR = "PhotoEditor/BlendTextures/";

    @Override
    public GPUImageFilterGroup resolve(FilterChain filterChain, Bitmap originalPreview) {
        return resolve(filterChain, 1f, originalPreview);
    }

    /**
     * The intensity scales the size parameters (blur), which were chosen on the preview, to the
     * image the chain is applied to.
     */
    @Override
    public GPUImageFilterGroup resolve(FilterChain filterChain, float intensity, Bitmap originalPreview) {
        Resources resources = NymfApp.resources;
        GPUImageFilterGroup group = new GPUImageFilterGroup();
        for (FilterDescriptor descriptor : filterChain.getChain()) {
            GPUImageFilter filter = null;
            if (descriptor instanceof PresetFilterDescriptor) {
                PresetFilterDescriptor preset = (PresetFilterDescriptor) descriptor;
                filter = FilterRepository.getInstance(resources).resolveFilter(preset.photoFilterItem, null,
                        preset.toolOptionDescriptor.getCurrentValue() / 100f);
            } else if (descriptor instanceof ToolFilterDescriptor) {
                ToolFilterDescriptor tool = (ToolFilterDescriptor) descriptor;
                filter = resolveTool(tool.editorToolItem, tool.toolOptionDescriptor, intensity);
            } else if (descriptor instanceof BlendToolDescriptor) {
                BlendToolDescriptor blend = (BlendToolDescriptor) descriptor;
                filter = resolveBlend(resources, blend.blendId, blend.blendModeId,
                        blend.toolOptionDescriptor.getCurrentValue() / 100f);
            } else if (descriptor instanceof TextureToolDescriptor) {
                TextureToolDescriptor texture = (TextureToolDescriptor) descriptor;
                filter = resolveBlend(resources, texture.textureId, texture.blendModeId,
                        texture.toolOptionDescriptor.getCurrentValue() / 100f);
            }
            if (filter != null) {
                group.addFilter(filter);
            }
        }
        if (originalPreview != null) {
            GPUImageNormalBlendFilter watermark = new GPUImageNormalBlendFilter();
            watermark.setBitmap(originalPreview);
            group.addFilter(watermark);
        }
        if (group.getFilters().isEmpty()) {
            group.addFilter(new GPUImageFilter());
        }
        return group;
    }

    /**
     * Crop leaves no filter (it changes the image itself). Slider values go to ToolRepository in its
     * -0.5..0.5 (-1..1 sliders) or 0..1 (0..100 sliders) form; saturation, hue and shadows, which it
     * has no filter for, are made here.
     */
    private static GPUImageFilter resolveTool(EditorToolItem tool, ToolOptionDescriptor option, float scale) {
        String id = tool.getId();
        float value = option.getCurrentValue();
        if ("crop".equals(id)) {
            return null;
        } else if ("saturation".equals(id)) {
            return new GPUImageSaturationFilter(1f + value);
        } else if ("hue".equals(id)) {
            return new GPUImageHueFilter(value * 180f);
        } else if ("shadow".equals(id)) {
            return new GPUImageHighlightShadowFilter(value, 1f);
        } else if ("highlight".equals(id)) {
            // ToolRepository gives highlights 1 - (v - 0.5); this passes the slider's highlights.
            return ToolRepository.getInstance(NymfApp.resources).resolveFilter(tool, null, 1.5f - value);
        }
        float settingValue;
        if (option.getType() == ToolOptionDescriptor.Type.TYPE_1) {
            settingValue = value / 2f;
        } else if (option.getMaxValue() > 1f) {
            settingValue = value / 100f;
        } else {
            settingValue = value;
        }
        GPUImageFilter filter = ToolRepository.getInstance(NymfApp.resources).resolveFilter(tool, null, settingValue);
        if (filter instanceof GPUImageGaussianBlurFilter) {
            ((GPUImageGaussianBlurFilter) filter).setBlurSize(((settingValue * 2f) + 1f) * scale);
        }
        return filter;
    }

    /**
     * Null for "none" and for an overlay that cannot be drawn or read. An unknown mode blends
     * normally.
     */
    private static GPUImageFilter resolveBlend(Resources resources, String overlayId, int blendModeId, float opacity) {
        if (overlayId == null || "none".equals(overlayId)) {
            return null;
        }
        Bitmap overlay = createOverlay(resources, Gradient.getById(overlayId), overlayId, opacity);
        if (overlay == null) {
            return null;
        }
        BlendMode blendMode = BlendMode.getById(blendModeId);
        GPUImageTwoInputFilter filter = blendMode != null ? blendMode.getFilterSupplier().get() : new GPUImageNormalBlendFilter();
        filter.setBitmap(overlay);
        return filter;
    }

    /**
     * A gradient is drawn from its shader, a texture read from PhotoEditor/BlendTextures; either is
     * drawn at the given opacity.
     */
    static Bitmap createOverlay(Resources resources, Gradient gradient, String overlayId, float opacity) {
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha(Math.round(Math.max(0f, Math.min(1f, opacity)) * 255));
        if (gradient != null && gradient.getShaderSupplier() != null) {
            Shader shader = gradient.getShaderSupplier().get();
            Matrix matrix = new Matrix();
            // The unit square fills the bitmap, flipped so that y runs up as in GradientView.
            matrix.setRectToRect(new RectF(0, 0, 1, 1), new RectF(0, 0, GRADIENT_SIZE, GRADIENT_SIZE), Matrix.ScaleToFit.FILL);
            matrix.preScale(1, -1);
            matrix.preTranslate(0, -1);
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
            Bitmap bitmap = Bitmap.createBitmap(GRADIENT_SIZE, GRADIENT_SIZE, Bitmap.Config.ARGB_8888);
            new Canvas(bitmap).drawPaint(paint);
            return bitmap;
        }
        Bitmap texture;
        try (InputStream in = resources.getAssets().open(TEXTURES_DIR + overlayId)) {
            texture = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        if (texture == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(texture.getWidth(), texture.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawBitmap(texture, 0, 0, paint);
        return bitmap;
    }
}
