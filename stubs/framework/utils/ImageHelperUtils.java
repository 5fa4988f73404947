// Stands in for the maker's library framework.utils (no registry serves it): loads a picture URL into an ImageView.
package framework.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Fetches over HTTP on a background thread and sets the bitmap on the main thread, unless the
 * view was given another URL meanwhile (recycled list rows). Bitmaps are kept in a small cache.
 */
public class ImageHelperUtils {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "ImageHelperUtils");
            thread.setDaemon(true);
            return thread;
        }
    });
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(40);
    private static final Map<ImageView, String> PENDING = new WeakHashMap<ImageView, String>();

    /**
     * width and height (when both > 0) scale the bitmap; loadingResId (when > 0) shows while
     * loading, defaultResId (when > 0) when there is no picture. Call on the main thread.
     */
    public static void getImageLoaderView(final Resources res, final ImageView view, final String url,
                                          final int width, final int height, int loadingResId,
                                          final int defaultResId) {
        Bitmap cached = url == null ? null : CACHE.get(url);
        if (cached != null) {
            PENDING.remove(view);
            view.setImageDrawable(new BitmapDrawable(res, cached));
            return;
        }
        int placeholder = loadingResId > 0 ? loadingResId : defaultResId;
        if (placeholder > 0) {
            view.setImageResource(placeholder);
        } else {
            view.setImageDrawable(null);
        }
        if (url == null || url.length() == 0) {
            PENDING.remove(view);
            return;
        }
        PENDING.put(view, url);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    InputStream in = connection.getInputStream();
                    try {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                        connection.disconnect();
                    }
                    if (bitmap != null && width > 0 && height > 0) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final Bitmap loaded = bitmap;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (!url.equals(PENDING.get(view))) {
                            return;
                        }
                        PENDING.remove(view);
                        if (loaded != null) {
                            CACHE.put(url, loaded);
                            view.setImageDrawable(new BitmapDrawable(res, loaded));
                        } else if (defaultResId > 0) {
                            view.setImageResource(defaultResId);
                        }
                    }
                });
            }
        });
    }
}
