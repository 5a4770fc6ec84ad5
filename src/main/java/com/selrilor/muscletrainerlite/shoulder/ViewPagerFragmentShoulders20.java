/*
 * Shows 23 shoulder pages in one swipeable ViewPager, starting at Shoulders20. onCreate inflates
 * viewpager_layout and then calls initialisePaging. That method creates one new fragment per page
 * class and collects them in list order. It wraps the list in MyPagerAdapter with the support
 * fragment manager and attaches the adapter to the pager. The other activities in this package
 * hold the same 23 classes rotated to a different first page, so this list is that cycle cut just
 * before Shoulders20.
 */
package com.selrilor.muscletrainerlite.shoulder;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.selrilor.muscletrainerlite.MyPagerAdapter;
import com.selrilor.muscletrainerlite.R;

import java.util.List;
import java.util.Vector;

public class ViewPagerFragmentShoulders20 extends FragmentActivity {
    /**
     * Set only in initialisePaging, after the fragment list is complete, and then kept for the
     * activity's lifetime.
     */
    private PagerAdapter mPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to come before initialisePaging because findViewById searches this inflated
        // layout. Without it the pager lookup returns null and setAdapter throws a
        // NullPointerException.
        super.setContentView(R.layout.viewpager_layout);

        this.initialisePaging();

    }

    /**
     * Fragment.instantiate builds each page by reflection through the class's public no-argument
     * constructor. It fails at runtime if that constructor is missing.
     */
    private void initialisePaging() {

        // List position sets page order. Index 0 is Shoulders20, index 1 is Shoulders1, and index
        // 22, the last, is Shoulders19.
        List<Fragment> fragments = new Vector<Fragment>();
        fragments.add(Fragment.instantiate(this, Shoulders20.class.getName()));
        fragments.add(Fragment.instantiate(this, Shoulders1.class.getName()));
        fragments.add(Fragment.instantiate(this, Shoulders2.class.getName()));
        fragments.add(Fragment.instantiate(this, Shoulders3.class.getName()));
        fragments.add(Fragment.instantiate(this, Shoulders4.class.getName()));
        // Shoulders21 sits between Shoulders4 and Shoulders5, not after Shoulders20, and every
        // rotation of the cycle keeps it there.
        fragments.add(Fragment.instantiate(this, Shoulders21.class.getName()));
        fragments.add(Fragment.instantiate(this, Shoulders5.class.getName()));
        fragments.add(Fragment.instantiate(this, Shoulders6.class.getName()));
        fragments.add(Fragment.instantiate(this, Shoulders7.class.getName()));
        fragments.add(Fragment.instantiate(this, Shoulders8.class.getName()));
        fragments.add(Fragment.instantiate(this, Shoulders9.class.getName()));
        // Shoulders22 and Shoulders23 likewise fall between Shoulders9 and Shoulders10.
        fragments.add(Fragment.instantiate(this, Shoulders22.class.getName()));
        fragments.add(Fragment.instantiate(this, Shoulders23.class.getName()));
        fragments.add(Fragment.instantiate(this, Shoulders10.class.getName()));
        fragments.add(Fragment.instantiate(this, Shoulders11.class.getName()));
        fragments.add(Fragment.instantiate(this, Shoulders12.class.getName()));
        fragments.add(Fragment.instantiate(this, Shoulders13.class.getName()));
        fragments.add(Fragment.instantiate(this, Shoulders14.class.getName()));


        fragments.add(Fragment.instantiate(this, Shoulders15.class.getName()));
        fragments.add(Fragment.instantiate(this, Shoulders16.class.getName()));
        fragments.add(Fragment.instantiate(this, Shoulders17.class.getName()));
        fragments.add(Fragment.instantiate(this, Shoulders18.class.getName()));
        fragments.add(Fragment.instantiate(this, Shoulders19.class.getName()));



        mPagerAdapter = new MyPagerAdapter(super.getSupportFragmentManager(), fragments);

        // The cast throws ClassCastException if the view with this id is not a ViewPager.
        ViewPager pager = (ViewPager) super.findViewById(R.id.viewpager);
        pager.setAdapter(this.mPagerAdapter);

    }
}
