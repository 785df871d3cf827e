package app.download.server;

/**
 * Base of the classes that work on one task folder.
 */
public class BaseM3u8Server {

    /** The task folder: the playlist and its segments. */
    public String rootDir;
}
