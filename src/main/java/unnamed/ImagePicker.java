/*
 * Offers a two-item dialog for taking a photo with the camera or picking an image from the
 * gallery, and turns the returned activity result into a file path. show3 opens the dialog. The
 * chosen item starts an activity with request code 17 for the camera or 18 for the gallery, and
 * the caller must pass its onActivityResult arguments back here. The camera branch remembers the
 * output path in imagePath, which the later result reads.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.utils.FileUtils;

import java.io.File;

/**
 * ImagePicker
 * 拍照和图库选取图片的对话框
 *
 */
public class ImagePicker {

	// 上下文
	private Context context = null;
	private Activity activity = null;
	private Fragment fragment = null;
	private AlertDialog dialog = null;

	/**
	 * Absolute path of the last camera output file; it only applies to a result with request code
	 * 17.
	 */
	private String imagePath;

	public ImagePicker(Activity activity) {
		this.activity = activity;
		initDialog();
	}

	private void log(String msg) {
		RsLogger.debug(msg);
	}

	private void initDialog() {

		context = (activity == null ? fragment.getActivity() : activity);

		dialog = new AlertDialog.Builder(context).setItems(R.array.image_selection, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				Intent intent = null;
				int requestCode = 0;
				switch (arg1) {
				case 0:
					requestCode = 17;
					// 适配Android 6.0 相机权限

					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						//需要申请的权限
						String permission = Manifest.permission.CAMERA;
						// On Android 6.0 and later, a missing camera permission triggers a request
						// with code 19 and returns without launching the camera, so the user has
						// to pick the item again after granting.
						if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
							//申请权限
							ActivityCompat.requestPermissions((activity == null ? fragment.getActivity() : activity), new String[] { permission }, 19);
							return;
						}
					}

					intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// The file name is the current time in milliseconds, so each capture gets its
					// own file.
					File file = new File(FileUtils.getImageDir(context), System.currentTimeMillis() + ".jpg");
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file)); // 指定照片保存路径

					imagePath = file.getAbsolutePath();
					break;

				case 1:
					requestCode = 18;
					intent = new Intent(Intent.ACTION_GET_CONTENT);
					intent.setType("image/*");
					break;

				default:
					break;
				}

				if (activity != null) {
					activity.startActivityForResult(intent, requestCode);
				} else {
					fragment.startActivityForResult(intent, requestCode);
				}
			}

		}).create();
	}

	public String onActivityResult(int requestCode, int resultCode, Intent data) {

		String result = null;

		// A cancelled result only shows a toast and returns null.
		if (resultCode == Activity.RESULT_CANCELED) {
			Toast.makeText(context, R.string.image_cancle, Toast.LENGTH_SHORT).show();
		}

		// 有拍照或者是图库有返回
		if (Activity.RESULT_OK == resultCode) {
			switch (requestCode) {
			case 17: // 拍照
				result = imagePath;

				break;

			case 18: // 本地图库
				if (data != null) {
					Uri uri = data.getData();
					log("uri = " + uri);
					result = BitmapLoader.getPathFromUri(context, data.getData());

				} else {
					Toast.makeText(context, R.string.image_nodata, Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
		}

		log("filePath = " + result);
		return result;

	}

	public void show3() {
		dialog.show();
	}

}
