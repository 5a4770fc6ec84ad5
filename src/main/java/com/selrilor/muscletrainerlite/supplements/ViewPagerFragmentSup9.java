/*
 * Shows eighteen fragment pages in one swipeable ViewPager, with Sup9 on the first page. onCreate
 * sets viewpager_layout and then runs initialisePaging. That method instantiates the pages in a
 * fixed order, wraps them in a MyPagerAdapter over the support fragment manager, and attaches the
 * adapter to the pager taken from the layout.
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

public class ViewPagerFragmentSup9 extends FragmentActivity {
    /**
     * Set once in initialisePaging and passed straight to setAdapter; no other method in this
     * class uses it.
     */
    private PagerAdapter mPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.viewpager_layout);
        // This must follow setContentView, because findViewById inside it relies on the inflated
        // layout.
        this.initialisePaging();
    }

    private void initialisePaging() {
        // List position is page index: Sup9 at 0, Sup4 at 12, Sup5 at 13, through Sup8 at 16 and
        // Sup19 at 17.
        List<Fragment> fragments = new Vector<>();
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
        fragments.add(Fragment.instantiate(this, Sup8.class.getName()));
        // Sup19 is always appended last, after one cycle that starts at Sup9 and wraps to Sup8.
        fragments.add(Fragment.instantiate(this, Sup19.class.getName()));
        this.mPagerAdapter = new MyPagerAdapter(super.getSupportFragmentManager(), fragments);
        ViewPager pager = (ViewPager) super.findViewById(R.id.viewpager);
        // Attaching the adapter is the final step, and until it runs the pager has no pages to
        // show.
        pager.setAdapter(this.mPagerAdapter);
    }
}
