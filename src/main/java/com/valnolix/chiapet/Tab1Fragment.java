package com.valnolix.chiapet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * A pager page that shows only which page it is; the other tabs extend it.
 */
public class Tab1Fragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getClass() is the runtime class, so each subclass page shows its own name, e.g.
        // "Tab3Fragment".
        TextView page = new TextView(getActivity());
        page.setText(getClass().getSimpleName());
        return page;
    }
}
