/*
 * Supplies Gradient.getNoneShader() and, on each createExtractors call, a new one-element array
 * holding a fresh ContainerExtractor.
 */
package com.zendania.android.photoeditor.process;

import java.util.function.Supplier;
import containers.ContainerExtractor;

import extractor.Extractor;
import extractor.ExtractorsProvider;


public final class GradientModuleProvider implements Supplier, ExtractorsProvider {

    @Override
    public Object get() {
        return Gradient.getNoneShader();
    }

    @Override
    public Extractor[] createExtractors() {
        return new Extractor[]{new ContainerExtractor()};
    }
}
