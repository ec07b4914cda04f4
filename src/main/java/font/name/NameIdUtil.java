/*
 * Holds the name-id constants 1 to 24 and two switch lookups over them: toId shifts each id down
 * by two, and describe gives its text label. values exists so callers can iterate the ids, and
 * NameTable uses these lookups when it prints record keys. The class also works as a
 * Restorable.Creator that rebuilds a PlaybackTimeline.Segment from a Bundle. As a Consumer, it
 * reports the message of a cache read failure.
 */
package font.name;

import android.os.Bundle;

import events.Consumer;
import media.MediaEntry;
import media.PlaybackTimeline;
import media.Restorable;
import tasks.IntEnums;

public final class NameIdUtil implements Restorable.Creator, Consumer {

	/**
	 * Name ids of a 'name' table, as used by the lookups below.
	 */
	public static final int
			UNKNOWN                   =  1, // Unknown
			COPYRIGHT_NOTICE          =  2, // CopyrightNotice
			FONT_FAMILY_NAME          =  3, // FontFamilyName
			FONT_SUBFAMILY_NAME       =  4, // FontSubfamilyName
			UNIQUE_FONT_IDENTIFIER    =  5, // UniqueFontIdentifier
			FULL_FONT_NAME            =  6, // FullFontName
			VERSION_STRING            =  7, // VersionString
			POSTSCRIPT_NAME           =  8, // PostscriptName
			TRADEMARK                 =  9, // Trademark
			MANUFACTURER_NAME         = 10, // ManufacturerName
			DESIGNER                  = 11, // Designer
			DESCRIPTION               = 12, // Description
			VENDOR_URL                = 13, // VendorURL
			DESIGNER_URL              = 14, // DesignerURL
			LICENSE_DESCRIPTION       = 15, // LicenseDescription
			LICENSE_INFO_URL          = 16, // LicenseInfoURL
			RESERVED15                = 17, // Reserved15
			PREFERRED_FAMILY          = 18, // PreferredFamily
			PREFERRED_SUBFAMILY       = 19, // PreferredSubfamily
			COMPATIBLE_FULL_NAME      = 20, // CompatibleFullName
			SAMPLE_TEXT               = 21, // SampleText
			POSTSCRIPT_CID            = 22, // PostscriptCID
			WWS_FAMILY_NAME           = 23, // WWSFamilyName
			WWS_SUBFAMILY_NAME        = 24; // WWSSubfamilyName

	/**
	 * Casts its argument to Throwable, so any other object fails with a ClassCastException. The
	 * message is prefixed and passed to the logging call, and a null message shows as the text
	 * null.
	 */
	@Override
	public void accept(Object throwable) {
		androidx.appcompat.widget.m_2.c("Cache read error: " + ((Throwable) throwable).getMessage());
	}

	/**
	 * Each field is read under its Segment key, and a missing key yields the default written
	 * beside it. The defaults differ: the buffered position falls back to 0, while the total
	 * buffered duration keeps the same large negative default as the position and duration fields.
	 */
	@Override
	public Restorable fromBundle(Bundle bundle) {
		Bundle trackGroupBundle = bundle.getBundle(PlaybackTimeline.Segment.KEY_TRACKS);
		// An absent tracks bundle gives MediaEntry.EMPTY, while an absent ad state bundle below
		// leaves the ad state null.
		MediaEntry tracks = trackGroupBundle != null ? (MediaEntry) MediaEntry.CREATOR.fromBundle(trackGroupBundle) : MediaEntry.EMPTY;
		long positionMs = bundle.getLong(PlaybackTimeline.Segment.KEY_POSITION_MS, -9223372036854775807L);
		long contentPositionMs = bundle.getLong(PlaybackTimeline.Segment.KEY_CONTENT_POSITION_MS, -9223372036854775807L);
		long durationMs = bundle.getLong(PlaybackTimeline.Segment.KEY_DURATION_MS, -9223372036854775807L);
		boolean playWhenReady = bundle.getBoolean(PlaybackTimeline.Segment.KEY_PLAY_WHEN_READY, false);
		boolean isPlayingAd = bundle.getBoolean(PlaybackTimeline.Segment.KEY_IS_PLAYING_AD, false);
		Bundle adPlaybackStateBundle = bundle.getBundle(PlaybackTimeline.Segment.KEY_AD_PLAYBACK_STATE);
		MediaEntry.AdState adPlaybackState =
				adPlaybackStateBundle != null
						? (MediaEntry.AdState)
						MediaEntry.AdState.CREATOR.fromBundle(adPlaybackStateBundle)
						: null;
		boolean repeatToggleModes =
				bundle.getBoolean(PlaybackTimeline.Segment.KEY_REPEAT_TOGGLE_MODES, false);
		long bufferedPositionMs =
				bundle.getLong(PlaybackTimeline.Segment.KEY_BUFFERED_POSITION_MS, 0L);
		long totalBufferedDurationMs =
				bundle.getLong(PlaybackTimeline.Segment.KEY_TOTAL_BUFFERED_DURATION_MS, -9223372036854775807L);
		int currentLiveOffsetSec =
				bundle.getInt(PlaybackTimeline.Segment.KEY_CURRENT_LIVE_OFFSET_SEC, 0);
		int contentBufferedPositionMs =
				bundle.getInt(PlaybackTimeline.Segment.KEY_CONTENT_BUFFERED_POSITION_MS, 0);
		long contentBufferedDurationMs =
				bundle.getLong(PlaybackTimeline.Segment.KEY_CONTENT_BUFFERED_DURATION_MS, 0L);

		PlaybackTimeline.Segment builder = new PlaybackTimeline.Segment();
		// The uid is always DEFAULT_UID and the third argument is always null, so neither value
		// comes from the bundle.
		builder.set(
				PlaybackTimeline.Segment.DEFAULT_UID,
				tracks,
				null,
				positionMs,
				contentPositionMs,
				durationMs,
				playWhenReady,
				isPlayingAd,
				adPlaybackState,
				bufferedPositionMs,
				totalBufferedDurationMs,
				currentLiveOffsetSec,
				contentBufferedPositionMs,
				contentBufferedDurationMs
		);
		// set takes no repeat-toggle argument, so the flag is assigned on the result after set
		// returns.
		builder.repeatToggleModes = repeatToggleModes;
		return builder;
	}
	
	/**
	 * Shifts a name id down by two, so UNKNOWN (1) gives -1 and FULL_FONT_NAME (6) gives 4.
	 * RecordKey.toString searches values() for the constant whose result equals a raw record id.
	 */
	public static int toId(int nid) {
		switch (nid) {
			case UNKNOWN:
				return -1;
			case COPYRIGHT_NOTICE:
				return 0;
			case FONT_FAMILY_NAME:
				return 1;
			case FONT_SUBFAMILY_NAME:
				return 2;
			case UNIQUE_FONT_IDENTIFIER:
				return 3;
			case FULL_FONT_NAME:
				return 4;
			case VERSION_STRING:
				return 5;
			case POSTSCRIPT_NAME:
				return 6;
			case TRADEMARK:
				return 7;
			case MANUFACTURER_NAME:
				return 8;
			case DESIGNER:
				return 9;
			case DESCRIPTION:
				return 10;
			case VENDOR_URL:
				return 11;
			case DESIGNER_URL:
				return 12;
			case LICENSE_DESCRIPTION:
				return 13;
			case LICENSE_INFO_URL:
				return 14;
			case RESERVED15:
				return 15;
			case PREFERRED_FAMILY:
				return 16;
			case PREFERRED_SUBFAMILY:
				return 17;
			case COMPATIBLE_FULL_NAME:
				return 18;
			case SAMPLE_TEXT:
				return 19;
			case POSTSCRIPT_CID:
				return 20;
			case WWS_FAMILY_NAME:
				return 21;
			case WWS_SUBFAMILY_NAME:
				return 22;
		}
		// Any id outside 1 to 24 ends here and throws a NullPointerException.
		throw null;
	}

	/**
	 * The count of 24 matches the number of name-id constants declared above.
	 */
	public static int[] values() {
		return IntEnums.values(24);
	}

	/**
	 * Returns the label for a constant. Unlike toId, an id outside the constants is not an error
	 * and yields the four-letter string null.
	 */
	public static String describe(int nid) {
		switch (nid) {
			case UNKNOWN:
				return "Unknown";
			case COPYRIGHT_NOTICE:
				return "CopyrightNotice";
			case FONT_FAMILY_NAME:
				return "FontFamilyName";
			case FONT_SUBFAMILY_NAME:
				return "FontSubfamilyName";
			case UNIQUE_FONT_IDENTIFIER:
				return "UniqueFontIdentifier";
			case FULL_FONT_NAME:
				return "FullFontName";
			case VERSION_STRING:
				return "VersionString";
			case POSTSCRIPT_NAME:
				return "PostscriptName";
			case TRADEMARK:
				return "Trademark";
			case MANUFACTURER_NAME:
				return "ManufacturerName";
			case DESIGNER:
				return "Designer";
			case DESCRIPTION:
				return "Description";
			case VENDOR_URL:
				return "VendorURL";
			case DESIGNER_URL:
				return "DesignerURL";
			case LICENSE_DESCRIPTION:
				return "LicenseDescription";
			case LICENSE_INFO_URL:
				return "LicenseInfoURL";
			case RESERVED15:
				return "Reserved15";
			case PREFERRED_FAMILY:
				return "PreferredFamily";
			case PREFERRED_SUBFAMILY:
				return "PreferredSubfamily";
			case COMPATIBLE_FULL_NAME:
				return "CompatibleFullName";
			case SAMPLE_TEXT:
				return "SampleText";
			case POSTSCRIPT_CID:
				return "PostscriptCID";
			case WWS_FAMILY_NAME:
				return "WWSFamilyName";
			case WWS_SUBFAMILY_NAME:
				return "WWSSubfamilyName";
		}
		return "null";
	}
}
