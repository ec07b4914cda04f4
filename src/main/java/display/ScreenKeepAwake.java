/*
 * Keeps an activity's screen on while a sensor reports movement. Each accepted event is stored in
 * a SampleBuffer. Once the buffer has filled, the largest distance of any sample from its axis
 * average decides whether the window's keep-screen-on flag stays set. Until then, the flag is held
 * on.
 */
package display;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.WindowManager.LayoutParams;

public final class ScreenKeepAwake implements SensorEventListener {
  public Activity activity;

  public SensorManager sensorManager;

  public Sensor accelerometer;

  public SampleBuffer buffer = new SampleBuffer();

  public long lastEventTime = 0;

  // Whether the keep-screen-on flag is currently set on the activity's window.
  public boolean keepScreenOn = false;

  public ScreenKeepAwake(Activity activity) {
    this.activity = activity;
  }

  /**
   * The window is only touched when the requested state differs from the tracked one, so repeated
   * calls with the same value do nothing.
   */
  public void setKeepScreenOn(boolean flag) {
    if (flag == keepScreenOn) {
      return;
    }

    if (flag) {
      activity.getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
    } else {
      activity.getWindow().clearFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    this.keepScreenOn = flag;
  }

  @Override
  public void onSensorChanged(SensorEvent event) {
    // Event timestamps are in nanoseconds; accept at most one event every 250 ms.
    if ((event.timestamp - this.lastEventTime) / 1000000L < 250) {
      return;
    }

    buffer.putSamples(event.values);
    // The timestamp only advances for accepted events, so the 250 ms gap is measured from the last
    // stored sample.
    lastEventTime = event.timestamp;

    if (buffer.isFull()) {
      float maxStandardDeviation = 0;
      for (int axis = 0; axis < buffer.getAxisCount(); axis++) {
        {
          float axisAverage = buffer.getAverage(axis);
          float standardDeviation = 0;
          for (int i = 0; i < buffer.getSize(); i++) {
            // Keeps the largest absolute distance of any sample on this axis from the axis
            // average, e.g. average 1.0 with samples 0.9 and 1.3 gives 0.3.
            standardDeviation = Math.max(Math.abs(buffer.getSample(i, axis) - axisAverage), standardDeviation);
          }
          maxStandardDeviation = Math.max(maxStandardDeviation, standardDeviation);
        }
      }
      // The flag stays on only if some axis strayed more than 0.2, e.g. a peak of 0.3 keeps it on
      // and 0.1 clears it.
      this.setKeepScreenOn(maxStandardDeviation > 0.2f);
    } else {
      this.setKeepScreenOn(true);
    }
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {
  }
}
