/*
 * Stand-in for OkGo's com.lzy.okgo.callback.FileCallback (library not served here): writes the body of
 * a download to destFileDir/destFileName and receives the calls of Request.execute on the main thread.
 * A failed download leaves no partial file behind.
 */
package com.lzy.okgo.callback;

import android.os.Handler;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class FileCallback {

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public void onStart(Request<File, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<File> response);

    public void onError(Response<File> response) {
    }

    public void downloadProgress(Progress progress) {
    }

    /** Writes the body to the target file on the calling thread, posting progress to main in 1% steps. */
    public File convertResponse(InputStream body, long totalSize, Handler main) throws IOException {
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File file = new File(dir, destFileName);
        boolean done = false;
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            long written = 0;
            int lastPercent = -1;
            for (int n; (n = body.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                written += n;
                int percent = totalSize > 0 ? (int) (written * 100 / totalSize) : 0;
                if (percent != lastPercent) {
                    lastPercent = percent;
                    Progress progress = new Progress();
                    progress.fraction = totalSize > 0 ? Math.min(1f, written / (float) totalSize) : 0f;
                    main.post(() -> downloadProgress(progress));
                }
            }
            done = true;
        } finally {
            if (!done) file.delete();
        }
        return file;
    }
}
