/*
 * GPU filter that runs an Android media-effects ColorTemperatureEffect on the incoming texture and
 * draws the result. onInit creates the effect against the current GL context and queues a draw
 * task that applies it from the input texture into SharedTextureHolder's texture. onDrawArraysPre
 * then binds that shared texture in place of the input, so the base pass draws the effect's
 * output. onDestroy releases the effect and then its context.
 */
package com.zendania.android.photoeditor;

import android.media.effect.Effect;
import android.media.effect.EffectContext;
import android.opengl.GLES20;

import com.zendania.android.photoeditor.process.SharedTextureHolder;

import java.nio.FloatBuffer;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

class ColorTemperatureFilter extends GPUImageFilter {

    public final ToolRepository repository;
    public final float intensity;

    public ColorTemperatureFilter(ToolRepository repository, float intensity) {
        this.repository = repository;
        this.intensity = intensity;
    }

    private EffectContext effectContext;
    private Effect effect;
    private int textureId;

    @Override
    public void onDestroy() {
        super.onDestroy();
        effect.release();
        effectContext.release();
    }

    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        // The input id has to be stored before super.onDraw, because the task queued in onInit
        // runs inside it and reads this field.
        this.textureId = textureId;
        super.onDraw(textureId, cubeBuffer, textureBuffer);
    }

    @Override
    public void onDrawArraysPre() {
        super.onDrawArraysPre();
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, SharedTextureHolder.textureId);
    }

    @Override
    public void onInit() {
        super.onInit();
        // The shared texture must exist before the effect is set up to write into it.
        SharedTextureHolder.ensureTextureAvailable();
        effectContext = EffectContext.createWithCurrentGlContext();
        effect = effectContext
                .getFactory()
                .createEffect("android.media.effect.effects.ColorTemperatureEffect");
        // Effect scale is 0.5 plus the intensity, e.g. an intensity of 0 gives 0.5 and 0.3 gives
        // 0.8.
        effect.setParameter("scale", 0.5f + intensity);
        runOnDraw(() -> effect.apply(textureId, getOutputWidth(), getOutputHeight(), SharedTextureHolder.textureId));
    }
}
