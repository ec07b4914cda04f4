package graphics.transform;

import android.graphics.Bitmap;

import org.jetbrains.annotations.NotNull;

/**
 * Transformation applied to a {@link Bitmap}.
 */
public abstract class Transformation {
	@NotNull public abstract String name();

	/**
	 * Apply the transformation to the given bitmaps.
	 *
	 * @param src bitmap to transform
	 * @return the transformed bitmap
	 */
	@NotNull public abstract Bitmap transform(@NotNull final Bitmap src, @NotNull final Bitmap out);

	/**
	 * Unique name of this transformation: the class name with a version suffix.
	 *
	 * @return the class name followed by the version suffix
	 */
	@NotNull public final String id() {
		// The suffix is part of every id, so changing it changes the id of every transformation.
		// Each subclass gets its own id from its runtime class name.
		String id = this.getClass().getName() + "-1.0.3";

		return id;
	}

}
