/*
 * Drives the VR photo screen from a download state. PROGRESS shows the loading view. DONE with an
 * output file starts image decoding and sound playback and logs a success event. Any other
 * non-IDLE state reports a load error. For every state except PROGRESS, IDLE included, the loading
 * view is then hidden.
 */
package app.ui.callbacks;

import androidx.lifecycle.Observer;

import app.download.DownloadViewModel;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendania.android.ui.VRActivity;

public final class VRLoadStateObserver
  implements Observer
{
  public final VRActivity activity;
  
  public VRLoadStateObserver(VRActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onChanged(Object value)
  {
    VRActivity activity = this.activity;
    DownloadViewModel.State state = (DownloadViewModel.State)value;
    DownloadViewModel.State progress = DownloadViewModel.State.PROGRESS;
    // IDLE does nothing here apart from the hide step at the end.
    if (state != DownloadViewModel.State.IDLE) {
      if (state == progress)
      {
        if (activity.loading.getVisibility() != 0) {
          activity.loading.setVisibility(0);
        }
      }
      else if ((state == DownloadViewModel.State.DONE) && (activity.downloadViewModel.outputFile != null))
      {
        activity.new LoadImageTask().execute(new String[] { activity.downloadViewModel.outputFile.getAbsolutePath() });
        try
        {
          // 3 is AudioManager.STREAM_MUSIC; sound errors are swallowed, so a bad sound source
          // still lets the image load and the event be logged.
          activity.mediaPlayer.setAudioStreamType(3);
          activity.mediaPlayer.setDataSource(activity.photo.getSound());
          activity.mediaPlayer.prepare();
          activity.mediaPlayer.start();
        }
        catch (Exception e) {}
        FirebaseAnalytics analytics = activity.getAnalytics();
        if (analytics != null) {
          analytics.logEvent("photo360_load_success", null);
        }
      }
      else
      {
        // Also covers DONE when outputFile is null; onLoadError is posted to the UI thread.
        activity.runOnUiThread(activity::onLoadError);
      }
    }
    // Runs after every branch, so the spinner is hidden for DONE, errors and IDLE and kept only
    // during PROGRESS.
    if ((state != progress) && (activity.loading.getVisibility() == 0)) {
      activity.loading.setVisibility(8);
    }
  }
}
