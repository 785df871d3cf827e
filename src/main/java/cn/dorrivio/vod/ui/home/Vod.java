package cn.dorrivio.vod.ui.home;

/**
 * A video as a home tile shows it.
 */
public interface Vod {
    /**
     * VodBean's getter names match these, so it implements Vod directly.
     */
    String getVodName();

    String getVod_custom_tag();

    Type getType();

    String getVod_score();

    String getVodRemarks();

    String getVodPic();
}
