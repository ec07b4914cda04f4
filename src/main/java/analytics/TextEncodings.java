/*
 * Converts integer encoding codes into names or zero-based ordinals and joins strings. It also
 * acts as a b_2 event whose invoke only type-checks its argument.
 */
package analytics;

import analytics.b_2;

import androidx.fragment.app.Fragment;

public final class TextEncodings implements xd.u_2.a_2 {
    public TextEncodings(int i, long l, b_2.a_2 eventTime) {}

    @Override
    public void invoke(Object obj) {
        ((b_2) obj).getClass();
    }

    public static String encodingName(int encoding) {
        if (1 == encoding) return "Unknown";
        if (2 == encoding) return "Unicode";
        if (3 == encoding) return "Macintosh";
        if (4 == encoding) return "ISO";
        if (5 == encoding) return "Windows";
        if (6 == encoding) return "Custom";
        return "null";
    }

    /**
     * Each valid code maps to the code minus 2, so 1 gives -1 and 6 gives 4, and anything outside
     * 1 to 6 throws NullPointerException.
     */
    public static int codeToOrdinal(int code) {
        if (1 == code) return -1;
        if (2 == code) return 0;
        if (3 == code) return 1;
        if (4 == code) return 2;
        if (5 == code) return 3;
        if (6 == code) return 4;
        throw new NullPointerException();
    }

    public static String concatParts(int capacity, String a, int b) {
        // capacity only sizes the builder up front, and the result is a followed by b; for
        // example, (10, "id", 7) gives "id7".
        return new StringBuilder(capacity).append(a).append(b).toString();
    }

    public static String concatFragment(String start, Fragment fragment, String middle) {
        // The fragment is rendered through its toString, or as "null" when it is null.
        return start + fragment + middle;
    }
}
