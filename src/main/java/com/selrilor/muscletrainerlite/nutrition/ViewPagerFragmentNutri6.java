/*
 * Opens the Nutri pager at Nutri6, with the remaining seventeen pages following in rotated order
 * so Nutri5 is last. onCreate inflates the shared layout and then calls initialisePaging. That
 * method instantiates each fragment by class name, hands the list and the support fragment manager
 * to MyPagerAdapter, and attaches the adapter to the ViewPager.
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

public class ViewPagerFragmentNutri6 extends FragmentActivity {
    /**
     * Holds the adapter from initialisePaging; set once and not read again in this class.
     */
    private PagerAdapter mPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.viewpager_layout);
        // Must follow setContentView, since it looks up a view from that layout.
        this.initialisePaging();
    }

    private void initialisePaging() {

        // Index i holds Nutri(i+6) up to index 12, which is Nutri18; index 13 wraps to Nutri1 and
        // index 17 is Nutri5.
        List<Fragment> fragments = new Vector<Fragment>();
        // Reflective instantiation by class name requires each Nutri class to have a public
        // no-argument constructor.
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
        fragments.add(Fragment.instantiate(this, Nutri4.class.getName()));
        fragments.add(Fragment.instantiate(this, Nutri5.class.getName()));

        this.mPagerAdapter = new MyPagerAdapter(super.getSupportFragmentManager(), fragments);
        // If viewpager_layout lacks this id the result is null, and setAdapter would then throw.
        ViewPager pager = (ViewPager) super.findViewById(R.id.viewpager);
        pager.setAdapter(this.mPagerAdapter);
    }
}
