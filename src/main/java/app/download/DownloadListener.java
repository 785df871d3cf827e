/*
 * Callback contract for a download, reporting progress and success per url; onError carries no url
 * or cause.
 */
package app.download;

public interface DownloadListener {
    void onProgress(String url, int progress);

    void onSuccess(String url);

    void onError();
}
