package com.zendania.android.photoeditor.process;

import android.util.JsonReader;

import java.io.IOException;

import keys.KeyedCollection;

import parsing.JsonParsers;

import tasks.OrdinalArrays;

/**
 * The parts of StoryFileDescriptorHooks that came with copies of library internals (merged into one
 * class with the app's own). Kept as they were, out of the build, like the other library-internal
 * copies.
 */
public final class StoryFileDescriptorHooksLibraryParts implements JsonParsers.Parser, KeyedCollection.KeySelector {

    /**
     * Returns whatever OrdinalArrays.create(10) produces.
     */
    public static int[] values() {
        return OrdinalArrays.create(10);
    }

    @Override
    public Object parse(JsonReader reader) throws IOException {
        return JsonParsers.readValue(reader);
    }
}
