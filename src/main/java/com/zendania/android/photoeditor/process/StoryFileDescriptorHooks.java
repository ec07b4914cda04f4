package com.zendania.android.photoeditor.process;

import java.util.function.Supplier;
import android.util.JsonReader;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import bindings.GradientOptionsBinding;

import com.zendania.android.model.stories.StoryFileModel;
import com.zendania.android.photoeditor.TriFunction;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import java.io.IOException;

import keys.KeyedCollection;

import parsing.JsonParsers;

import tasks.OrdinalArrays;


public final class StoryFileDescriptorHooks implements Supplier, JsonParsers.Parser, TriFunction, KeyedCollection.KeySelector {

    /**
     * Returns whatever OrdinalArrays.create(10) produces.
     */
    public static int[] values() {
        return OrdinalArrays.create(10);
    }

    @Override
    public Object apply(Object inflater, Object parent, Object attachToParent) {
        return GradientOptionsBinding.inflate((LayoutInflater) inflater, (ViewGroup) parent, (Boolean) attachToParent);
    }

    @Override
    public Object parse(JsonReader reader) throws IOException {
        return JsonParsers.readValue(reader);
    }

    @Override
    public Object get() {
        return new GPUImageFilter();
    }

    @Override
    public String getKey(Object item) {
        return ((StoryFileModel) item).getFile();
    }

}
