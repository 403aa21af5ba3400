package com.dorlevik.mobilefieldwork;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helpers of Area C: rows of a list screen, a picture attached, a tab of a tabbed screen.
 */
final class AreaC {

    private AreaC() {
    }

    /** The list of a list screen or fragment (its R.id.gl). */
    static ListView list(View root) {
        return (ListView) ((PullToRefreshListView) root.findViewById(R.id.gl)).getRefreshableView();
    }

    /** The number of data rows of the list. */
    static int rows(View root) {
        ListView list = list(root);
        ListAdapter adapter = list.getAdapter();
        return adapter == null ? -1 : adapter.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The texts of the list's data rows as its adapter binds them, in order. */
    static List<String> rowTexts(View root) {
        ListView list = list(root);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows(root); i++) {
            texts.addAll(TestServer.texts(list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list)));
        }
        return texts;
    }

    /** Clicks the data row at the index as a tap on it would. */
    static void clickRow(View root, int index) {
        ListView list = list(root);
        int position = index + list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
    }

    /** The text view under the view that shows the text. */
    static View findText(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View v = findText(group.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /**
     * Attaches a picture through the screen's picker (its gallery choice) and waits for the
     * upload; returns the name the screen shows for it.
     */
    static String attachPicture(Activity screen, int attachViewId) throws Exception {
        File picture = new File(screen.getCacheDir(), "quote.png");
        Files.write(picture.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        screen.findViewById(attachViewId).performClick();
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Shadows.shadowOf(screen).receiveResult(Shadows.shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        TextView shown = screen.findViewById(attachViewId);
        TestServer.waitFor(() -> shown.getText().length() > 0);
        return shown.getText().toString();
    }

    /** The fragment of the tab at the index of a tabbed screen (its R.id.i3 pager), once it has its view. */
    static Fragment tab(FragmentActivity screen, int index) {
        ViewPager pager = screen.findViewById(R.id.i3);
        Fragment tab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        TestServer.waitFor(() -> tab.getView() != null);
        return tab;
    }
}
