// Stands in for NoHttp's DownloadRequest: what to fetch and where to store it.
package com.yolanda.nohttp.download;

public class DownloadRequest {

    final String url;
    final String fileFolder;
    final String fileName;
    /** false: a file already at the target counts as downloaded and is kept. */
    final boolean deleteOld;

    public DownloadRequest(String url, String fileFolder, String fileName, boolean isDeleteOld) {
        this.url = url;
        this.fileFolder = fileFolder;
        this.fileName = fileName;
        this.deleteOld = isDeleteOld;
    }
}
