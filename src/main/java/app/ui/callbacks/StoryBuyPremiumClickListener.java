/*
 * Click listener that opens the premium purchase screen from a story by starting an implicit
 * intent for a custom-scheme URI.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zendania.android.ui.StoryActivity;

public final class StoryBuyPremiumClickListener
  implements android.view.View.OnClickListener
{
  public final StoryActivity activity;
  
  public StoryBuyPremiumClickListener(StoryActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    StoryActivity activity = this.activity;
    Intent intent = new Intent();
    // No action or component is set, so the intent resolves only through this data URI;
    // startActivity throws ActivityNotFoundException if nothing handles it.
    intent.setData(Uri.parse("nymf://buy_premium"));
    intent.putExtra("activitySingleFragmentMode", true);
    activity.startActivity(intent);
  }
}
