/*
 * Plain stand-in for an outside library that cannot be had here; written for this project.
 */
package j0;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in file downloader: g_2.b(url, dirPath, fileName).a() gives a request; K(listener) starts
 * it on a background thread (HTTP GET into dirPath/fileName) and returns its id. Start, progress,
 * completion and error are reported on the main thread; the last progress before completion has
 * a == b.
 */
public class g_2 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    /** Progress is reported after at least this many new bytes. */
    private static final long PROGRESS_STEP = 256 * 1024;

    private final String url;
    private final String dirPath;
    private final String fileName;

    private g_2(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public static g_2 b(String url, String dirPath, String fileName) {
        return new g_2(url, dirPath, fileName);
    }

    public Request a() {
        return new Request(this);
    }

    public static class Request {
        private final g_2 target;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private f_2 startListener;
        private e_2 progressListener;

        private Request(g_2 target) {
            this.target = target;
        }

        public Request F(f_2 listener) {
            startListener = listener;
            return this;
        }

        public Request D(d_2 listener) {
            // This downloader never pauses, so the listener is never called.
            return this;
        }

        public Request C(b_2 listener) {
            // This downloader never cancels, so the listener is never called.
            return this;
        }

        public Request E(e_2 listener) {
            progressListener = listener;
            return this;
        }

        /** Starts the download and returns its id. */
        public int K(final c_2 listener) {
            int id = NEXT_ID.getAndIncrement();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    download(listener);
                }
            }, "download-" + id).start();
            return id;
        }

        private void download(final c_2 listener) {
            if (startListener != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        startListener.a();
                    }
                });
            }
            File file = new File(target.dirPath, target.fileName);
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(target.url).openConnection();
                int code = connection.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + code + " for " + target.url);
                }
                long total = connection.getContentLength();
                new File(target.dirPath).mkdirs();
                long received = 0;
                long reported = 0;
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                        received += count;
                        if (received - reported >= PROGRESS_STEP) {
                            reported = received;
                            progress(received, total > 0 ? total : received);
                        }
                    }
                }
                progress(received, received);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.b();
                        }
                    }
                });
            } catch (final Exception e) {
                file.delete();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.a(new a_2(e.toString()));
                        }
                    }
                });
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        private void progress(long received, long total) {
            if (progressListener == null) {
                return;
            }
            final j_2 p = new j_2(received, total);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    progressListener.a(p);
                }
            });
        }
    }
}
