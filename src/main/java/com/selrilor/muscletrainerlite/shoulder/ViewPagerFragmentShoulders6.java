/*
 * Opens a shoulder ViewPager of 23 pages on Shoulders6 and wraps round the shared cycle to end on
 * Shoulders5. onCreate inflates viewpager_layout before initialisePaging runs, so the pager can be
 * found. initialisePaging creates all page fragments eagerly, in list order, and hands the list
 * plus the support fragment manager to MyPagerAdapter. It then attaches that adapter to the pager.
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

public class ViewPagerFragmentShoulders6 extends FragmentActivity {
    /**
     * Assigned once per onCreate by initialisePaging.
     */
    private PagerAdapter mPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initialisePaging reads R.id.viewpager from this layout, so inflation has to happen
        // first.
        super.setContentView(R.layout.viewpager_layout);

        this.initialisePaging();

    }

    /**
     * Fragment.instantiate creates each page by reflection and fails if a class lacks a public
     * no-argument constructor.
     */
    private void initialisePaging() {

        // Index trace: 0 to 3 Shoulders6 to 9, 4 Shoulders22, 5 Shoulders23, 6 to 10 Shoulders10
        // to 14, 11 to 15 Shoulders15 to 19.
        List<Fragment> fragments = new Vector<Fragment>();
        fragments.add(Fragment.instantiate(this, Shoulders6.class.getName()));
        fragments.add(Fragment.instantiate(this, Shoulders7.class.getName()));
        fragments.add(Fragment.instantiate(this, Shoulders8.class.getName()));
        fragments.add(Fragment.instantiate(this, Shoulders9.class.getName()));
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
        // The cycle wraps at index 16 with Shoulders20. Shoulders1 to 4 follow at indexes 17 to
        // 20.
        fragments.add(Fragment.instantiate(this, Shoulders20.class.getName()));
        fragments.add(Fragment.instantiate(this, Shoulders1.class.getName()));
        fragments.add(Fragment.instantiate(this, Shoulders2.class.getName()));
        fragments.add(Fragment.instantiate(this, Shoulders3.class.getName()));
        fragments.add(Fragment.instantiate(this, Shoulders4.class.getName()));
        // Shoulders21 at index 21 and Shoulders5 at index 22 close the cycle, so all 23 classes
        // appear once.
        fragments.add(Fragment.instantiate(this, Shoulders21.class.getName()));
        fragments.add(Fragment.instantiate(this, Shoulders5.class.getName()));


        mPagerAdapter = new MyPagerAdapter(super.getSupportFragmentManager(), fragments);

        // The cast throws ClassCastException if the view under this id is not a ViewPager.
        ViewPager pager = (ViewPager) super.findViewById(R.id.viewpager);
        pager.setAdapter(this.mPagerAdapter);

    }
}
