/*
 * Gives the main tabs a start-screen shortcut and two layout-manager fields left for subclasses.
 */
package com.evnorix.base;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Base of the main screen's tabs.
 */
public class BaseFragment extends Fragment {
    protected LinearLayoutManager linearLayoutManager, linearLayoutManager2;

    /**
     * Uses getActivity() as the Context, so call it only while the fragment is attached.
     */
    public void StartActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }
}
