/*
 * Lists the files of one folder, named by the subclass's getFolderPath, with a checkbox per row.
 * Nothing is loaded here: a caller passes maps keyed by folder path to mergeSelectedFiles, which
 * puts already selected files first and sets the adapter. Each tap flips checkedStates at the row
 * index and adds the file to, or removes it from, selectedFiles, which getSelectedFiles returns.
 * onViewCreated creates both selection structures and turns pull-to-refresh off.
 */
package unnamed;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.module.file.FileBean;
import com.dorlevik.mobilefieldwork.utils.DateUtils;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshBase;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class FileSelectBaseFragment extends RefreshListFragment<FileBean> {
    /**
     * Files checked on this screen, in tap order.
     */
    private List<FileBean> selectedFiles = null;
    /**
     * Checked flags keyed by adapter index, not by file; an index never set reads as false.
     */
    private SparseBooleanArray checkedStates = null;

    @Override
    protected View createItemView(LayoutInflater inflater, int vtype, FileBean bean) {
        return inflater.inflate(R.layout.cr, null);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ak, null);
    }

    @Override
    protected PullToRefreshListView findListView(View rootView) {
        return (PullToRefreshListView) rootView.findViewById(R.id.gl);
    }

    @Override
    protected void bindItemView(View convertView, int position, FileBean bean) {
        ImageView ivIcon = (ImageView) ViewFinder.findView(convertView, R.id.qk);
        TextView tvFileName = (TextView) ViewFinder.findView(convertView, R.id.ql);
        TextView tvDate = (TextView) ViewFinder.findView(convertView, R.id.qn);
        TextView tvSelectedStatus = (TextView) ViewFinder.findView(convertView, R.id.qo);
        CheckBox cbSelected = (CheckBox) ViewFinder.findView(convertView, R.id.qm);

        ivIcon.setBackgroundResource(bean.getFileIcon());
        tvFileName.setText(bean.getFileName());
        tvDate.setText(DateUtils.formatMillis(bean.getLastModified(), "yyyy-MM-dd HH:mm:ss"));
        // The check mark follows the row index, so it stays with the position if the data is
        // replaced.
        cbSelected.setChecked(checkedStates.get(position));
        // The "already selected" label comes from the file's own flag, separate from the checkbox.
        tvSelectedStatus.setVisibility(bean.isHasBeenSelected() ? View.VISIBLE : View.GONE);
    }

    /**
     * 合并已选文件
     */
    public void mergeSelectedFiles(Map<String, List<FileBean>> dataMap, Map<String, List<FileBean>> selectedDataMap) {
        // A null dataMap returns at once and leaves the adapter untouched.
        if (dataMap == null) return;

        List<FileBean> selectedList = null;
        if (selectedDataMap != null) {
            selectedList = selectedDataMap.get(getFolderPath());
        }

        // The folder's list is changed in place, so the caller's map sees the reordering.
        List<FileBean> list = dataMap.get(getFolderPath());
        if (list != null && list.size() != 0) {
            if (selectedList != null && selectedList.size() != 0) {
                // For each selected file, at most one entry with the same path is removed, and
                // then the whole selected list is put in front. For example, list [a, b, c] with
                // selected [c, x] becomes [a, b], then [c, x, a, b]; x appears even though it was
                // not in the folder list.
                for (FileBean selected : selectedList) {
                    for (FileBean bean : list) {
                        if (bean.getFilePath().equals(selected.getFilePath())) {
                            // Leaving the inner loop right after remove avoids iterating on over
                            // the changed list, which would throw ConcurrentModificationException.
                            list.remove(bean);
                            break;
                        }
                    }
                }

                list.addAll(0, selectedList);
            }
        }

        // list can be null here when the folder has no entry in dataMap.
        adapter.setData(list);
        refreshData();
    }

    protected abstract String getFolderPath();

    public List<FileBean> getSelectedFiles() {
        return selectedFiles;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        int dataPos = position - 1;

        FileBean bean = adapter.getItem(dataPos);
        boolean isChecked = checkedStates.get(dataPos);
        // Stores the flipped flag; the check below reads the new value.
        checkedStates.put(dataPos, (!isChecked));

        if (checkedStates.get(dataPos)) {
            selectedFiles.add(bean);
        } else {
            selectedFiles.remove(bean);
        }

        // Invalidating makes the list rebind every row so the checkboxes match checkedStates.
        adapter.notifyDataSetInvalidated();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        selectedFiles = new ArrayList<FileBean>();
        checkedStates = new SparseBooleanArray();

        // Pull-to-refresh is off because this list is only filled through mergeSelectedFiles.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
    }
}
