package app.ui.callbacks;

import playback.DefaultSource;
import playback.Source;

public final class StoryPlayerProvider
  implements Source.Provider
{
  public final DefaultSource provider;
  
  public StoryPlayerProvider(DefaultSource source)
  {
    provider = source;
  }
  
  @Override
  public final Source provide()
  {
    // Returns the same source instance on every call; nothing new is created.
    return provider;
  }
}
