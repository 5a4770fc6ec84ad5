/*
 * Shows eighteen fragment pages in one swipeable ViewPager, with Sup8 on the first page. onCreate
 * first inflates viewpager_layout and then calls initialisePaging. That method fills an ordered
 * list of page fragments, builds a MyPagerAdapter from the list and the support fragment manager,
 * and attaches it to the pager in the layout.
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

public class ViewPagerFragmentSup8 extends FragmentActivity {
    private PagerAdapter mPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.viewpager_layout);
        // This call comes after setContentView because the pager it looks up lives in that layout.
        this.initialisePaging();
    }

    private void initialisePaging() {
        // Insertion order is page order: Sup8 at 0, Sup4 at 13, Sup5 at 14, Sup6 at 15, Sup7 at 16
        // and Sup19 at 17.
        List<Fragment> fragments = new Vector<>();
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
        fragments.add(Fragment.instantiate(this, Sup6.class.getName()));
        fragments.add(Fragment.instantiate(this, Sup7.class.getName()));
        // Sup19 stays the final page, after a cycle that starts at Sup8 and wraps round to Sup7.
        fragments.add(Fragment.instantiate(this, Sup19.class.getName()));
        // The adapter is built from the finished list, so every page has to be added before this
        // line.
        this.mPagerAdapter = new MyPagerAdapter(super.getSupportFragmentManager(), fragments);
        // R.id.viewpager must be a ViewPager in viewpager_layout, or this cast throws
        // ClassCastException.
        ViewPager pager = (ViewPager) super.findViewById(R.id.viewpager);
        pager.setAdapter(this.mPagerAdapter);
    }
}
