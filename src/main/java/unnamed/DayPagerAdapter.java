/*
 * Fragment pager adapter with a fixed page count, derived by dividing a millisecond constant into
 * days.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;

import com.dorlevik.rssdk.app.adapter.PagerItemCreator;
import com.dorlevik.rssdk.app.adapter.RsFragmentPagerAdapter;

public class DayPagerAdapter<T> extends RsFragmentPagerAdapter {

    public DayPagerAdapter(FragmentManager fm, LayoutInflater inflater, PagerItemCreator pageFactory) {
        super(fm, inflater, pageFactory);
    }

    @Override
    public int getCount() {
        // Integer division truncates, and the +1 makes positions 0 through that quotient valid.
        final long dayNum = 2556115199000L / 86400000L;
        return (int) dayNum + 1;
    }
}
