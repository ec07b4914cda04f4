/*
 * Stateless helper serving as a Function that wraps a ScreenEvent in an AnalyticsWrapper and as a
 * TriFunction that inflates an HsvPanelBinding.
 */
package com.zendania.android.photoeditor;

import java.util.function.Function;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import analytics.AnalyticsWrapper;
import bindings.HsvPanelBinding;
import events.ScreenEvent;

public final class ViewFactoryFunction implements TriFunction, Function {
    /**
     * Returns the builder rather than a String so callers can keep appending; a null input appends
     * the text null.
     */
    public static StringBuilder concat(String str, String str2) {
        return new StringBuilder().append(str).append(str2);
    }

    @Override
    public final Object apply(Object obj) {
        return new AnalyticsWrapper((ScreenEvent) obj);
    }

    @Override
    public final Object apply(Object obj, Object obj2, Object obj3) {
        // Arguments are inflater, parent and attach flag, in that order.
        return HsvPanelBinding.inflate((LayoutInflater) obj, (ViewGroup) obj2, (Boolean) obj3);
    }
}
