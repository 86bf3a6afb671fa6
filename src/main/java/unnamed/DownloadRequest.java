/*
 * Holds one download's state on top of BaseTask: the bytes done and the total, the local save path
 * and the message it inherits. It reports a default priority of 2.
 */
package unnamed;

/**
 * 下载请求类
 */
public class DownloadRequest extends BaseTask {
    private long totalBytes; //总共的字节数
    private long downloadedBytes; //已经下载的字节数
    private String filePath; //保存到本地的文件路径

    @Override
    protected int getDefaultPriority() {
        return 2; //下载类请求的默认优先级
    }

    void setProgress(long downloadedBytes, long totalBytes) {
        this.downloadedBytes = downloadedBytes;
        this.totalBytes = totalBytes;
    }

    public String getFilePath(){
        return filePath;
    }
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    void setMessage(String message) {
        this.message = message;
    }
}
