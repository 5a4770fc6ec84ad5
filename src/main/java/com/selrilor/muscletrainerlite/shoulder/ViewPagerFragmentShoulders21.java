/*
 * Opens a 23-page shoulder ViewPager on Shoulders21, then runs through the rest of the shared
 * cycle and wraps round to Shoulders4. onCreate inflates viewpager_layout before initialisePaging,
 * so the pager view exists when it is looked up. initialisePaging builds every fragment up front,
 * in a fixed order, and passes the whole list to MyPagerAdapter with the support fragment manager.
 * It then sets that adapter on the pager found in the layout.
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

public class ViewPagerFragmentShoulders21 extends FragmentActivity {
    /**
     * Holds the adapter created in initialisePaging; nothing else in this class writes it.
     */
    private PagerAdapter mPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede the findViewById call in initialisePaging, or the pager lookup yields null.
        super.setContentView(R.layout.viewpager_layout);

        this.initialisePaging();

    }

    /**
     * Call this only after setContentView. It needs the inflated R.id.viewpager view.
     */
    private void initialisePaging() {

        // Trace of the order: index 0 Shoulders21, index 6 Shoulders22, index 18 Shoulders20,
        // index 19 Shoulders1, index 22 Shoulders4.
        List<Fragment> fragments = new Vector<Fragment>();
        fragments.add(Fragment.instantiate(this, Shoulders21.class.getName()));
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


        // The pages for 15 through 19 continue the run of 10 through 14 directly; the blank lines
        // change nothing in the order.
        fragments.add(Fragment.instantiate(this, Shoulders15.class.getName()));
        fragments.add(Fragment.instantiate(this, Shoulders16.class.getName()));
        fragments.add(Fragment.instantiate(this, Shoulders17.class.getName()));
        fragments.add(Fragment.instantiate(this, Shoulders18.class.getName()));
        fragments.add(Fragment.instantiate(this, Shoulders19.class.getName()));
        // From here the list wraps to the start of the cycle. Shoulders20 and then 1 to 4 fill the
        // tail so all 23 classes appear exactly once.
        fragments.add(Fragment.instantiate(this, Shoulders20.class.getName()));
        fragments.add(Fragment.instantiate(this, Shoulders1.class.getName()));
        fragments.add(Fragment.instantiate(this, Shoulders2.class.getName()));
        fragments.add(Fragment.instantiate(this, Shoulders3.class.getName()));
        fragments.add(Fragment.instantiate(this, Shoulders4.class.getName()));



        // The adapter is built only once the list holds all 23 entries.
        mPagerAdapter = new MyPagerAdapter(super.getSupportFragmentManager(), fragments);

        ViewPager pager = (ViewPager) super.findViewById(R.id.viewpager);
        pager.setAdapter(this.mPagerAdapter);

    }
}
