/*
 * Runs CameraX initialization through a stored state. It reads the context from the y_2 object and
 * submits a w_2 task to the given executor. The task carries the start time and completer captured
 * at construction, not a fresh timestamp.
 */
package app.glue;

import android.content.Context;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

public final class InitTask implements Runnable
{
	public final y_2 cameraX;
	public final Executor executor;
	public final long startTime;
	public final CallbackToFutureAdapter.Completer completer;

	public InitTask(y_2 cameraXProvider, Executor executor, long startTime, CallbackToFutureAdapter.Completer completer) {
		this.cameraX = cameraXProvider;
		this.executor = executor;
		this.startTime = startTime;
		this.completer = completer;
	}

	@Override
	public final void run() {
		y_2 cameraXProvider = this.cameraX;
		Executor executor = this.executor;
		long startTime = this.startTime;
		CallbackToFutureAdapter.Completer completer = this.completer;
		Context context = cameraXProvider.i;
		// The w_2 task runs on executor rather than on this thread, so run returns right after
		// submitting it.
		executor.execute(new w_2(cameraXProvider, context, executor, completer, startTime));
	}
}
