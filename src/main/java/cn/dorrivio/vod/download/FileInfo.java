package cn.dorrivio.vod.download;

/**
 * One file of a loaded file list.
 */
public class FileInfo {
}
