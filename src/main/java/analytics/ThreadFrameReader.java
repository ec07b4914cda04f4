/*
 * Parses a thread report from JSON, reading its name, importance and frame array into a builder.
 * The class also supplies new CropTool objects and completes fetch continuations with null. Its
 * static helpers handle one-based bit flags, a range check on state codes and a read-only map
 * copy.
 */
package analytics;

import android.util.JsonReader;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import gmstasks.SuccessContinuation;
import gmstasks.Task;
import gmstasks.Tasks;
import report.ThreadReport;
import reportjson.ReportJsonTransform;
import suppliers.InstanceSupplier;
import tools.CropTool;
import util.ListenerSet;

public final class ThreadFrameReader implements ListenerSet.Event, InstanceSupplier, ReportJsonTransform.ObjectParser, SuccessContinuation {
    public ThreadFrameReader() {
    }

    public ThreadFrameReader(AnalyticsListener.EventTime eventTime, long l) {
    }

    @Override
    public final Object parse(JsonReader jsonReader) throws IOException {
        ThreadReport.Builder builder = new ThreadReport.Builder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            nextName.getClass();
            switch (nextName) {
                case "frames":
                    // ReportJsonTransform reads the frame array element by element, using the
                    // given element parser.
                    builder.frames = ReportJsonTransform.parseArray(jsonReader, new com.facebook.appevents.q_2());
                    break;
                case "name": {
                    String nextString = jsonReader.nextString();
                    if (nextString != null) {
                        builder.name = nextString;
                    } else {
                        throw new NullPointerException("Null name");
                    }
                    break;
                }
                case "importance":
                    // nextInt throws NumberFormatException if the value is not a number that fits
                    // an int.
                    builder.importance = jsonReader.nextInt();
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // Keys missing from the JSON leave builder fields unset; build() decides whether that is
        // accepted.
        return builder.build();
    }

    @Override
    public final Task then(Object obj) {
        ConfigFetchHandler.FetchResponse response = (ConfigFetchHandler.FetchResponse) obj;
        return Tasks.forResult(null);
    }

    @Override
    public final Object get() {
        return new CropTool();
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }

    /**
     * Flag numbers are one-based, so flag i tests bit i-1. hasFlag(3, 0b0100) is true and
     * hasFlag(3, 0b0010) is false; 0 throws NullPointerException.
     */
    public static final boolean hasFlag(int i, int i2) {
        if (i != 0) {
            if ((i2 & (1 << (i - 1))) != 0) {
                return true;
            }
            return false;
        }
        throw null;
    }

    /**
     * Example: 1 gives 1 and 4 gives 8. Values past 32 wrap because Java int shifts use only the
     * low five bits, so 33 gives 1.
     */
    public static final int toBitMask(int i) {
        if (i != 0) {
            return 1 << (i - 1);
        }
        throw null;
    }

    /**
     * Accepts only 1 through 4. Anything else throws NullPointerException instead of returning
     * false.
     */
    public static boolean isValidState(int i) {
        if (i == 1) {
            return true;
        }
        if (i == 2) {
            return true;
        }
        if (i == 3) {
            return true;
        }
        if (i != 4) {
            throw null;
        }
        return true;
    }

    public static Map unmodifiableCopy(HashMap hashMap) {
        // The argument is copied first, so later changes to it don't show through the returned
        // read-only view.
        return Collections.unmodifiableMap(new HashMap(hashMap));
    }
}
