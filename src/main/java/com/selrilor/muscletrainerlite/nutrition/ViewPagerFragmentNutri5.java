/*
 * Shows a swipeable pager of all eighteen Nutri pages, starting at Nutri5. onCreate inflates the
 * common viewpager layout and then runs initialisePaging. That method fills a list in rotated
 * order, wraps it in a MyPagerAdapter over the support fragment manager, and sets that adapter on
 * the layout's ViewPager.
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

public class ViewPagerFragmentNutri5 extends FragmentActivity {
    /**
     * Written once by initialisePaging and not read elsewhere in this class.
     */
    private PagerAdapter mPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.viewpager_layout);
        // Depends on setContentView having run first; otherwise the pager lookup cannot find the
        // view.
        this.initialisePaging();
    }

    private void initialisePaging() {

        // Index i holds Nutri(i+5) through index 13, which is Nutri18; index 14 wraps to Nutri1,
        // and index 17 is Nutri4.
        List<Fragment> fragments = new Vector<Fragment>();
        // Each page comes from reflection on its class name, which needs a public no-argument
        // constructor.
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
        fragments.add(Fragment.instantiate(this, Nutri4.class.getName()));

        this.mPagerAdapter = new MyPagerAdapter(super.getSupportFragmentManager(), fragments);
        // Expects a support ViewPager under this id; another view type throws ClassCastException,
        // and a missing id gives null.
        ViewPager pager = (ViewPager) super.findViewById(R.id.viewpager);
        pager.setAdapter(this.mPagerAdapter);
    }
}
