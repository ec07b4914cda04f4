/*
 * Maps small integer codes to fixed event and state names and appends class names to a builder. It
 * also acts as a b_2 event whose invoke only casts its argument, so a wrong type or null fails at
 * once, and as a supplier returning a Gradient value.
 */
package analytics;

import analytics.b_2;

import com.zendania.android.photoeditor.process.Gradient;

public final class AdStatusNames implements xd.u_2.a_2, o1.j_2 {
    public AdStatusNames() {}

    public AdStatusNames(b_2.a_2 eventTime, int i) {}

    @Override
    public void invoke(Object obj) {
        ((b_2) obj).getClass();
    }

    /**
     * Codes 1 to 4 map to names, and any other code throws NullPointerException instead of
     * returning a default.
     */
    public static String adEventName(int status) {
        if (1 == status) {
            return "ad_loaded";
        }
        if (2 == status) {
            return "missing_adapter";
        }
        if (3 == status) {
            return "timeout";
        }
        if (4 == status) {
            return "invalid_data";
        }
        throw new NullPointerException();
    }

    /**
     * Appends to whatever the builder already holds and returns all of it, so a builder holding
     * "x." with String.class and "!" yields "x.java.lang.String!". The builder stays modified.
     */
    public static String appendClassName(Class clazz, StringBuilder builder, String suffix) {
        builder.append(clazz.getName());
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Unlike adEventName, an unknown code returns the four-letter string "null", not a null
     * reference.
     */
    public static String registrationStateName(int status) {
        if (1 == status) {
            return "ATTEMPT_MIGRATION";
        }
        if (2 == status) {
            return "NOT_GENERATED";
        }
        if (3 == status) {
            return "UNREGISTERED";
        }
        if (4 == status) {
            return "REGISTERED";
        }
        if (5 == status) {
            return "REGISTER_ERROR";
        }
        return "null";
    }

    @Override
    public Object get() {
        return Gradient.getPinkBlueGradient();
    }
}
