/*
 * Mainly parses a JSON object into a BuildIdMapping by filling a builder from the libraryName,
 * arch and buildId keys. The class also supplies a new BlurTool on each get(), completes fetch
 * continuations with a null result, serves as a no-op listener event, and offers a helper that
 * creates a one-entry class-to-encoder map.
 */
package analytics;

import android.util.JsonReader;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.io.IOException;
import java.util.HashMap;

import encoders.ObjectEncoder;
import gmstasks.SuccessContinuation;
import gmstasks.Task;
import gmstasks.Tasks;
import report.BuildIdMapping;
import reportjson.ReportJsonTransform;
import suppliers.InstanceSupplier;
import tools.BlurTool;
import util.ListenerSet;

public final class LibraryInfoReader implements ListenerSet.Event, InstanceSupplier, ReportJsonTransform.ObjectParser, SuccessContinuation {
    public LibraryInfoReader() {
    }

    public LibraryInfoReader(AnalyticsListener.EventTime eventTime, String str) {
    }

    @Override
    public final Object parse(JsonReader jsonReader) throws IOException {
        BuildIdMapping.Builder builder = new BuildIdMapping.Builder();
        jsonReader.beginObject();
        // Keys may arrive in any order. Unknown keys are passed over with skipValue, which keeps
        // the reader aligned on the next name.
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            // A null name would make the switch throw anyway; this call makes the null check
            // explicit before it.
            nextName.getClass();
            switch (nextName) {
                case "libraryName": {
                    String nextString = jsonReader.nextString();
                    // Every known key gets the same check. A null string stops parsing with a
                    // NullPointerException that names the field.
                    if (nextString != null) {
                        builder.libraryName = nextString;
                    } else {
                        throw new NullPointerException("Null libraryName");
                    }
                    break;
                }
                case "arch": {
                    String nextString = jsonReader.nextString();
                    if (nextString != null) {
                        builder.arch = nextString;
                    } else {
                        throw new NullPointerException("Null arch");
                    }
                    break;
                }
                case "buildId": {
                    String nextString = jsonReader.nextString();
                    if (nextString != null) {
                        builder.buildId = nextString;
                    } else {
                        throw new NullPointerException("Null buildId");
                    }
                    break;
                }
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // Keys absent from the JSON leave builder fields unset; build() decides whether that is
        // accepted.
        return builder.build();
    }

    @Override
    public final Task then(Object obj) {
        // The cast throws ClassCastException on a wrong type; otherwise the response is ignored.
        ConfigFetchHandler.FetchResponse response = (ConfigFetchHandler.FetchResponse) obj;
        return Tasks.forResult(null);
    }

    @Override
    public final Object get() {
        return new BlurTool();
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }

    /**
     * Returns a new mutable map with exactly one entry, cls mapped to encoder.
     */
    public static HashMap createClassMap(Class cls, ObjectEncoder encoder) {
        HashMap hashMap = new HashMap();
        hashMap.put(cls, encoder);
        return hashMap;
    }
}
