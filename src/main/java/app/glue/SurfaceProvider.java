/*
 * Two-variant future resolver. Variant 0 publishes the completer through an AtomicReference and
 * labels the future with a Surface suffix. Any other variant gives the surface to the texture
 * view's pending request and completes the future with that request's result.
 */
package app.glue;

import android.view.Surface;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicReference;

public final class SurfaceProvider implements CallbackToFutureAdapter.Resolver
{
	public final int variant;
	public final Object owner;
	public final Object value;

	public SurfaceProvider(Object obj, int i, Object obj2) {
		this.variant = i;
		this.owner = obj;
		this.value = obj2;
	}

	@Override
	public final String attachCompleter(CallbackToFutureAdapter.Completer completer) {
		// Variant 0 stores the completer under a tag; any other variant hands a surface to the view's request.
		switch (this.variant) {
			case 0:
				AtomicReference atomicReference = (AtomicReference) this.owner;
				String str = (String) this.value;
				atomicReference.set(completer);
				return str + "-Surface";
			default:
				androidx.camera.view.f_2 textureViewImpl = (androidx.camera.view.f_2) this.owner;
				Surface surface = (Surface) this.value;
				r1_2.a("TextureViewImpl", "Surface set on Preview.");
				// The future completes only when the request reports back through the lambda, not
				// when this method returns.
				textureViewImpl.h.a(surface, d0.a_2.a(), result -> completer.set(result));
				// The label embeds the toString of the request and of the surface.
				return "provideSurface[request=" + textureViewImpl.h + " surface=" + surface + "]";
		}
	}
}
