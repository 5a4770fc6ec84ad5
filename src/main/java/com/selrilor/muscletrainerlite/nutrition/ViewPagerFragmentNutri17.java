/*
 * Opens a swipeable pager of the eighteen Nutri pages, starting at Nutri17. onCreate inflates the
 * shared viewpager layout and then calls initialisePaging. That method instantiates every page
 * fragment in rotated order, wraps the list in a MyPagerAdapter bound to the support fragment
 * manager, and attaches the adapter to the layout's ViewPager.
 */
package com.selrilor.muscletrainerlite.nutrition;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.selrilor.muscletrainerlite.MyPagerAdapter;
import com.selrilor.muscletrainerlite.R;

import java.util.List;
import java.util.Vector;

public class ViewPagerFragmentNutri17 extends FragmentActivity {
    /**
     * Assigned once in initialisePaging; no other code in this class reads it.
     */
    private PagerAdapter mPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.viewpager_layout);
        // Must come after setContentView, because the pager lookup needs the inflated layout.
        this.initialisePaging();
    }

    private void initialisePaging() {

        // Insertion order is page order: index 0 is Nutri17, index 1 is Nutri18, index 2 wraps
        // round to Nutri1, and index 17 is Nutri16.
        List<Fragment> fragments = new Vector<Fragment>();
        // Fragment.instantiate builds each page reflectively from its class name, so every Nutri
        // class needs a public no-argument constructor.
        fragments.add(Fragment.instantiate(this, Nutri17.class.getName()));
        fragments.add(Fragment.instantiate(this, Nutri18.class.getName()));
        fragments.add(Fragment.instantiate(this, Nutri1.class.getName()));
        fragments.add(Fragment.instantiate(this, Nutri2.class.getName()));
        fragments.add(Fragment.instantiate(this, Nutri3.class.getName()));
        fragments.add(Fragment.instantiate(this, Nutri4.class.getName()));
        fragments.add(Fragment.instantiate(this, Nutri5.class.getName()));
        fragments.add(Fragment.instantiate(this, Nutri6.class.getName()));
        fragments.add(Fragment.instantiate(this, Nutri7.class.getName()));
        fragments.add(Fragment.instantiate(this, Nutri8.class.getName()));
        fragments.add(Fragment.instantiate(this, Nutri9.class.getName()));
        fragments.add(Fragment.instantiate(this, Nutri10.class.getName()));
        fragments.add(Fragment.instantiate(this, Nutri11.class.getName()));
        fragments.add(Fragment.instantiate(this, Nutri12.class.getName()));
        fragments.add(Fragment.instantiate(this, Nutri13.class.getName()));
        fragments.add(Fragment.instantiate(this, Nutri14.class.getName()));
        fragments.add(Fragment.instantiate(this, Nutri15.class.getName()));
        fragments.add(Fragment.instantiate(this, Nutri16.class.getName()));

        this.mPagerAdapter = new MyPagerAdapter(super.getSupportFragmentManager(), fragments);
        // Returns null if viewpager_layout lacks this id, and the setAdapter call would then
        // throw.
        ViewPager pager = (ViewPager) super.findViewById(R.id.viewpager);
        pager.setAdapter(this.mPagerAdapter);
    }
}
