/*
 * Mutable holder for one download row: its title, url, save path and finished flag. The fields are
 * public and also reachable through plain accessors, which read and write them directly.
 */
package app.ui;

import org.jetbrains.annotations.Nullable;

public final class DownloadItem {
    /**
     * A Java boolean field starts as false, so an item counts as unfinished until
     * setFinished(true) is called.
     */
    public boolean finished;
    @Nullable
    public String title;
    @Nullable
    public String url;
    @Nullable
    public String savePath;

    // Getter和Setter
    @Nullable
    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(@Nullable String url) {
        this.url = url;
    }

    public final void setFinished(boolean finished) {
        this.finished = finished;
    }

    public final void setSavePath(@Nullable String savePath) {
        this.savePath = savePath;
    }

    public final boolean isFinished() {
        return this.finished;
    }

    @Nullable
    public final String getSavePath() {
        return this.savePath;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

}
