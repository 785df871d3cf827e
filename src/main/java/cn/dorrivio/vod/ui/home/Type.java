package cn.dorrivio.vod.ui.home;

/**
 * A video type as the home pages show it: a pager page is titled with its name.
 */
public interface Type {
    /**
     * Pager page titles come from this.
     */
    String getTypeName();
}
