/*
 * Fragment pager adapter with a fixed 960 pages, the same count MonthPagerFragment.getPageCount
 * returns for its month positions.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;

import com.dorlevik.rssdk.app.adapter.PagerItemCreator;
import com.dorlevik.rssdk.app.adapter.RsFragmentPagerAdapter;

public class MonthPagerAdapter<T> extends RsFragmentPagerAdapter {

    public MonthPagerAdapter(FragmentManager fm, LayoutInflater inflater, PagerItemCreator pageFactory) {
        super(fm, inflater, pageFactory);
    }

    @Override
    public int getCount() {
        return 960;
    }
}
