/*
 * Supplies Gradient.getBlueMagentaRadial() and, on each createExtractors call, one new
 * StreamExtractor built with fresh TimestampOffset and PayloadReaderFactory objects, so extractors
 * from separate calls share none of them.
 */
package com.zendania.android.photoeditor.process;

import java.util.function.Supplier;
import com.google.common.collect.l0_2;
import com.google.common.collect.s_2;

import extractor.Extractor;
import extractor.ExtractorsProvider;

import streams.PayloadReaderFactory;
import streams.StreamExtractor;

import timing.TimestampOffset;


public final class SchedulerModuleProvider implements Supplier, ExtractorsProvider {

    @Override
    public Object get() {
        return Gradient.getBlueMagentaRadial();
    }

    @Override
    public Extractor[] createExtractors() {
        s_2.b_2 listIterator = s_2.x;
        return new Extractor[]{new StreamExtractor(1, new TimestampOffset(0L), new PayloadReaderFactory(0, l0_2.A))};
    }
}
