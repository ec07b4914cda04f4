/*
 * Runs each image through a fragment shader loaded from the imagepow.frag.glsl asset, behind a
 * vertex shader that passes position and texture coordinates straight through, and feeds it one
 * float uniform named value, 1.0 until set.
 */
package com.zendania.android.photoeditor.process;

import android.opengl.GLES20;

import com.zendania.android.NymfApp;
import com.zendania.android.photoeditor.FilterRepository;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class ImagePowFilter extends GPUImageFilter {

    private int valueLocation;

    private float value = 1.0f;

    public ImagePowFilter(){
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                FilterRepository.getInstance(NymfApp.I).readShaderAsset("imagepow.frag.glsl"));
    }

    @Override
    public void onInit() {
        super.onInit();
        valueLocation = GLES20.glGetUniformLocation(getProgram(), "value");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // onInit has already looked up the uniform, so pushing the stored value here lets a value
        // chosen before initialisation reach the shader.
        setValue(this.value);
    }

    public void setValue(float value){
        this.value = value;
        setFloat(valueLocation, value);
    }
}
