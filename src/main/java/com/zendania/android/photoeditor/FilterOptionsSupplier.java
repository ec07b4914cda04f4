/*
 * Supplier whose get calls FilterOptionsFragment.getOriginalImageUriString on the stored fragment
 * on every call and returns that result as a raw Object.
 */
package com.zendania.android.photoeditor;

import java.util.function.Supplier;


public final class FilterOptionsSupplier implements Supplier {
    public final FilterOptionsFragment fragment;

    public FilterOptionsSupplier(FilterOptionsFragment filterOptionsFragment) {
        this.fragment = filterOptionsFragment;
    }

    @Override
    public final Object get() {
        return FilterOptionsFragment.getOriginalImageUriString(this.fragment);
    }
}
