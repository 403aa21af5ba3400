/*
 * Shows a grid of color swatches in a dialog, built from the color strings in the array resource
 * R.array.ce. Tapping a swatch passes its string to the host activity's
 * BanciSelectListener.onColorSelected, if the activity implements it, and then closes the dialog.
 * ColorAdapter paints each cell with Color.parseColor, so every array entry must be a color string
 * that method accepts, such as #RRGGBB.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.rssdk.app.adapter.ItemViewBinder;
import com.dorlevik.rssdk.app.adapter.ListItemAdapter;

import java.util.Arrays;
import java.util.List;

public class ColorPickerDialogFragment extends DelayedFragment implements AdapterView.OnItemClickListener {
    private GridView gridView = null;
    private ListItemAdapter<String> adapter = null;

    private BanciSelectListener listener = null;

    /**
     * Only the host activity is checked; without BanciSelectListener, a tap just dismisses the
     * dialog.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof BanciSelectListener) {
            this.listener = (BanciSelectListener) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.n0, container);

        gridView = (GridView) ViewFinder.findView(rootView, R.id.atp);
        adapter = new ListItemAdapter<>(inflater, new ColorAdapter());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);

        //颜色列表
        String[] colors = getResources().getStringArray(R.array.ce);
        // Arrays.asList gives a fixed-size list backed by the resource array.
        List<String> items = Arrays.asList(colors);
        adapter.setData(items);
        adapter.notifyDataSetChanged();

        //去掉DialogFragment默认出现的标题
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (listener != null) {
            // The string at the tapped position is sent as written in the array, without parsing.
            String color = adapter.getItem(i);
            listener.onColorSelected(color);
        }

        dismiss();
    }

    /**
     * 颜色选择提示框Adapter
     */
    class ColorAdapter extends ItemViewBinder<String> {

        @Override
        public View createView(LayoutInflater inflater, int position, String item) {
            // Inflated without a parent, so the inflater does not apply the layout parameters of
            // the item's root.
            return inflater.inflate(R.layout.n1, null);
        }

        @Override
        public void bindView(View holderView, int position, String item) {
            ImageView colorView = (ImageView) ViewFinder.findView(holderView, R.id.atq);

            // parseColor throws IllegalArgumentException for a color string it does not recognise,
            // so a bad array entry fails while binding.
            colorView.setBackgroundColor(Color.parseColor(item));
        }
    }
}
