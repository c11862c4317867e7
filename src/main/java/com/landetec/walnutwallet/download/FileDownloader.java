/*
 * Downloads a URL to a file path over HttpURLConnection in 1 KB reads and reports progress through
 * an optional listener. It makes state 3 calls as bytes arrive, then one final call with 100 and
 * state 1 or 2. download blocks until it is done and returns the bytes written. On failure that is
 * whatever arrived before the error.
 */
package com.landetec.walnutwallet.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader {

    private ProgressListener listener;

    public interface ProgressListener {
        // state: 1 finished, 2 failed, 3 in progress
        void onProgress(int percent, int state);
    }

    public long download(String fileUrl, String targetPath) {
        File targetFile = new File(targetPath);
        // Deleting first means a failure before the output stream opens leaves no old file at the
        // path.
        if (targetFile.exists()) {
            targetFile.delete();
        }
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        long totalRead = 0;
        try {
            connection = (HttpURLConnection) new URL(fileUrl).openConnection();
            connection.setRequestProperty("User-Agent", "PacificHttpClient");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            // getContentLength gives -1 when the server sends no length.
            int contentLength = connection.getContentLength();
            if (connection.getResponseCode() == 404) {
                throw new Exception("conection net 404！");
            }
            inputStream = connection.getInputStream();
            fileOutputStream = new FileOutputStream(targetPath);
            byte[] buffer = new byte[1024];
            int percent = 0;
            while (true) {
                int bytesRead = inputStream.read(buffer);
                if (bytesRead == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, bytesRead);
                totalRead += bytesRead;
                // With no length (-1, a chunked reply) the percentage is unknown and stays put.
                int percentNow = contentLength > 0 ? (int) (((100 * totalRead) / contentLength) - 1) : percent;
                // progress advances by at most one step per read
                if (percent == 0 || percentNow > percent) {
                    // percent rises by at most one per read and lags the real figure. With length
                    // 10240, the first read gives percentNow 9 but reports 1, and the second gives
                    // 19 and reports 2.
                    percent++;
                    if (listener != null) {
                        listener.onProgress(percent, 3);
                    }
                }
            }
            // An unknown length counts as success; a known length that was not fully read is
            // reported as failure.
            if (contentLength < 0 || totalRead == contentLength) {
                if (listener != null) {
                    listener.onProgress(100, 1);
                }
            } else if (listener != null) {
                listener.onProgress(100, 2);
            }
        } catch (Exception e) {
            // A 404, a timeout or any I/O error ends here with state 2; the exception is only
            // printed, not rethrown.
            if (listener != null) {
                listener.onProgress(100, 2);
            }
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        }
        return totalRead;
    }

    public void setProgressListener(ProgressListener listener) {
        this.listener = listener;
    }
}
