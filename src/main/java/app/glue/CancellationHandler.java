/*
 * Serves two roles depending on the interface used. As a future resolver it publishes the
 * completer through a shared AtomicReference, so other code can complete the future later. As a
 * listener event it only calls getClass on the analytics listener.
 */
package app.glue;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.concurrent.atomic.AtomicReference;

public final class CancellationHandler implements CallbackToFutureAdapter.Resolver, ListenerSet.Event
{
	public final Object completerRef;
	public final Object tag;

	public CancellationHandler(Object obj, Object obj2) {
		this.completerRef = obj;
		this.tag = obj2;
	}

	@Override
	public final void invoke(Object obj) {
		((AnalyticsListener) obj).getClass();
	}

	@Override
	public final String attachCompleter(CallbackToFutureAdapter.Completer completer) {
		// The casts assume completerRef holds an AtomicReference and tag holds a String; other
		// types throw ClassCastException here.
		AtomicReference atomicReference = (AtomicReference) this.completerRef;
		String str = (String) this.tag;
		atomicReference.set(completer);
		return str + "-cancellation";
	}
}
