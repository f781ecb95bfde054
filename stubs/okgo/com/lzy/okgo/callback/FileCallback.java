// Stand-in for OkGo 2 (com.lzy.okgo), which no registry here serves. Own small code written from
// the app's calls: saves a download to the app's download folder, reporting progress.
package com.lzy.okgo.callback;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public abstract class FileCallback {
    public abstract void onSuccess(File file, Call call, Response response);

    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }

    public void onError(Call call, Response response, Exception e) {
    }

    /** Writes the body to a file named after the URL's last segment; progress goes through main. */
    public File convertResponse(Response response, Handler main) throws Exception {
        List<String> segments = response.request().url().pathSegments();
        // The file name comes only from the URL's last path segment, or "download" when that
        // segment is empty; OkGo 2 first looks for a name in the Content-Disposition header.
        String name = segments.isEmpty() || segments.get(segments.size() - 1).isEmpty()
                ? "download" : segments.get(segments.size() - 1);
        File dir = folder();
        dir.mkdirs();
        File file = new File(dir, name);
        long total = response.body().contentLength();
        long start = SystemClock.elapsedRealtime();
        long done = 0;
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                done += n;
                final long current = done;
                final long ms = Math.max(1, SystemClock.elapsedRealtime() - start);
                final float progress = total > 0 ? (float) current / total : 0f;
                main.post(() -> downloadProgress(current, total, progress, current * 1000 / ms));
            }
        }
        return file;
    }

    private static File folder() {
        Context context = OkGo.getInstance().getContext();
        if (context == null) return new File(System.getProperty("java.io.tmpdir"));
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return dir != null ? dir : context.getCacheDir();
    }
}
