/*
 * Declares a deprecated listener that merges several event-listener interfaces with its own
 * callbacks for audio and video decoders, formats, frames and streams. Unlike AnalyticsListener,
 * none of these methods has a default body, so each implementer must define every one of them.
 */
package analytics;

import android.os.Looper;

import decoder.DecoderCounters;
import decoder.DecoderReuseEvaluation;
import metadata.MetadataOutput;
import player.Player;
import player.Scene;
import source.MediaSource;
import source.MediaSourceListener;

/** A listener for audio and video events. */
@Deprecated
public interface AudioEventListener extends Player.EventListener, MediaSourceListener, MetadataOutput.Listener,
        com.google.android.exoplayer2.drm.e_2 {

    void onAudioEnabled(DecoderCounters decoderCounters);

    void onAudioSinkError(Exception audioSinkError);

    void onAudioPositionAdvancing(long playoutStartSystemTimeMs);

    void onAudioCodecError(Exception audioCodecError);

    void onVideoDisabled(DecoderCounters decoderCounters);

    void onVideoCodecError(Exception videoCodecError);

    void onRenderedFirstFrame(long renderTimeMs, Object output);

    /**
     * The offset is a total, in microseconds as the suffix states, accumulated across frameCount
     * frames.
     */
    void onVideoFrameProcessingOffset(long totalProcessingOffsetUs, int frameCount);

    void onStreamChanged();

    void onAudioStreamEnded();

    void onVideoFrameProcessed(long decoderReleaseTime, int elapsedSinceProcessingStarted);

    void onAudioFormatChanged(Format format);

    void onVideoEnabled(DecoderCounters decoderCounters);

    void onAvailableTracksChanged(com.google.common.collect.l0_2 availableTracks,
            MediaSource.MediaPeriodId mediaPeriodId);

    void onVideoDecoderInitialized(long initializedTimestampMs, long initializationDurationMs, String decoderName);

    void onAudioDecoderInitialized(long initializedTimestampMs, long initializationDurationMs, String decoderName);

    void onVideoDecoderReleased(String decoderName);

    void onPlayerAttached(Player player, Looper looper);

    /**
     * The video and audio input-format callbacks take a Scene plus a DecoderReuseEvaluation, while
     * onAudioFormatChanged takes a Format and no evaluation.
     */
    void onVideoInputFormatChanged(Scene format, DecoderReuseEvaluation decoderReuseEvaluation);

    void onAudioInputFormatChanged(Scene format, DecoderReuseEvaluation decoderReuseEvaluation);

    /**
     * Units follow the suffixes: presentation time is in microseconds and release time is in
     * nanoseconds.
     */
    void onVideoFrameRendered(long presentationTimeUs, long releaseTimeNs, int contentFrameNumber);

    void onAudioDecoderReleased(String decoderName);

    void onAudioDisabled(DecoderCounters decoderCounters);
}
