/*
 * Shows eighteen fragment pages in one swipeable ViewPager, with Sup5 on the first page. onCreate
 * inflates viewpager_layout and then calls initialisePaging. That method builds the pages in a
 * fixed order, wraps them in a MyPagerAdapter on the support fragment manager, and hands the
 * adapter to the pager.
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

public class ViewPagerFragmentSup5 extends FragmentActivity {
    private PagerAdapter mPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before initialisePaging, whose findViewById looks up R.id.viewpager in
        // this layout; without the layout the lookup returns null and setAdapter fails.
        super.setContentView(R.layout.viewpager_layout);
        this.initialisePaging();
    }

    private void initialisePaging() {
        // List position is page index: Sup5 at 0, Sup6 at 1, on through Sup4 at 16 and Sup19 at
        // 17.
        List<Fragment> fragments = new Vector<>();
        // Each page is built by class name through its public no-argument constructor, and
        // instantiate throws if a class lacks one.
        fragments.add(Fragment.instantiate(this, Sup5.class.getName()));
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
        // Sup19 stays last, while the entries before it run one cycle that begins at Sup5 and
        // wraps round to Sup4.
        fragments.add(Fragment.instantiate(this, Sup19.class.getName()));
        this.mPagerAdapter = new MyPagerAdapter(super.getSupportFragmentManager(), fragments);
        ViewPager pager = (ViewPager) super.findViewById(R.id.viewpager);
        pager.setAdapter(this.mPagerAdapter);
    }
}
