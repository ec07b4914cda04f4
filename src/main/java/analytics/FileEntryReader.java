/*
 * Holds several unrelated callbacks. A map function wraps a list in an IterableSource. A JSON
 * parser builds a FileEntry from a filename and Base64 contents. A continuation ignores its
 * FetchResult and completes with null. A component factory builds a UserAgentPublisher from the
 * registered library versions and a lazily created shared LibraryVersionRegistrar. A supplier
 * returns a new InfoTool on each call. The parser and the factory hold the real logic; the rest
 * pass values straight through.
 */
package analytics;

import android.util.Base64;
import android.util.JsonReader;

import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import components.ComponentContainer;
import components.ComponentFactory;
import components.Qualified;
import functions.MapFunction;
import gmstasks.SuccessContinuation;
import gmstasks.Task;
import gmstasks.Tasks;
import platforminfo.LibraryVersion;
import platforminfo.LibraryVersionRegistrar;
import platforminfo.UserAgentPublisher;
import reactive.IterableSource;
import report.FileEntry;
import reportjson.ReportJsonTransform;
import results.FetchResult;
import source.LoadEventInfo;
import source.MediaLoadData;
import suppliers.InstanceSupplier;
import tools.InfoTool;
import util.ListenerSet;

public final class FileEntryReader implements ListenerSet.Event, InstanceSupplier, ReportJsonTransform.ObjectParser, MapFunction, SuccessContinuation, ComponentFactory {
    public FileEntryReader() {
    }

    public FileEntryReader(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    @Override
    public final Object apply(Object obj) {
        List list = (List) obj;
        // A null list fails here with "source is null" rather than later, inside the source.
        Objects.requireNonNull(list, "source is null");
        return new IterableSource<>(list);
    }

    @Override
    public final Object parse(JsonReader jsonReader) throws IOException {
        byte[] contents = null;
        jsonReader.beginObject();
        String filename = null;
        // Visits every key of the object. Unknown keys are skipped, so extra fields don't break
        // parsing, and a repeated key keeps its last value.
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            nextName.getClass();
            if (nextName.equals("filename")) {
                filename = jsonReader.nextString();
                if (filename == null) {
                    throw new NullPointerException("Null filename");
                }
            } else if (!nextName.equals("contents")) {
                jsonReader.skipValue();
            } else {
                // Flag 2 is Base64.NO_WRAP, so the text is decoded as one unbroken line.
                contents = Base64.decode(jsonReader.nextString(), 2);
                if (contents == null) {
                    throw new NullPointerException("Null contents");
                }
            }
        }
        jsonReader.endObject();
        // Missing fields are collected, filename first, so one exception names every absent
        // property instead of only the first.
        String missing = "";
        if (filename == null) {
            missing = missing + " filename";
        }
        if (contents == null) {
            missing = Texts.concat(missing, " contents");
        }
        // Both fields present is the only path that returns a FileEntry.
        if (missing.isEmpty()) {
            return new FileEntry(filename, contents);
        }
        throw new IllegalStateException(Texts.concat("Missing required properties:", missing));
    }

    @Override
    public final Task then(Object obj) {
        FetchResult result = (FetchResult) obj;
        // The cast rejects a wrong type, but the result is unused; the returned task is already
        // complete with null.
        return Tasks.forResult(null);
    }

    @Override
    public final Object create(ComponentContainer container) {
        Set versions = container.setOf(Qualified.unqualified(LibraryVersion.class));
        LibraryVersionRegistrar registrar = LibraryVersionRegistrar.instance;
        // Lazy creation with a double check. The read outside the lock skips locking once the
        // registrar exists. The second read inside the lock makes a thread that waited reuse the
        // instance another thread just created.
        if (registrar == null) {
            synchronized (LibraryVersionRegistrar.class) {
                registrar = LibraryVersionRegistrar.instance;
                if (registrar == null) {
                    LibraryVersionRegistrar created = new LibraryVersionRegistrar();
                    LibraryVersionRegistrar.instance = created;
                    registrar = created;
                }
            }
        }
        return new UserAgentPublisher(versions, registrar);
    }

    @Override
    public final Object get() {
        return new InfoTool();
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }

    /**
     * Maps 1, 2 and 3 to YES, NO and UNSET; any other value gives the text "null".
     */
    public static String toChoiceName(int i) {
        if (i == 1) {
            return "YES";
        }
        if (i == 2) {
            return "NO";
        }
        if (i != 3) {
            return "null";
        }
        return "UNSET";
    }
}
