/*
 * Carries one download outcome: its URL, the target file and a status.
 */
package app.filecache;

import java.io.File;

public class DownloadResult {
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_ERROR = -1;
    private String url;
    private File file;
    /**
     * Defaults to success, so a result is successful unless setStatus records STATUS_ERROR.
     */
    private int status = STATUS_SUCCESS;

    public File getFile() {
        return file;
    }

    /**
     * Only an exact STATUS_SUCCESS counts; any other status reads as failure.
     */
    public boolean isSuccess() {
        return status == STATUS_SUCCESS;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
