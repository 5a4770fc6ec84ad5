/*
 * Builds a 23-page shoulder ViewPager that starts at Shoulders5 and ends at Shoulders21, the
 * shared cycle rotated to Shoulders5. onCreate inflates the layout and then calls
 * initialisePaging. initialisePaging instantiates one fragment per listed class in order, wraps
 * them in MyPagerAdapter with the support fragment manager, and sets that adapter on the pager.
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

public class ViewPagerFragmentShoulders5 extends FragmentActivity {
    /**
     * Only initialisePaging sets this, once the page list is full.
     */
    private PagerAdapter mPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before initialisePaging, or the pager lookup returns null.
        super.setContentView(R.layout.viewpager_layout);

        this.initialisePaging();

    }

    /**
     * Every page is created here with Fragment.instantiate, which throws if a class has no public
     * no-argument constructor.
     */
    private void initialisePaging() {

        // Index trace: 0 to 4 Shoulders5 to 9, 5 Shoulders22, 6 Shoulders23, 7 to 11 Shoulders10
        // to 14, 12 to 16 Shoulders15 to 19.
        List<Fragment> fragments = new Vector<Fragment>();
        fragments.add(Fragment.instantiate(this, Shoulders5.class.getName()));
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
        // The cycle wraps here. Shoulders20 is at index 17, and Shoulders1 to 4 are at indexes 18
        // to 21.
        fragments.add(Fragment.instantiate(this, Shoulders20.class.getName()));
        fragments.add(Fragment.instantiate(this, Shoulders1.class.getName()));
        fragments.add(Fragment.instantiate(this, Shoulders2.class.getName()));
        fragments.add(Fragment.instantiate(this, Shoulders3.class.getName()));
        fragments.add(Fragment.instantiate(this, Shoulders4.class.getName()));
        // Shoulders21, at index 22, is the last page. It comes just before Shoulders5 in the
        // cycle.
        fragments.add(Fragment.instantiate(this, Shoulders21.class.getName()));



        mPagerAdapter = new MyPagerAdapter(super.getSupportFragmentManager(), fragments);

        // A ClassCastException follows if the view with this id is not a ViewPager.
        ViewPager pager = (ViewPager) super.findViewById(R.id.viewpager);
        pager.setAdapter(this.mPagerAdapter);

    }
}
