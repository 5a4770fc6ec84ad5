/*
 * Presents the eighteen Nutri pages in a ViewPager, opening on Nutri4 and wrapping round so Nutri3
 * comes last. onCreate sets the shared layout first and then calls initialisePaging. That method
 * creates the fragments by class name, passes them with the support fragment manager to
 * MyPagerAdapter, and binds that adapter to the pager in the layout.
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

public class ViewPagerFragmentNutri4 extends FragmentActivity {
    /**
     * Assigned in initialisePaging only; no other method here uses it.
     */
    private PagerAdapter mPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.viewpager_layout);
        // Called after setContentView so the pager view already exists when it is looked up.
        this.initialisePaging();
    }

    private void initialisePaging() {

        // Worked order: index i is Nutri(i+4) until index 14, which is Nutri18; index 15 is Nutri1
        // and index 17 is Nutri3.
        List<Fragment> fragments = new Vector<Fragment>();
        // Fragment.instantiate constructs each page reflectively, so a Nutri class without a
        // public no-argument constructor makes this throw.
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
        fragments.add(Fragment.instantiate(this, Nutri17.class.getName()));
        fragments.add(Fragment.instantiate(this, Nutri18.class.getName()));
        fragments.add(Fragment.instantiate(this, Nutri1.class.getName()));
        fragments.add(Fragment.instantiate(this, Nutri2.class.getName()));
        fragments.add(Fragment.instantiate(this, Nutri3.class.getName()));

        this.mPagerAdapter = new MyPagerAdapter(super.getSupportFragmentManager(), fragments);
        // Null is returned if the layout has no such id, and setAdapter would then throw.
        ViewPager pager = (ViewPager) super.findViewById(R.id.viewpager);
        pager.setAdapter(this.mPagerAdapter);
    }
}
