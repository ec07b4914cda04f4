/*
 * Starts CameraX's internal initialization when the future is created. attachCompleter takes the
 * current elapsed-realtime clock and submits a w_2 task to the executor held by the y_2 object,
 * passing the context and completer along so the task can finish the future.
 */
package app.glue;

import android.content.Context;
import android.os.SystemClock;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

public final class CameraXInitializer implements CallbackToFutureAdapter.Resolver
{
	public final y_2 cameraX;
	public final Context context;

	public CameraXInitializer(Context context, y_2 cameraX) {
		this.cameraX = cameraX;
		this.context = context;
	}

	@Override
	public final String attachCompleter(CallbackToFutureAdapter.Completer completer) {
		y_2 cameraXProvider = this.cameraX;
		Context context = this.context;
		Executor executor = cameraXProvider.d;
		long elapsedRealtime = SystemClock.elapsedRealtime();
		executor.execute(new w_2(cameraXProvider, context, executor, completer, elapsedRealtime));
		// The returned string is only the future's debug label.
		return "CameraX initInternal";
	}
}
