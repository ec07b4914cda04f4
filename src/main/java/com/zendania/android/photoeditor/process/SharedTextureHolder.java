/*
 * Holds one GL texture name, -1 until generated, and one TextureRenderer in static fields, each
 * created on first need.
 */
package com.zendania.android.photoeditor.process;

import android.opengl.GLES20;

public class SharedTextureHolder {

    public static int textureId = -1;
    public static TextureRenderer textureRenderer;

    /**
     * GLES20 calls need a current GL context, so run this on the GL thread.
     */
    public static void ensureTextureAvailable(){
        if(textureId == -1){
            int[] textures = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            textureId = textures[0];
        }
        if(textureRenderer == null){
            textureRenderer = new TextureRenderer();
            textureRenderer.init();
        }
    }
}
