/*
 * Holds one shared instance whose mutable context is null until assigned.
 */
package app.webbridge;

import android.content.Context;

public final class ContextHolder {
    public static ContextHolder instance = new ContextHolder();
    public Context context = null;
}
