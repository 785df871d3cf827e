package app.download;

/**
 * The download library's switches.
 */
public class M3u8Library {

    /**
     * Nothing in this class sets it, so isDebug() always returns false.
     */
    private static boolean debug = false;

    public static boolean isDebug() {
        return debug;
    }
}
