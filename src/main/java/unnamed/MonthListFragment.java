/*
 * Month pager laid out above a ListView inside a DragFoldLayout, with the week pager placed in a
 * child container. onViewCreated finds the fold layout and the list after the base class builds
 * the month pager. onActivityCreated then installs the week pager, which the base class's own
 * onActivityCreated creates, and attaches the subclass's list adapter. Each scroll event sets the
 * fold layout's touch mode from isListAtTop. A click on the collapse view folds the layout, and
 * the week pager's fold toggle unfolds it.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.module.calendar.view.CalendarViewPager;
import com.dorlevik.mobilefieldwork.ui.module.calendar.view.DragFoldLayout;
import com.dorlevik.rssdk.app.adapter.RsBaseAdapter;

public abstract class MonthListFragment<T> extends MonthPagerFragment implements View.OnClickListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
    
    private DragFoldLayout foldLayout = null;
    private ListView listView = null;
    private RsBaseAdapter<T> adapter = null;
    private LayoutInflater inflater = null;
    
    @Override
    protected WeekPagerFragment createWeekPager() {
        WeekPagerFragment pager = new WeekPagerFragment();
        // The month fragment listens for week clicks, week swipes and the fold toggle.
        pager.setListener(this);
        return pager;
    }
    
    protected abstract boolean isListAtTop(AbsListView view);
    
    protected abstract RsBaseAdapter createListAdapter();
    
    public DragFoldLayout getFoldLayout() {
        return foldLayout;
    }
    
    public ListView getListView() {
        return listView;
    }
    
    public RsBaseAdapter<T> getAdapter() {
        return adapter;
    }
    
    @Override
    protected View createPageView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        return inflater.inflate(R.layout.as, null);
    }
    
    @Override
    protected CalendarViewPager findViewPager(View root) {
        return (CalendarViewPager) root.findViewById(R.id.ik);
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must follow super, which creates the week pager; before that, getWeekPager returns null.
        getChildFragmentManager().beginTransaction().replace(R.id.ih, getWeekPager()).commit();
        adapter = createListAdapter();
        // The list is bound here, after onViewCreated has found it.
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
    }
    
    @Override
    public void onFoldToggle() {
        foldLayout.expand();
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    
    }
    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    
    }
    
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        final boolean isTop = isListAtTop(view);
        // Passes the subclass's top check to the fold layout on every scroll callback.
        foldLayout.setTouchMode(isTop);
    }
    
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.il) {
            foldLayout.collapse();
        }
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        foldLayout = ViewFinder.findView(view, R.id.ig);
        listView = ViewFinder.findView(view, R.id.ii);
        ViewFinder.findViewOnClick(view, R.id.il, this);
    }
}
