/*
 * Future resolver that stores its completer in a shared AtomicReference, so the future can be
 * completed from elsewhere. It labels the future with the tag plus a status suffix.
 */
package app.glue;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicReference;

public final class StatusMessageCallback implements CallbackToFutureAdapter.Resolver
{
	public final AtomicReference completerRef;
	public final String tag;

	public StatusMessageCallback(AtomicReference atomicReference, String str) {
		this.completerRef = atomicReference;
		this.tag = str;
	}

	@Override
	public final String attachCompleter(CallbackToFutureAdapter.Completer completer) {
		AtomicReference atomicReference = this.completerRef;
		String str = this.tag;
		// Setting replaces any completer stored in the reference earlier.
		atomicReference.set(completer);
		return str + "-status";
	}
}
