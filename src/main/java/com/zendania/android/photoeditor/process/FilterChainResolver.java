package com.zendania.android.photoeditor.process;

import android.graphics.Bitmap;

import com.zendania.android.photoeditor.state.FilterChain;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

/**
 * Turns an editor FilterChain into a renderable filter of type T.
 */
public abstract class FilterChainResolver<T> {

    /**
     * Returns the GPUImage-based implementation, whose output type is GPUImageFilterGroup.
     */
    public static FilterChainResolver<GPUImageFilterGroup> createGpuImageFilterChainResolver() {
        return new GPUImageFilterChainResolverImpl();
    }

    /**
     * Resolves the editor filter chain into a filter of type T.
     * @param filterChain Editor filter chain to resolve.
     * @param intensity General filter intensity applied to the filter chain.
     * @param originalPreview Original photo bitmap.
     * @return Resolved filter.
     */
    public abstract T resolve(FilterChain filterChain, float intensity, Bitmap originalPreview);

    /**
     * Resolves the editor filter chain into a filter of type T.
     * @param filterChain Editor filter chain to resolve.
     * @param originalPreview Original photo bitmap.
     * @return Resolved filter.
     */
    public abstract T resolve(FilterChain filterChain, Bitmap originalPreview);

}
