/*
 * Shows three tab fragments in a swipeable pager with a depth transition between pages. onCreate
 * inflates the layout that holds the pager; initialisePaging then creates the fragments in display
 * order and hands them to an adapter attached to that pager.
 */
package com.valnolix.chiapet;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.List;
import java.util.Vector;

public class ViewPagerFragmentActivity extends FragmentActivity {
    private PagerAdapter mPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.viewpager_layout);
        this.initialisePaging();
    }

    private void initialisePaging() {

        List<Fragment> fragments = new Vector<>();
        // List order is page order; Fragment.instantiate builds each fragment from its class name
        // using its no-argument constructor.
        fragments.add(Fragment.instantiate(this, Tab1Fragment.class.getName()));
        fragments.add(Fragment.instantiate(this, Tab2Fragment.class.getName()));
        fragments.add(Fragment.instantiate(this, Tab3Fragment.class.getName()));
        this.mPagerAdapter = new PagerAdapter(super.getSupportFragmentManager(), fragments);
        ViewPager pager = super.findViewById(R.id.viewpager);
        pager.setAdapter(this.mPagerAdapter);
        // Passing true makes the pager draw its pages in reverse order while the transformer
        // animates them.
        pager.setPageTransformer(true, new DepthPageTransformer());
    }
}
