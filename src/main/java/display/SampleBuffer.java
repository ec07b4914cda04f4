package display;

import analytics.TextEncodings;

/**
 * Buffers the last N samples from a sensor, where each sample is comprised of
 * one value per axis.
 */
public final class SampleBuffer {
  // The # of samples in the buffer.
  public int windowSize = 120;

  // # of axis to measure.
  public int axisCount = 3;

  // Write index; use N % windowSize to write as a circular buffer.
  public int writeIndex;

  // The # of samples that have been collected.
  public int sampleCount;

  // Collection of sensor samples.
  public float[][] samples = new float[windowSize][axisCount];

  /**
   * The samples array is sized from windowSize and axisCount at construction, so changing either
   * later mismatches it. Values beyond axisCount are ignored.
   */
  public void putSamples(float[] values) {
    if (values.length < axisCount) {
      throw new IllegalArgumentException("values.length is less than # of axes.");
    }

    // The index is advanced before writing, so the first sample lands in slot 1. Order never
    // matters because readers span the whole window.
    writeIndex = (writeIndex + 1) % windowSize;
    for (int i = 0; i < axisCount; i++) {
      samples[writeIndex][i] = values[i];
    }

    // This count keeps growing past windowSize; isFull only needs it to reach that size.
    sampleCount++;
    return;
  }

  public int getSize() {
    return windowSize;
  }

  public int getAxisCount() {
    return axisCount;
  }

  public boolean isFull() {
    return sampleCount >= windowSize;
  }

  public float getAverage(final int axis) {
    if (axis < 0 || axis >= axisCount) {
      throw new IllegalStateException(TextEncodings.concatParts(38, "axis must be between 0 and ", axisCount - 1));
    }

    // Unwritten slots hold zeros, so an average taken before the buffer is full would be skewed.
    if (!isFull()) {
      throw new IllegalStateException("Average not available. Not enough samples.");
    }

    float sum = 0;
    // Example: 120 samples of 9.8 on an axis sum to 1176, giving an average of 9.8.
    for (int i = 0; i < windowSize; i++) {
      sum += samples[i][axis];
    }

    return sum / windowSize;
  }

  public float getSample(final int sample, final int axis) {
    if (axis < 0 || axis >= axisCount) {
      throw new IllegalStateException(TextEncodings.concatParts(38, "axis must be between 0 and ", axisCount - 1));
    }

    // The sample index is not range-checked here; values outside 0..119 throw
    // ArrayIndexOutOfBoundsException.
    return samples[sample][axis];
  }
}
