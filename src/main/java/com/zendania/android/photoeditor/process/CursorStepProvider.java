/*
 * Packs four stateless callbacks into one object: a supplier of Gradient.getRedGreenGradient(), an
 * extractor factory, an ID3 frame filter and a step function that moves a cursor forward one row.
 */
package com.zendania.android.photoeditor.process;

import java.util.function.Supplier;
import android.database.Cursor;

import audio.AudioExtractor;

import extractor.Extractor;
import extractor.ExtractorsProvider;

import metadata.Id3Reader;

import storage.CursorStore;

import streams.PacketStreamExtractor;


public final class CursorStepProvider implements Supplier, ExtractorsProvider, Id3Reader.FrameSelector, CursorStore.Function {

    @Override
    public Object get() {
        return Gradient.getRedGreenGradient();
    }

    @Override
    public Extractor[] createExtractors() {
        // Builds a fresh one-element array holding a new PacketStreamExtractor on every call.
        return new Extractor[]{new PacketStreamExtractor()};
    }

    @Override
    public boolean matches(int majorVersion, int id0, int id1, int id2, int id3) {
        CursorStepProvider selector = AudioExtractor.frameSelector;
        // accepts "COMM" and "MLLT" frames, or their three-letter forms in version 2
        return (id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)) || (id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2));
    }

    @Override
    public Object apply(Object cursor) {
        // Returns moveToNext's result, which is false once no row is left; an argument that is not
        // a Cursor throws ClassCastException.
        return ((Cursor) cursor).moveToNext();
    }
}
