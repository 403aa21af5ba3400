/*
 * Fragment pager adapter whose count is the whole weeks in a millisecond constant plus one, the
 * same count WeekPagerFragment.getPageCount returns.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;

import com.dorlevik.rssdk.app.adapter.PagerItemCreator;
import com.dorlevik.rssdk.app.adapter.RsFragmentPagerAdapter;

public class WeekPagerAdapter<T> extends RsFragmentPagerAdapter {

    public WeekPagerAdapter(FragmentManager fm, LayoutInflater inflater, PagerItemCreator pageFactory) {
        super(fm, inflater, pageFactory);
    }

    @Override
    public int getCount() {
        final long weekNum = 2556115199000L / 604800000L;
        return (int) weekNum + 1;
    }
}
