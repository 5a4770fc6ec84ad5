/*
 * Shows a ViewPager backed by 24 fragments, starting at Legs14 and then following a fixed cycle
 * through the other Legs classes. onCreate inflates viewpager_layout, then initialisePaging builds
 * the fragment list, wraps it in a MyPagerAdapter tied to the support fragment manager, and
 * attaches that adapter to the layout's pager. The sibling activities in this package build the
 * same cycle, each rotated to start at a different fragment.
 */
package com.selrilor.muscletrainerlite.legs;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.selrilor.muscletrainerlite.MyPagerAdapter;
import com.selrilor.muscletrainerlite.R;

import java.util.List;
import java.util.Vector;

public class ViewPagerFragmentLegs14 extends FragmentActivity{

    /**
     * Assigned only in initialisePaging, and holds the adapter the pager was given.
     */
    private PagerAdapter mPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before initialisePaging, because findViewById searches this inflated
        // layout; without it the lookup returns null and setAdapter throws a NullPointerException.
        super.setContentView(R.layout.viewpager_layout);
        this.initialisePaging();
    }

    private void initialisePaging() {

        // Insertion order fixes each fragment's index; Legs1, for example, is added tenth, at
        // index 9.
        List<Fragment> fragments = new Vector<Fragment>();
        // Fragment.instantiate builds each fragment by reflection from its class name, so each
        // Legs class needs a public no-argument constructor or this call throws.
        fragments.add(Fragment.instantiate(this, Legs14.class.getName()));
        fragments.add(Fragment.instantiate(this, Legs15.class.getName()));
        fragments.add(Fragment.instantiate(this, Legs22.class.getName()));
        fragments.add(Fragment.instantiate(this, Legs16.class.getName()));
        fragments.add(Fragment.instantiate(this, Legs17.class.getName()));
        fragments.add(Fragment.instantiate(this, Legs18.class.getName()));
        fragments.add(Fragment.instantiate(this, Legs19.class.getName()));
        fragments.add(Fragment.instantiate(this, Legs20.class.getName()));
        fragments.add(Fragment.instantiate(this, Legs23.class.getName()));
        fragments.add(Fragment.instantiate(this, Legs1.class.getName()));
        fragments.add(Fragment.instantiate(this, Legs2.class.getName()));
        fragments.add(Fragment.instantiate(this, Legs3.class.getName()));
        fragments.add(Fragment.instantiate(this, Legs4.class.getName()));
        fragments.add(Fragment.instantiate(this, Legs5.class.getName()));
        fragments.add(Fragment.instantiate(this, Legs6.class.getName()));
        fragments.add(Fragment.instantiate(this, Legs24.class.getName()));
        fragments.add(Fragment.instantiate(this, Legs7.class.getName()));
        fragments.add(Fragment.instantiate(this, Legs8.class.getName()));
        fragments.add(Fragment.instantiate(this, Legs9.class.getName()));
        fragments.add(Fragment.instantiate(this, Legs10.class.getName()));
        fragments.add(Fragment.instantiate(this, Legs11.class.getName()));
        fragments.add(Fragment.instantiate(this, Legs12.class.getName()));
        fragments.add(Fragment.instantiate(this, Legs21.class.getName()));
        // The cycle is not numeric: Legs22 follows Legs15, Legs23 follows Legs20, Legs24 follows
        // Legs6 and Legs21 follows Legs12.
        fragments.add(Fragment.instantiate(this, Legs13.class.getName()));


        this.mPagerAdapter = new MyPagerAdapter(super.getSupportFragmentManager(), fragments);

        ViewPager pager = (ViewPager) super.findViewById(R.id.viewpager);
        pager.setAdapter(this.mPagerAdapter);
    }

}
