/*
 * Wraps an image reader so that each acquired image is rewrapped in a q2_2 with rebuilt metadata.
 * cachedConfig replaces the image's own first metadata field whenever it has been set.
 */
package app.glue;

import android.media.ImageReader;

import androidx.annotation.NonNull;

public final class ImageReaderProxy extends c_2
{
	/**
	 * While null, each image keeps its own first metadata field.
	 */
	public volatile b0.b2_2 cachedConfig = null;

	public ImageReaderProxy(@NonNull ImageReader imageReader) {
		super(imageReader);
	}

	// Both acquire paths take the reader's next image and wrap it.
	@Override
	public final k1_2 a() {
		return createImageInfo((a_2) super.g());
	}

	public final q2_2 createImageInfo(a_2 imageProxyWithInfo) {
		g_2 info = imageProxyWithInfo.y;
		g_2 params = p1_2.e(cachedConfig != null ? cachedConfig : info.a, info.b, info.c, info.d);
		return new q2_2(imageProxyWithInfo, null, params);
	}

	@Override
	public final k1_2 g() {
		return createImageInfo((a_2) super.g());
	}
}
