/*
 * Shows one image whose path comes from the fragment arguments or from setImagePath. loadImage
 * sends paths containing "http" to the shared ImageLoaderHelper and decodes any other path as a
 * scaled local bitmap, hiding the progress bar once the image is set. The loader and view fields
 * are only filled in onViewCreated, so loading only works from that point on.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.utils.BitmapUtils;
import com.dorlevik.mobilefieldwork.utils.EXTRA;

/**
 *  图片Fragment
 */
public class ImageFragment extends BaseFragment
{
	private ImageView imageView = null;
	private ProgressBar progressBar = null;
	private ImageLoaderHelper manager = null;

	private String imagePath = null;

	/**
	 * The path goes into the arguments bundle so it survives recreation of the fragment, and
	 * onViewCreated reads it back under the same key.
	 */
	public static Fragment newInstance(String path)
	{
		ImageFragment f = new ImageFragment();

		Bundle args = new Bundle();
		args.putString(EXTRA.IMAGE_PATH, path);
		f.setArguments(args);
		return f;
	}

	private void loadImage()
	{
		// A null or empty path loads nothing and leaves the progress bar showing.
		if (!TextUtils.isEmpty(imagePath))
		{
			// Any path that contains "http" anywhere, not only as a prefix, takes the loader
			// route.
			if (imagePath.contains("http"))
			{
				manager.display(imagePath, imageView, new ImageLoadingListener()
				{

					@Override
					public void onLoadingCancelled(String imageUri, View view)
					{
					}

					@Override
					public void onLoadingStarted(String imageUri, View view)
					{
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason)
					{
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
					{
						// Only a completed load hides the progress bar; after a cancel or a
						// failure it stays visible.
						progressBar.setVisibility(View.GONE);
					}
				});
			}
            else
			{
				// The local file is decoded synchronously, with 480 and 800 passed as the target
				// size, before the bar is hidden.
				Bitmap bitmap = BitmapUtils.decodeScaledBitmap(imagePath, 480, 800);
				imageView.setImageBitmap(bitmap);
				progressBar.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Must be called after onViewCreated, because loadImage uses the loader and views set there.
	 */
	public void setImagePath(String path)
	{
		imagePath = path;
		loadImage();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The layout is inflated without a parent, so its root layout parameters are not resolved
		// against the container.
		return inflater.inflate(R.layout.cs, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		manager = ImageLoaderHelper.getInstance();

		imageView = (ImageView) view.findViewById(R.id.qp);
		progressBar = (ProgressBar) view.findViewById(R.id.qq);

		if (null != getArguments())
		{
			imagePath = getArguments().getString(EXTRA.IMAGE_PATH);
		}
		loadImage();
	}
}
