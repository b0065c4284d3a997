package app.video.download;

/**
 * Outcome of a ClickUtils.download: the copied file's path, or an error.
 */
public interface DownloadCallback {
    /**
     * info is the name of the asset the copy was made from.
     */
    void onResult(String path, String info);

    void onError();
}
