/*
 * Builds a ViewPager of 23 shoulder fragments whose first page is Shoulders22 and whose last is
 * Shoulders9. This is the shared page cycle rotated to start at Shoulders22. The flow is onCreate,
 * then layout inflation, then initialisePaging. initialisePaging instantiates each fragment by
 * class name, hands the ordered list and the support fragment manager to MyPagerAdapter, and binds
 * the adapter to the pager view.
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

public class ViewPagerFragmentShoulders22 extends FragmentActivity {
    /**
     * Assigned once in initialisePaging; it holds the adapter the pager uses.
     */
    private PagerAdapter mPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating first matters because initialisePaging reads R.id.viewpager from this layout.
        super.setContentView(R.layout.viewpager_layout);

        this.initialisePaging();

    }

    /**
     * Every page is created here at once, none lazily. A class without a public no-argument
     * constructor makes Fragment.instantiate throw.
     */
    private void initialisePaging() {

        // Order by index: 0 Shoulders22, 1 Shoulders23, 2 to 6 Shoulders10 to 14, 7 to 11
        // Shoulders15 to 19, 12 Shoulders20.
        List<Fragment> fragments = new Vector<Fragment>();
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
        fragments.add(Fragment.instantiate(this, Shoulders20.class.getName()));
        // The cycle wraps here. Shoulders1 to 4 sit at indexes 13 to 16, and Shoulders21 at index
        // 17 stays between 4 and 5.
        fragments.add(Fragment.instantiate(this, Shoulders1.class.getName()));
        fragments.add(Fragment.instantiate(this, Shoulders2.class.getName()));
        fragments.add(Fragment.instantiate(this, Shoulders3.class.getName()));
        fragments.add(Fragment.instantiate(this, Shoulders4.class.getName()));
        fragments.add(Fragment.instantiate(this, Shoulders21.class.getName()));
        fragments.add(Fragment.instantiate(this, Shoulders5.class.getName()));
        fragments.add(Fragment.instantiate(this, Shoulders6.class.getName()));
        fragments.add(Fragment.instantiate(this, Shoulders7.class.getName()));
        fragments.add(Fragment.instantiate(this, Shoulders8.class.getName()));
        // Shoulders9 at index 22 is the final page.
        fragments.add(Fragment.instantiate(this, Shoulders9.class.getName()));


        mPagerAdapter = new MyPagerAdapter(super.getSupportFragmentManager(), fragments);

        // A ClassCastException follows if the layout's view with this id is not a ViewPager.
        ViewPager pager = (ViewPager) super.findViewById(R.id.viewpager);
        pager.setAdapter(this.mPagerAdapter);

    }
}
