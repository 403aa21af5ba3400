package com.dorlevik.mobilefieldwork;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.CrmRelateListFragment;

import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmCusDetailActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmCusInfoListActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmHomePageActivity;

/**
 * Test helpers of the CRM area: the CRM home of the seed's sales clerk, and following the screen
 * that a click starts.
 */
final class CrmSteps {

    private CrmSteps() {
    }

    /** Signs in as wangqiang (manager of the seed customer) and opens the CRM home through the home tile. */
    static WorkCrmHomePageActivity crmHome() throws Exception {
        return TestServer.tile(TestServer.home("wangqiang", "abc123"), "customer_ios");
    }

    /** From that CRM home, the customer list's one row: the seed customer's detail, once shown. */
    static WorkCrmCusDetailActivity customerDetail(WorkCrmHomePageActivity home) throws Exception {
        WorkCrmCusInfoListActivity list = click(home, R.id.e2_customers);
        ListView rows = list(list, R.id.gl);
        TestServer.waitFor(() -> rows(rows).size() == 1);
        clickRow(rows, 0);
        WorkCrmCusDetailActivity detail = next(list);
        TestServer.waitFor(() -> TestServer.texts(detail.getWindow().getDecorView()).contains("杭州东方机电有限公司"));
        return detail;
    }

    /** The detail's relate tab shown: its list, once its seven kinds are there. */
    static ListView relates(WorkCrmCusDetailActivity detail) {
        ((ViewPager) detail.findViewById(R.id.defg_crm_detail_pager)).setCurrentItem(2);
        Fragment page = detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CrmRelateListFragment).findFirst().get();
        ListView relates = ((PullToRefreshListView) page.getView().findViewById(R.id.gl)).getRefreshableView();
        TestServer.waitFor(() -> rows(relates).size() == 7);
        return relates;
    }

    /** Clicks the view of that id and opens the screen it starts. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T click(Activity from, int id) throws Exception {
        from.findViewById(id).performClick();
        return (T) TestServer.open(TestServer.nextStarted(from));
    }

    /** Opens the screen that the activity started last. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = TestServer.nextStarted(from);
        return (T) TestServer.open(intent);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The rows of the pull-to-refresh list of that id: its texts, one list per row. */
    static ListView list(Activity a, int id) {
        return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
    }

    /** Clicks the list row of the adapter item (after the list's header row). */
    static void clickRow(ListView list, int item) {
        list.performItemClick(null, item + list.getHeaderViewsCount(), 0);
    }

    /** The texts of the list's rows. */
    static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (row != null) {
                out.add(String.join(" ", TestServer.texts(row)));
            }
        }
        return out;
    }

    /** Hands the result back to the activity that started the other one. */
    static void finishInto(Activity started, Activity caller, int requestCode) {
        Shadows.shadowOf(caller).callOnActivityResult(requestCode, Shadows.shadowOf(started).getResultCode(),
                Shadows.shadowOf(started).getResultIntent());
    }

    /** Clicks the item of the popup window shown last. */
    static void clickPopupItem(int position) {
        PopupWindow popup = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) popup.getContentView()).performItemClick(null, position, 0);
    }

    /** Clicks the view of that id in the dialog shown last. */
    static void clickDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }
}
