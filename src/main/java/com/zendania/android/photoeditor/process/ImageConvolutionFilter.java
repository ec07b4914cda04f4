/*
 * A two-input GPUImage filter that averages nearby pixels, weighting each by a kernel image given
 * as the second input. The kernel's red channel is sampled on a 9 by 9 grid, each grid point maps
 * to an offset of up to radius pixels, and the weighted sum is divided by the total weight. The
 * pixel size comes from the output size and the radius from setValue, both passed in as shader
 * uniforms.
 */
package com.zendania.android.photoeditor.process;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

/**
 * Convolves the image with a kernel image (the second input): a 9 by 9 grid of samples spread over
 * a square of the given radius in pixels, each weighted by the kernel's brightness at that point.
 */
public class ImageConvolutionFilter extends GPUImageTwoInputFilter {

    /**
     * Grid centres run from 0.5/9 to 8.5/9, so with radius 10 the outermost samples sit about 8.9
     * pixels from the centre; if every weight is zero the pixel passes through unchanged.
     */
    private static final String CONVOLUTION_FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D inputImageTexture2;\n"
            + "uniform highp vec2 texelSize;\n"
            + "uniform highp float radius;\n"
            + "const int SAMPLES = 9;\n"
            + "void main()\n"
            + "{\n"
            + "    highp vec4 sum = vec4(0.0);\n"
            + "    highp float weightSum = 0.0;\n"
            + "    for (int y = 0; y < SAMPLES; y++) {\n"
            + "        for (int x = 0; x < SAMPLES; x++) {\n"
            + "            highp vec2 k = (vec2(float(x), float(y)) + 0.5) / float(SAMPLES);\n"
            + "            highp float w = texture2D(inputImageTexture2, k).r;\n"
            + "            highp vec2 offset = (k - 0.5) * 2.0 * radius * texelSize;\n"
            + "            sum += texture2D(inputImageTexture, textureCoordinate + offset) * w;\n"
            + "            weightSum += w;\n"
            + "        }\n"
            + "    }\n"
            + "    gl_FragColor = weightSum > 0.0 ? sum / weightSum : texture2D(inputImageTexture, textureCoordinate);\n"
            + "}";

    private int texelSizeLocation;
    private int radiusLocation;
    /**
     * Stored so onInitialized can send it again once the program exists.
     */
    private float radius = 1f;

    public ImageConvolutionFilter() {
        super(CONVOLUTION_FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        // Looked up after super.onInit, which builds the program these uniform names belong to.
        texelSizeLocation = GLES20.glGetUniformLocation(getProgram(), "texelSize");
        radiusLocation = GLES20.glGetUniformLocation(getProgram(), "radius");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setValue(radius);
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        // One texel in texture coordinates, for example 1/1080 for a 1080-pixel-wide output; the
        // shader multiplies radius by it to turn pixels into offsets.
        setFloatVec2(texelSizeLocation, new float[]{1f / width, 1f / height});
    }

    public void setKernelBitmap(Bitmap kernel) {
        setBitmap(kernel);
    }

    /**
     * The radius of the kernel in pixels.
     */
    public void setValue(float value) {
        radius = value;
        setFloat(radiusLocation, value);
    }
}
