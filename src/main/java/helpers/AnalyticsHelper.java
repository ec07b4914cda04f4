package helpers;

/** The activity's analytics helper: events go straight to Firebase Analytics, so it holds nothing to release. */
public class AnalyticsHelper {
    public final void release() {
    }
}
