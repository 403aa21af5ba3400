/*
 * Wraps the Universal Image Loader singleton behind one lazily created instance, offering display
 * overloads that fill missing options and listeners with null. Overloads taking an ImageView bind
 * the image into that view. Those without one call loadImage and deliver the bitmap only to the
 * listener.
 */
package unnamed;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.dorlevik.mobilefieldwork.R;

/**
 * ImageLoaderHelper<br>
 * 
 * 
 */
public class ImageLoaderHelper {

	private static ImageLoaderHelper instance = null;
	private ImageLoader imageLoader = null;
	private DisplayImageOptions.Builder displayOptions;

	private ImageLoaderHelper() {
		imageLoader = ImageLoader.getInstance();
	}

	/**
	 * Double-checked creation: the outer test skips locking once the instance exists, and the
	 * inner test stops two threads that both passed it from each building one.
	 */
	public static ImageLoaderHelper getInstance() {
		if (instance == null) {
			synchronized (ImageLoaderHelper.class) {
				if (instance == null)
					instance = new ImageLoaderHelper();
			}
		}
		return instance;
	}

	public void display(String imageUri, ImageView imageView) {
		display(imageUri, imageView, null, null);
	}

	public void display(String imageUri, ImageView imageView, DisplayImageOptions options) {
		display(imageUri, imageView, options, null);
	}

	public void display(String imageUri, ImageView imageView, DisplayImageOptions options, ImageLoadingListener listener) {
		display(imageUri, imageView, options, listener, null);
	}

	public void display(String uri, ImageView imageView, DisplayImageOptions options, ImageLoadingListener listener, ImageLoadingProgressListener progressListener) {
		imageLoader.displayImage(uri, imageView, options, listener, progressListener);
	}

	public void display(String imageUri, ImageView imageView, ImageLoadingListener listener) {
		display(imageUri, imageView, null, listener);
	}

	public void display(String uri, ImageSize targetSize, DisplayImageOptions options, ImageLoadingListener listener, ImageLoadingProgressListener progressListener) {
		imageLoader.loadImage(uri, targetSize, options, listener, progressListener);
	}

	public void display(String imageUri, ImageLoadingListener listener) {
		// The casts pick the ImageSize overload over the ImageView one, since both take five
		// arguments and bare nulls would be ambiguous.
		display(imageUri, ((ImageSize) null), ((DisplayImageOptions) null), listener, ((ImageLoadingProgressListener) null));
	}

	public DisplayImageOptions getDisplayOptions() {
		// The builder is created once with memory and disk caching and one placeholder for empty,
		// failed and loading states; each call builds a fresh options object from it.
		if (displayOptions == null) {
			displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageForEmptyUri(R.drawable.ic_default_picture).showImageOnFail(R.drawable.ic_default_picture).showImageOnLoading(R.drawable.ic_default_picture);
		}
		return displayOptions.build();
	}

	public DiskCache getConfig() {
		return this.imageLoader.getDiskCache();
	}
}
