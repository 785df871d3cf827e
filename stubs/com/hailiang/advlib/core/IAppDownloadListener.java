/* Stand-in for the Hailiang SDK's download listener (see AiClkAdManager). */
package com.hailiang.advlib.core;

public interface IAppDownloadListener {
    void onDownloadActive(long totalBytes, long currBytes, String fileName);

    void onDownloadCompleted(String fileName);

    void onDownloadFailed();

    void onDownloadPaused(long totalBytes, long currBytes, String fileName);

    void onIdle();

    void onInstalled(String fileName);
}
