/*
 * Stateless three-argument function that casts its arguments to inflater, parent group and attach
 * flag and returns the result of GradientOptionsBinding.inflate.
 */
package com.zendania.android.photoeditor;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import bindings.GradientOptionsBinding;

public final class LayoutInflateFunction implements TriFunction {
    @Override
    public final Object apply(Object obj, Object obj2, Object obj3) {
        return GradientOptionsBinding.inflate(
                (LayoutInflater) obj, (ViewGroup) obj2, (Boolean) obj3);
    }
}
