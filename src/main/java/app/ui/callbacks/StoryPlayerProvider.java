/*
 * ExoPlayer data source factory that returns the one DataSource it was built with on every
 * createDataSource call, so all requests share that instance.
 */
package app.ui.callbacks;

import com.google.android.exoplayer2.upstream.DataSource;

public final class StoryPlayerProvider
  implements DataSource.Factory
{
  public final DataSource provider;
  
  public StoryPlayerProvider(DataSource source)
  {
    provider = source;
  }
  
  @Override
  public final DataSource createDataSource()
  {
    return provider;
  }
}
