/*
 * Intent action and extra key strings sharing one prefix, held as constants in a final class with
 * no state.
 */
package app.download.service;

public final class ServiceActions {
    public static final String ACTION_FOO = "library.m3u8downloader.service.action.FOO";
    public static final String ACTION_BAZ = "library.m3u8downloader.service.action.BAZ";
    public static final String EXTRA_PARAM1 = "library.m3u8downloader.service.extra.PARAM1";
    public static final String EXTRA_PARAM2 = "library.m3u8downloader.service.extra.PARAM2";
}
