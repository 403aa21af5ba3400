/*
 * Fragment that shows one layout chosen by its creator. newInstance stores the layout resource id
 * in the arguments under "layoutid", and onCreateView reads it back, so the id is still there when
 * the fragment is recreated from its arguments.
 */
package com.dorlevik.mobilefieldwork.ui.guide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class GuidePageFragment extends Fragment {

    public static GuidePageFragment newInstance(int layoutId) {
        GuidePageFragment fragment = new GuidePageFragment();

        Bundle args = new Bundle();
        args.putInt("layoutid", layoutId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the argument is missing, the fallback -1 reaches inflate, which fails because no
        // resource has that id.
        ViewGroup layout = (ViewGroup) inflater.inflate(getArguments().getInt("layoutid", -1), container, false);
        return layout;
    }
}
