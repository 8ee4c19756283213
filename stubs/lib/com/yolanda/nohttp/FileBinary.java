// Stands in for NoHttp's FileBinary: a file sent as a multipart/form-data upload part.
package com.yolanda.nohttp;

import java.io.File;
import java.net.URLConnection;

public class FileBinary {

    private final File file;

    public FileBinary(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    /** MIME type guessed from the file name's extension, else application/octet-stream. */
    public String getMimeType() {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return type != null ? type : "application/octet-stream";
    }
}
