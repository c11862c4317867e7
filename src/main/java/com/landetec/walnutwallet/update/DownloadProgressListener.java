/*
 * Stores each progress report on UpdateService, then posts an empty message so DownloadHandler
 * reads the new values on the handler's thread.
 */
package com.landetec.walnutwallet.update;

import com.landetec.walnutwallet.download.FileDownloader;

class DownloadProgressListener implements FileDownloader.ProgressListener {

    final UpdateService service;

    DownloadProgressListener(UpdateService service){
        this.service = service;
    }

    @Override
    public void onProgress(int progress, int stateType) {
        service.progress = progress;
        service.downloadState = stateType;
        service.handler.sendEmptyMessage(0);
    }
}
