/*
 * One object serves four roles. It is an extractor factory that yields a single DefaultExtractor,
 * and a DRM provider that prefers the framework media DRM but falls back to a no-op one. It is
 * also a supplier returning Gradient.createPrimary() and a listener event. The roles are
 * independent, and the class holds no fields, so no state passes between them.
 */
package analytics;

import android.media.UnsupportedSchemeException;

import com.google.android.exoplayer2.drm.DummyExoMediaDrm;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.zendania.android.photoeditor.process.Gradient;

import java.util.UUID;

import containers.DefaultExtractor;
import drmerrors.DrmException;
import extractor.Extractor;
import extractor.ExtractorsFactory;
import player.Player;
import suppliers.CameraControllerSupplier;
import util.ListenerSet;
import util.Log;

/** Shared callback object acting as listener event, supplier, DRM provider and extractor factory. */
public final class MediaDrmFactory implements ListenerSet.Event, CameraControllerSupplier, ExoMediaDrm.Provider,
        ExtractorsFactory {

    public MediaDrmFactory() {}

    public MediaDrmFactory(AnalyticsListener.EventTime eventTime, Player.Update update) {}

    @Override
    public Extractor[] createExtractors() {
        // Builds a new array and a new extractor on each call, so callers never share an extractor
        // instance.
        return new Extractor[] {new DefaultExtractor()};
    }

    @Override
    public ExoMediaDrm acquireExoMediaDrm(UUID uuid) {
        try {
            // The inner catches turn both an unsupported scheme and any other exception into
            // DrmException, so the single outer handler covers every construction failure.
            try {
                return new FrameworkMediaDrm(uuid);
            } catch (UnsupportedSchemeException e) {
                throw new DrmException(e);
            } catch (Exception e) {
                throw new DrmException(e);
            }
        } catch (DrmException e) {
            // Fall back to a DRM object without functionality
            Log.w("FrameworkMediaDrm", "Failed to instantiate a FrameworkMediaDrm for uuid: " + uuid + ".");
            // Returned after logging, so a caller always receives a non-null ExoMediaDrm and never
            // sees the failure as an exception.
            return new DummyExoMediaDrm();
        }
    }

    @Override
    public Object get() {
        return Gradient.createPrimary();
    }

    @Override
    public void invoke(Object o) {
        ((AnalyticsListener) o).getClass();
    }
}
