/*
 * Rebuilds the camera preview for a camera id, config and size while keeping queued capture
 * requests. It empties the controller's pending queue under its lock, then calls y. Only if i
 * accepts the id does it rebuild z_3 with A, requeue the saved requests in order, and call x and
 * k.
 */
package app.glue;

import android.util.Size;

import b0.v0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Future;

public final class PreviewSetupTask implements b0.s1_2.c_2
{
	public final d1_2 controller;
	public final String cameraId;
	public final v0_2 config;
	public final Size size;

	public PreviewSetupTask(d1_2 previewController, String str, v0_2 useCaseConfig, Size size) {
		this.controller = previewController;
		this.cameraId = str;
		this.config = useCaseConfig;
		this.size = size;
	}

	@Override
	public final void a() {
		d1_2 previewController = this.controller;
		String str = this.cameraId;
		v0_2 useCaseConfig = this.config;
		Size size = this.size;
		List<d1_2.i_2> pendingCaptures;
		d1_2.j_2 pendingCaptureQueue = previewController.F;
		if (pendingCaptureQueue != null) {
			// Drain the queue; an in-flight request that can be cancelled is put back at the front.
			synchronized (pendingCaptureQueue.h) {
				pendingCaptures = new ArrayList<>(pendingCaptureQueue.a);
				pendingCaptureQueue.a.clear();
				d1_2.i_2 pendingCapture = pendingCaptureQueue.b;
				pendingCaptureQueue.b = null;
				if (pendingCapture != null) {
					Future future = pendingCaptureQueue.c;
					if (future != null && future.cancel(true)) {
						// Only a request whose future was actually cancelled is kept, and it is
						// placed first so it is resubmitted ahead of those that were still queued.
						pendingCaptures.add(0, pendingCapture);
					}
				}
			}
		} else {
			pendingCaptures = Collections.emptyList();
		}
		previewController.y();
		// If i rejects the id, the drained requests are dropped rather than requeued.
		if (previewController.i(str)) {
			previewController.z_3 = previewController.A(str, useCaseConfig, size);
			// Checks the current F field rather than the queue reference captured before y ran.
			if (previewController.F != null) {
				for (d1_2.i_2 pendingCapture2 : pendingCaptures) {
					previewController.F.c(pendingCapture2);
				}
			}
			previewController.x(previewController.z_3.d());
			previewController.k();
		}
	}
}
