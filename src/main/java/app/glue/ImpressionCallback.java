/*
 * Takes a different role on each interface. apply hands a saved File to
 * PhotoEditorFragment2.processSavedFile, and attachCompleter stores the completer on a k0.h_2
 * target. run records an in-app message impression. When the message's b.c flag is unset, run
 * requests an id asynchronously, decides from the message type whether the impression counts as a
 * conversion, and logs fiam_impression. Every registered impression listener is notified in both
 * cases.
 */
package app.glue;

import android.util.Log;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.zendania.android.photoeditor.PhotoEditorFragment2;

import java.io.File;
import java.util.Collection;
import java.util.concurrent.Executor;

public final class ImpressionCallback implements e2_2.e_2, CallbackToFutureAdapter.Resolver, jq.a_2, o.a_2
{
	public final Object target;

	public ImpressionCallback(Object obj) {
		this.target = obj;
	}

	@Override
	public final Object apply(Object obj) {
		return PhotoEditorFragment2.processSavedFile((PhotoEditorFragment2) this.target, (File) obj);
	}

	@Override
	public final String attachCompleter(CallbackToFutureAdapter.Completer completer) {
		((k0.h_2) this.target).d = completer;
		return "SurfaceOutputImpl close future complete";
	}

	@Override
	public final void run() {
		gk.b0_2 callbacks = (gk.b0_2) this.target;
		gk.g1_2 metricsLogger = callbacks.f;
		kk.i_2 inAppMessage = callbacks.h;
		if (!inAppMessage.b.c) {
			metricsLogger.c.getId().f(metricsLogger.g, new ub.j_2(metricsLogger, inAppMessage));
			boolean countsAsConversion = false;
			boolean missing;
			// A type counts as a conversion only when gk.g1_2.b does not report its checked field
			// missing. CARD needs both g and h present, so a card with only g set is not counted.
			switch (inAppMessage.a) {
				case CARD:
					{
						kk.f_2 cardMessage = (kk.f_2) inAppMessage;
						boolean firstPresent = !gk.g1_2.b(cardMessage.g);
						boolean secondPresent = !gk.g1_2.b(cardMessage.h);
						if (firstPresent && secondPresent) {
							countsAsConversion = true;
						}
						break;
					}
				case MODAL:
					missing = gk.g1_2.b(((kk.j_2) inAppMessage).g);
					countsAsConversion = !missing;
					break;
				case BANNER:
					missing = gk.g1_2.b(((kk.c_2) inAppMessage).g);
					countsAsConversion = !missing;
					break;
				case IMAGE_ONLY:
					missing = gk.g1_2.b(((kk.h_2) inAppMessage).e);
					countsAsConversion = !missing;
					break;
				// Unknown types leave countsAsConversion false but still log the impression.
				default:
					{
						Log.e("FIAM.Headless", "Unable to determine if impression should be counted as conversion.");
						break;
					}
			}
			metricsLogger.c(inAppMessage, "fiam_impression", countsAsConversion);
		}
		// Notify each registered impression listener on its own executor.
		gk.r_2 listenerManager = metricsLogger.f;
		for (gk.r_2.e_2 listener : (Collection<gk.r_2.e_2>) listenerManager.e.values()) {
			Executor executor = listenerManager.a;
			executor.execute(new gk.p(listener, inAppMessage));
		}
	}
}
