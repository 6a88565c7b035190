package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads friends' pictures from their urls and keeps each one per uid, so a picture is loaded once.
 * It reads the network, so it must not run on the main thread.
 */
public class PictureDownloader {
	private static final String TAG = PictureDownloader.class.getSimpleName();
	private final Map<String, Bitmap> pictures = new HashMap<String, Bitmap>();

	/**
	 * Returns null when the picture cannot be loaded.
	 */
	public synchronized Bitmap downloadPicture(String uid, String url) {
		Bitmap picture = pictures.get(uid);
		if (picture == null) {
			try {
				InputStream in = new URL(url).openStream();
				try {
					picture = BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			} catch (IOException e) {
				Log.e(TAG, "Error loading picture " + url);
			}
			if (picture != null) {
				pictures.put(uid, picture);
			}
		}
		return picture;
	}
}
