/*
 * Mutable holder for a metering point's mapped x and y, its size and an optional aspect ratio.
 */
package app.glue;

import android.util.Rational;

public final class MeteringPointInfo
{
	public float x;
	public float y;
	public float size;
	public Rational aspectRatio;

	public MeteringPointInfo(float x, float y, float size, Rational aspectRatio)
	{
		this.x = x;
		this.y = y;
		this.size = size;
		this.aspectRatio = aspectRatio;
	}
}
