// Stand-in for afinal's FinalBitmap (net.tsz.afinal): no package registry serves afinal, so this
// small replacement is written from the app's calls: it loads an image from an http(s) URL or a
// file off the UI thread and sets it on a view.
package net.tsz.afinal;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

public class FinalBitmap {
	private static final ExecutorService LOADER = Executors.newFixedThreadPool(3, r -> {
		Thread thread = new Thread(r, "FinalBitmap");
		thread.setDaemon(true);
		return thread;
	});
	private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};
	/** The last image asked for each view, so a late load does not overwrite a newer one (recycled rows). */
	private static final Map<View, String> WANTED = Collections.synchronizedMap(new WeakHashMap<View, String>());

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private FinalBitmap() {
	}

	/**
	 * The context is ignored, and images are cached only in memory, 8 MB shared by every instance,
	 * whereas afinal's FinalBitmap uses the context to keep a disk cache as well.
	 */
	public static FinalBitmap create(Context context) {
		return new FinalBitmap();
	}

	/**
	 * 显示图片：ImageView设为图片，其它View设为背景；地址为空时不做任何事
	 */
	public void display(View view, String url) {
		// No loading or load-fail image is shown: the view keeps its old image until the load
		// ends, and a failed load leaves it unchanged, unlike afinal's configurable loading and
		// load-fail images.
		show(view, url, 0, 0, null);
	}

	/**
	 * 按配置显示图片：config.toString()为地址，宽高用于缩小采样
	 */
	public void display(View view, BitmapDisplayConfig config) {
		show(view, config.toString(), config.getBitmapWidth(), config.getBitmapHeight(), config.getAnimation());
	}

	private void show(final View view, final String url, final int width, final int height, final Animation animation) {
		if (url == null || url.length() == 0) {
			WANTED.remove(view);
			return;
		}
		final String key = url + "@" + width + "x" + height;
		WANTED.put(view, key);
		Bitmap cached = CACHE.get(key);
		if (cached != null) {
			set(view, cached, animation);
			return;
		}
		LOADER.execute(() -> {
			final Bitmap bitmap = load(url, width, height);
			if (bitmap != null) {
				CACHE.put(key, bitmap);
				mainHandler.post(() -> {
					if (key.equals(WANTED.get(view))) {
						set(view, bitmap, animation);
					}
				});
			}
		});
	}

	private static void set(View view, Bitmap bitmap, Animation animation) {
		if (view instanceof ImageView) {
			((ImageView) view).setImageBitmap(bitmap);
		} else {
			view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
		}
		if (animation != null) {
			view.startAnimation(animation);
		}
	}

	private static Bitmap load(String url, int width, int height) {
		try {
			byte[] data = read(url);
			BitmapFactory.Options options = new BitmapFactory.Options();
			if (width > 0 && height > 0) {
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeByteArray(data, 0, data.length, options);
				int sample = 1;
				while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
					sample *= 2;
				}
				options.inSampleSize = sample;
				options.inJustDecodeBounds = false;
			}
			return BitmapFactory.decodeByteArray(data, 0, data.length, options);
		} catch (IOException e) {
			Log.w("FinalBitmap", "cannot load " + url, e);
			return null;
		}
	}

	/** http(s) URLs are downloaded; file:// URIs and plain paths are read from the file system. */
	private static byte[] read(String url) throws IOException {
		InputStream in;
		if (url.startsWith("http://") || url.startsWith("https://")) {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			in = connection.getInputStream();
		} else {
			in = new FileInputStream(url.startsWith("file://") ? Uri.parse(url).getPath() : url);
		}
		try (InputStream stream = in) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = stream.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		}
	}
}
