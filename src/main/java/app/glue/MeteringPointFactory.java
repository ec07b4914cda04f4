/*
 * Base for factories that map a coordinate through the subclass's transform matrix. The mapped
 * point is packaged with a size and defaultAspectRatio into a MeteringPointInfo.
 */
package app.glue;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.Rational;

import androidx.annotation.NonNull;

public abstract class MeteringPointFactory
{
	public Rational defaultAspectRatio = null;

	@NonNull
	public final MeteringPointInfo createPoint(float x, float y, float size) {
		// Assumes every subclass is l0.p; any other subclass throws ClassCastException here.
		l0.p factory = (l0.p) this;
		float[] point = {x, y};
		PointF converted;
		convert: {
			// Holds the factory's lock while reading and applying the matrix; mapPoints overwrites
			// the point array in place.
			synchronized (factory) {
				Matrix matrix = factory.c;
				if (matrix == null) {
					// No transform available yet; use the factory's fallback point.
					converted = l0.p.d;
					break convert;
				}
				matrix.mapPoints(point);
			}
			converted = new PointF(point[0], point[1]);
		}
		return new MeteringPointInfo(converted.x, converted.y, size, defaultAspectRatio);
	}
}
