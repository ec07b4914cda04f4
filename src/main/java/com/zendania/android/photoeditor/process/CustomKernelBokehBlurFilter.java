/*
 * Builds a three-stage GPUImage filter group that runs in the order added. First comes a pow stage
 * at 5, then a convolution stage using a kernel image loaded from assets, then a pow stage at 0.2.
 */
package com.zendania.android.photoeditor.process;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zendania.android.NymfApp;


import java.io.IOException;
import java.io.InputStream;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

public class CustomKernelBokehBlurFilter extends GPUImageFilterGroup {

    public CustomKernelBokehBlurFilter() {
        ImagePowFilter imagePowFilter = new ImagePowFilter();
        imagePowFilter.setValue(5f);
        addFilter(imagePowFilter);

        ImageConvolutionFilter imageConvolutionFilter = new ImageConvolutionFilter();

        Bitmap blurMask = null;
        // If the asset cannot be opened or decoded, blurMask stays null, setKernelBitmap is
        // skipped, and the error is only printed.
        try (InputStream fmlNamesStream = NymfApp.I.getAssets().open("PhotoEditor/Kernels/star.fill.jpg")) {
            blurMask = BitmapFactory.decodeStream(fmlNamesStream);
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        if (blurMask != null) {
            imageConvolutionFilter.setKernelBitmap(blurMask);
        }
        imageConvolutionFilter.setValue(5f);
        addFilter(imageConvolutionFilter);

        ImagePowFilter imagePowFilter1 = new ImagePowFilter();
        imagePowFilter1.setValue(0.2f);
        addFilter(imagePowFilter1);
    }
}
