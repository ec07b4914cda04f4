/*
 * Declares a deprecated analytics listener whose callbacks all have empty default bodies, so an
 * implementer overrides only the events it handles. It also declares two value types that are
 * passed to those callbacks. EventTime bundles an event's wall-clock time, timeline, window,
 * period and position with the player's current timeline, window, period, position and buffered
 * duration, and compares by all ten fields. Events pairs a flag set of event ids with a
 * SparseArray that gives each id its EventTime; its constructor copies only the flagged entries,
 * in the flag set's order, and fails if one is absent.
 */
package analytics;

import android.util.SparseArray;

import java.util.Arrays;
import java.util.Objects;

import decoder.DecoderCounters;
import errors.PlaybackException;
import objects.Equality;
import player.PlaybackParameters;
import player.Player;
import player.Timeline;
import source.MediaLoadData;
import source.MediaSource;
import util.FlagSet;

/** A listener for analytics events. */
@Deprecated
public interface AnalyticsListener {

    /**
     * Empty default: every callback in this interface does nothing unless overridden, so adding
     * one here never forces changes on implementers.
     */
    default void onPlayerError(PlaybackException error) {}

    default void onPlaybackStateChanged(int state) {}

    default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}

    default void onTrackInfoChanged(MediaLoadData mediaLoadData) {}

    default void onDecoderDisabled(DecoderCounters decoderCounters) {}

    /**
     * Receives the player and an Events set; call Events.containsEvent to test which events
     * occurred and read Events.eventTimes to find when each happened.
     */
    default void onEvents(Player player, Events events) {}

    /**
     * Only this callback and the two below take an EventTime, so they carry timing context; the
     * other callbacks receive just the changed value.
     */
    default void onPositionDiscontinuity(EventTime eventTime, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {}

    default void onDroppedVideoFrames(EventTime eventTime, int droppedFrames, long elapsedMs) {}

    default void onDownstreamFormatChanged(EventTime eventTime, MediaLoadData mediaLoadData) {}

    /** Timing and position data of a single event. */
    final class EventTime {

        /**
         * Each field holds exactly what the constructor was given, with no validation; object
         * references such as the timelines and period ids are stored, not copied, so they stay
         * shared with the caller.
         */
        public final long realtimeMs;

        public final Timeline timeline;

        public final int windowIndex;

        public final MediaSource.MediaPeriodId mediaPeriodId;

        /**
         * Filled from the constructor's eventPlaybackPositionMs argument; this field name drops
         * the word Playback, as does currentPositionMs below.
         */
        public final long eventPositionMs;

        /**
         * The current* fields are passed separately from timeline, windowIndex and mediaPeriodId,
         * so the two groups may hold different values; equals treats each as its own field.
         */
        public final Timeline currentTimeline;

        public final int currentWindowIndex;

        public final MediaSource.MediaPeriodId currentMediaPeriodId;

        public final long currentPositionMs;

        public final long totalBufferedDurationMs;

        /** Creates an {@link EventTime}. */
        public EventTime(
                long realtimeMs,
                Timeline timeline,
                int windowIndex,
                MediaSource.MediaPeriodId mediaPeriodId,
                long eventPlaybackPositionMs,
                Timeline currentTimeline,
                int currentWindowIndex,
                MediaSource.MediaPeriodId currentMediaPeriodId,
                long currentPlaybackPositionMs,
                long totalBufferedDurationMs) {
            this.realtimeMs = realtimeMs;
            this.timeline = timeline;
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
            this.eventPositionMs = eventPlaybackPositionMs;
            this.currentTimeline = currentTimeline;
            this.currentWindowIndex = currentWindowIndex;
            this.currentMediaPeriodId = currentMediaPeriodId;
            this.currentPositionMs = currentPlaybackPositionMs;
            this.totalBufferedDurationMs = totalBufferedDurationMs;
        }

        @Override
        public boolean equals(Object o) {
            // Checks identity first, then requires the exact same class, so only another EventTime
            // can compare equal.
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            EventTime eventTime = (EventTime) o;
            // Compares the six primitive fields first because that is cheap, and only then the
            // four object fields through Equality.equal.
            return realtimeMs == eventTime.realtimeMs
                    && windowIndex == eventTime.windowIndex
                    && eventPositionMs == eventTime.eventPositionMs
                    && currentWindowIndex == eventTime.currentWindowIndex
                    && currentPositionMs == eventTime.currentPositionMs
                    && totalBufferedDurationMs == eventTime.totalBufferedDurationMs
                    && Equality.equal(timeline, eventTime.timeline)
                    && Equality.equal(mediaPeriodId, eventTime.mediaPeriodId)
                    && Equality.equal(currentTimeline, eventTime.currentTimeline)
                    && Equality.equal(currentMediaPeriodId, eventTime.currentMediaPeriodId);
        }

        @Override
        public int hashCode() {
            // Hashes the same ten fields that equals compares, boxing the primitives into an
            // Object array for Arrays.hashCode.
            return Arrays.hashCode(
                    new Object[] {
                            realtimeMs,
                            timeline,
                            windowIndex,
                            mediaPeriodId,
                            eventPositionMs,
                            currentTimeline,
                            currentWindowIndex,
                            currentMediaPeriodId,
                            currentPositionMs,
                            totalBufferedDurationMs
                    });
        }
    }

    /** A set of events together with their event times. */
    final class Events {

        public final FlagSet flags;
        public final SparseArray<EventTime> eventTimes;

        /**
         * Creates the event set.
         *
         * @param flags The {@link FlagSet} containing the listener events.
         * @param eventTimes A map which associates all listener events with their corresponding {@link
         *     EventTime}; every event in {@code flags} must have one.
         */
        public Events(FlagSet flags, SparseArray<EventTime> eventTimes) {
            this.flags = flags;
            // Rebuilds the map instead of keeping the caller's, with one entry per flagged event
            // in the order getEventAt yields them, so extra entries in eventTimes are dropped.
            // Example: flags {3, 7} with eventTimes {3:a, 5:b, 7:c} gives {3:a, 7:c}.
            SparseArray<EventTime> sortedEventTimes = new SparseArray<>(flags.size());
            for (int i = 0; i < flags.size(); i++) {
                int event = flags.getEventAt(i);
                // requireNonNull enforces the documented precondition: an event in flags with no
                // EventTime throws NullPointerException here, at construction, rather than later
                // on lookup.
                sortedEventTimes.append(event, Objects.requireNonNull(eventTimes.get(event)));
            }
            this.eventTimes = sortedEventTimes;
        }

        /**
         * Returns true iff the given event occurred.
         *
         * @param event The event.
         * @return true if the event occurred, otherwise false.
         */
        public boolean containsEvent(int event) {
            // Answers from the flag bits alone; eventTimes is not consulted.
            return flags.bits.get(event);
        }
    }
}
