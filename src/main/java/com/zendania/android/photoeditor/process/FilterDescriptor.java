/*
 * Abstract base whose concrete subclasses must supply a filter's display name.
 */
package com.zendania.android.photoeditor.process;

public abstract class FilterDescriptor {
    public abstract CharSequence getDisplayName();
}
