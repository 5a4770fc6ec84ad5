/*
 * Sets up a 23-page shoulder ViewPager beginning at Shoulders23 and ending at Shoulders22, one
 * step further round the same cycle the sibling activities use. onCreate must inflate
 * viewpager_layout before initialisePaging looks up the pager. initialisePaging creates all
 * fragments eagerly into an ordered list, gives that list with the support fragment manager to
 * MyPagerAdapter, and installs the adapter on the pager.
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

public class ViewPagerFragmentShoulders23 extends FragmentActivity {
    /**
     * Written only by initialisePaging, after every fragment is in the list.
     */
    private PagerAdapter mPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, findViewById in initialisePaging returns null and setAdapter fails.
        super.setContentView(R.layout.viewpager_layout);

        this.initialisePaging();

    }

    /**
     * Runs once per onCreate. Each call to Fragment.instantiate yields a new fragment object
     * through reflection.
     */
    private void initialisePaging() {

        // Index trace: 0 Shoulders23, 1 to 5 Shoulders10 to 14, 6 to 10 Shoulders15 to 19, 11
        // Shoulders20, 12 to 15 Shoulders1 to 4.
        List<Fragment> fragments = new Vector<Fragment>();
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
        fragments.add(Fragment.instantiate(this, Shoulders1.class.getName()));
        fragments.add(Fragment.instantiate(this, Shoulders2.class.getName()));
        fragments.add(Fragment.instantiate(this, Shoulders3.class.getName()));
        fragments.add(Fragment.instantiate(this, Shoulders4.class.getName()));
        // Shoulders21 at index 16 keeps its cycle slot between Shoulders4 and Shoulders5.
        fragments.add(Fragment.instantiate(this, Shoulders21.class.getName()));
        fragments.add(Fragment.instantiate(this, Shoulders5.class.getName()));
        fragments.add(Fragment.instantiate(this, Shoulders6.class.getName()));
        fragments.add(Fragment.instantiate(this, Shoulders7.class.getName()));
        fragments.add(Fragment.instantiate(this, Shoulders8.class.getName()));
        fragments.add(Fragment.instantiate(this, Shoulders9.class.getName()));
        // Shoulders22 closes the list at index 22. It comes just before the first page,
        // Shoulders23, in the cycle.
        fragments.add(Fragment.instantiate(this, Shoulders22.class.getName()));


        // Built only after all 23 entries are added, so the adapter starts with the full set.
        mPagerAdapter = new MyPagerAdapter(super.getSupportFragmentManager(), fragments);

        ViewPager pager = (ViewPager) super.findViewById(R.id.viewpager);
        pager.setAdapter(this.mPagerAdapter);

    }
}
