/*
 * Shows one banner image. newInstance stores the image string in the arguments under EXTRA.DATA.
 * onCreateView builds a bare ImageView. onViewCreated reads the string back and either loads it
 * from the network or uses it as a drawable name.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorlevik.mobilefieldwork.utils.EXTRA;

public class BannerFragment extends BaseFragment {
    private ImageLoaderHelper imageLoader = null;

    private String imageUrl = null;

    public static Fragment newInstance(String img) {
        BannerFragment f = new BannerFragment();

        Bundle bundle = new Bundle();
        bundle.putString(EXTRA.DATA, img);
        f.setArguments(bundle);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ImageView imgView = new ImageView(getActivity());
        //CENTER_CROP模式，按照屏幕尺寸拉伸需要的图片，拉伸过程是按宽高比例，不能满足宽高比例则裁剪图片，因此图片可能不完整
        imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imgView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            imageUrl = getArguments().getString(EXTRA.DATA);
        }

        imageLoader = ImageLoaderHelper.getInstance();
        // A string containing "http" goes to the image loader; any other value is treated as a
        // suffix of a local drawable's name.
        if (imageUrl.contains("http")) {
            // The cast holds because onCreateView always returns an ImageView.
            imageLoader.display(imageUrl, (ImageView) view);
        } else {
            // For example, the string "3" resolves the drawable named home_main_banner_bg_3 and
            // sets it as the view's background rather than its image.
            view.setBackgroundResource(getResourceId("home_main_banner_bg_" + imageUrl, "drawable"));
        }
    }
}
