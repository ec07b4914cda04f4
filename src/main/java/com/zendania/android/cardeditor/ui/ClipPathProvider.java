package com.zendania.android.cardeditor.ui;

import android.graphics.Path;

import app.cards.SvgRenderer;

import com.zendania.android.cardeditor.model.ImageLayerModel;

/**
 * Implementation of {@link hb.a_2.a_3}, providing clipping path
 */
public final class ClipPathProvider implements hb.a_2.a_3 {
    public final SvgRenderer svg;

    /**
     * Loaded in the layer's template units. a() renders at the requested pixel size and uses only
     * the first path.
     */
    public ClipPathProvider(String path, ImageLayerModel model) {
        svg = new SvgRenderer();
        model.x.intValue();
        model.y.intValue();
        svg.loadDocument(path, model.width, model.height);
    }

    @Override
    public Path a(int width, int height) {
        return ((SvgRenderer.ScaledPath) svg.renderPaths(width, height).get(0)).path;
    }

    @Override
    public void b() {
    }
}
