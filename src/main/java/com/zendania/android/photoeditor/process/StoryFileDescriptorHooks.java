/*
 * Gathers three stateless callbacks: one inflates the GradientOptionsBinding layout, one yields a
 * new pass-through GPUImageFilter per call, and one returns a story file's image URL from its file
 * field.
 */
package com.zendania.android.photoeditor.process;

import java.util.function.Supplier;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import bindings.GradientOptionsBinding;

import com.zendania.android.model.stories.StoryFileModel;
import com.zendania.android.photoeditor.TriFunction;

import imageviewer.ImageViewer;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;



/* The parts that came with copies of library internals are in StoryFileDescriptorHooksLibraryParts. */
public final class StoryFileDescriptorHooks implements Supplier, TriFunction, ImageViewer.ImageUrlProvider {

    @Override
    public Object apply(Object inflater, Object parent, Object attachToParent) {
        return GradientOptionsBinding.inflate((LayoutInflater) inflater, (ViewGroup) parent, (Boolean) attachToParent);
    }

    @Override
    public Object get() {
        return new GPUImageFilter();
    }

    @Override
    public String getImageUrl(Object item) {
        return ((StoryFileModel) item).getFile();
    }

}
