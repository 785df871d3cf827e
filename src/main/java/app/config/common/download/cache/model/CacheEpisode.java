package app.config.common.download.cache.model;

import android.view.View;

/**
 * One episode of the cache grid: its number, its download state, and what a tap on it starts.
 */
public class CacheEpisode {
    /**
     * The episode's number in the grid. downloading and succeeded are two separate flags.
     */
    public int number;
    public boolean downloading;
    public boolean succeeded;
    public View.OnClickListener listener;
}
