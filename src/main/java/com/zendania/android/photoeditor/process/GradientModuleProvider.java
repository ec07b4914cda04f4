package com.zendania.android.photoeditor.process;

import containers.ContainerExtractor;

import extractor.Extractor;
import extractor.ExtractorsProvider;

import util.CameraControllerSupplier;

public final class GradientModuleProvider implements CameraControllerSupplier, ExtractorsProvider {

    @Override
    public Object get() {
        return Gradient.getNoneShader();
    }

    @Override
    public Extractor[] createExtractors() {
        return new Extractor[]{new ContainerExtractor()};
    }
}
