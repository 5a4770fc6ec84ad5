/*
 * Shows eighteen fragment pages in one swipeable ViewPager, with Sup6 on the first page. onCreate
 * sets viewpager_layout and then runs initialisePaging. That method instantiates the pages in
 * order, gives them to a MyPagerAdapter on the support fragment manager, and attaches the adapter
 * to the pager found in the layout.
 */
package com.selrilor.muscletrainerlite.supplements;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.selrilor.muscletrainerlite.MyPagerAdapter;
import com.selrilor.muscletrainerlite.R;

import java.util.List;
import java.util.Vector;

public class ViewPagerFragmentSup6 extends FragmentActivity {
    /**
     * Assigned once in initialisePaging; within this class it is read only by the setAdapter call
     * at the end of that method.
     */
    private PagerAdapter mPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.viewpager_layout);
        // Paging is set up only after the layout is in place, because the pager is looked up in
        // that layout.
        this.initialisePaging();
    }

    private void initialisePaging() {
        // Page index follows insertion order: Sup6 at 0, Sup4 at 15, Sup5 at 16 and Sup19 at 17.
        List<Fragment> fragments = new Vector<>();
        fragments.add(Fragment.instantiate(this, Sup6.class.getName()));
        fragments.add(Fragment.instantiate(this, Sup7.class.getName()));
        fragments.add(Fragment.instantiate(this, Sup8.class.getName()));
        fragments.add(Fragment.instantiate(this, Sup9.class.getName()));
        fragments.add(Fragment.instantiate(this, Sup10.class.getName()));
        fragments.add(Fragment.instantiate(this, Sup11.class.getName()));
        fragments.add(Fragment.instantiate(this, Sup1.class.getName()));
        fragments.add(Fragment.instantiate(this, Sup2.class.getName()));
        fragments.add(Fragment.instantiate(this, Sup12.class.getName()));
        fragments.add(Fragment.instantiate(this, Sup14.class.getName()));
        fragments.add(Fragment.instantiate(this, Sup17.class.getName()));
        fragments.add(Fragment.instantiate(this, Sup3.class.getName()));
        fragments.add(Fragment.instantiate(this, Sup13.class.getName()));
        fragments.add(Fragment.instantiate(this, Sup15.class.getName()));
        fragments.add(Fragment.instantiate(this, Sup16.class.getName()));
        fragments.add(Fragment.instantiate(this, Sup4.class.getName()));
        fragments.add(Fragment.instantiate(this, Sup5.class.getName()));
        // Sup19 closes the list, so a swipe past Sup4 reaches Sup5 and then this final page.
        fragments.add(Fragment.instantiate(this, Sup19.class.getName()));
        this.mPagerAdapter = new MyPagerAdapter(super.getSupportFragmentManager(), fragments);
        // The cast needs R.id.viewpager to be a ViewPager; any other view type throws
        // ClassCastException here.
        ViewPager pager = (ViewPager) super.findViewById(R.id.viewpager);
        pager.setAdapter(this.mPagerAdapter);
    }
}
