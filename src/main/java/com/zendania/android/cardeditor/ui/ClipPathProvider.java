package com.zendania.android.cardeditor.ui;

import android.graphics.Path;

import app.cards.SvgRenderer;

import com.zendania.android.cardeditor.model.ImageLayerModel;

import io.github.florent37.shapeofview.manager.ClipPathManager;

/**
 * Implementation of {@link ClipPathManager.ClipPathCreator}, providing clipping path
 */
public final class ClipPathProvider implements ClipPathManager.ClipPathCreator {
    public final SvgRenderer svg;

    /**
     * Loaded in the layer's template units. createClipPath renders at the requested pixel size and uses only
     * the first path.
     */
    public ClipPathProvider(String path, ImageLayerModel model) {
        svg = new SvgRenderer();
        model.x.intValue();
        model.y.intValue();
        svg.loadDocument(path, model.width, model.height);
    }

    @Override
    public Path createClipPath(int width, int height) {
        return ((SvgRenderer.ScaledPath) svg.renderPaths(width, height).get(0)).path;
    }

    @Override
    public boolean requiresBitmap() {
        return false;
    }
}
