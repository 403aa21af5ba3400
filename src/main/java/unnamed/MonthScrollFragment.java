/*
 * Month pager above a ScrollView of subclass content inside a DragFoldLayout, with the week pager
 * in a child container. Views are found in onViewCreated after the base class builds the pager.
 * The week pager is installed in onActivityCreated once the base class has created it. Each touch
 * on the scroll view sets the fold layout's touch mode from isScrollAtTop. A click on the collapse
 * view folds the layout, and the week pager's fold toggle unfolds it.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.module.calendar.view.CalendarViewPager;
import com.dorlevik.mobilefieldwork.ui.module.calendar.view.DragFoldLayout;

public abstract class MonthScrollFragment extends MonthPagerFragment implements View.OnClickListener {
    
    private DragFoldLayout foldLayout = null;
    private ScrollView scrollView = null;
    private LinearLayout contentLayout = null;
    private LayoutInflater inflater = null;
    
    @Override
    protected WeekPagerFragment createWeekPager() {
        WeekPagerFragment pager = new WeekPagerFragment();
        // Routes week clicks, week swipes and fold toggles back to this fragment.
        pager.setListener(this);
        return pager;
    }
    
    protected abstract boolean isScrollAtTop(ScrollView view);
    
    /**
     * Container for subclass content inside the scroll view.
     */
    public LinearLayout getContentLayout() {
        return contentLayout;
    }
    
    @Override
    public void onFoldToggle() {
        foldLayout.expand();
    }
    
    @Override
    protected View createPageView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        return inflater.inflate(R.layout.at, null);
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs the week pager that super creates first.
        getChildFragmentManager().beginTransaction().replace(R.id.io, getWeekPager()).commit();
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final boolean isTop = isScrollAtTop(scrollView);
                foldLayout.setTouchMode(isTop);
                // Returning false leaves the touch to the ScrollView, so scrolling still works.
                return false;
            }
        });
    }
    
    @Override
    protected CalendarViewPager findViewPager(View root) {
        return (CalendarViewPager) root.findViewById(R.id.ir);
    }
    
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.is) {
            foldLayout.collapse();
        }
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        foldLayout = ViewFinder.findView(view, R.id.in);
        scrollView = ViewFinder.findView(view, R.id.ip);
        contentLayout = ViewFinder.findView(view, R.id.it);
        ViewFinder.findViewOnClick(view, R.id.is, this);
    }
    
    public LayoutInflater getPageInflater() {
        return inflater;
    }
}
