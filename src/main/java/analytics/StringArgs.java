package analytics;

import util.ListenerSet;

public final class StringArgs implements ListenerSet.Event {
    public StringArgs(AnalyticsListener.EventTime eventTime, String value) {}

    /** Appends the number and then the text to the builder and returns the builder's content. */
    public static String appendAndBuild(StringBuilder builder, int number, String text) {
        // The builder is modified in place, so the result includes any earlier content and
        // repeated calls accumulate.
        builder.append(number);
        builder.append(text);
        return builder.toString();
    }

    @Override
    public void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
