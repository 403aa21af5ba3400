/*
 * Supplies the download's type and link, and learns whether logging succeeded.
 */
package unnamed;

/**
 * 下载日志
 */
public interface DownloadLogView {

    public String getType();

    public String getHrefUrl();

    public void onDownloadResult(boolean result);

}
