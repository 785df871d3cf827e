/*
 * Callback that receives a loaded list of FileInfo entries in one call.
 */
package app.util;

import cn.dorrivio.vod.download.FileInfo;

import java.util.ArrayList;

public interface FileListCallback {

    public void onFileListLoaded(ArrayList<FileInfo> fileList);
}
