/*
 * Shows the eighteen Nutri pages in a swipeable pager, beginning at Nutri2 and wrapping round to
 * Nutri1 last. onCreate first sets the shared layout and then calls initialisePaging. That method
 * creates each fragment by class name, hands the ordered list and the support fragment manager to
 * MyPagerAdapter, and attaches the adapter to the ViewPager found in that layout.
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

public class ViewPagerFragmentNutri2 extends FragmentActivity {
    /**
     * Set once by initialisePaging; nothing else here touches it afterwards.
     */
    private PagerAdapter mPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.viewpager_layout);
        // Relies on setContentView above having inflated the layout that holds the pager.
        this.initialisePaging();
    }

    private void initialisePaging() {

        // Index i holds Nutri(i+2) up to index 16, which is Nutri18; index 17 wraps to Nutri1.
        List<Fragment> fragments = new Vector<Fragment>();
        // Fragment.instantiate uses reflection on the class name, so each Nutri class must keep a
        // public no-argument constructor.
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
        fragments.add(Fragment.instantiate(this, Nutri17.class.getName()));
        fragments.add(Fragment.instantiate(this, Nutri18.class.getName()));
        fragments.add(Fragment.instantiate(this, Nutri1.class.getName()));

        this.mPagerAdapter = new MyPagerAdapter(super.getSupportFragmentManager(), fragments);
        // A missing id would yield null here and make setAdapter throw.
        ViewPager pager = (ViewPager) super.findViewById(R.id.viewpager);
        pager.setAdapter(this.mPagerAdapter);
    }
}
