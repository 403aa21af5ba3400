/*
 * Concrete file picker. It reads its folder from the arguments under EXTRA.FOLDER_PATH, which
 * newInstance sets, and returns it from getFolderPath for the map lookups in mergeSelectedFiles.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dorlevik.mobilefieldwork.utils.EXTRA;

public class FileSelectFragment extends FileSelectBaseFragment {
    private String folderPath;

    public static Fragment newInstance(String folderPath) {
        FileSelectFragment fragment = new FileSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA.FOLDER_PATH, folderPath);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getFolderPath() {
        return folderPath;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // folderPath stays null until this runs, so mergeSelectedFiles should be called only after
        // the view is created.
        if (getArguments() != null) {
            folderPath = getArguments().getString(EXTRA.FOLDER_PATH);
        }
    }
}
