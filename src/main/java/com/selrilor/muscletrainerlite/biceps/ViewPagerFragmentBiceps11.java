/*
 * Shows twenty biceps exercise fragments in a swipeable pager that opens on Biceps11. onCreate
 * inflates viewpager_layout and then calls initialisePaging. That method creates one fragment per
 * exercise in rotated order, hands the list and the support fragment manager to MyPagerAdapter,
 * and attaches the adapter to the R.id.viewpager view. The layout has to be inflated before paging
 * starts, because the pager is looked up inside it.
 */
package com.selrilor.muscletrainerlite.biceps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.selrilor.muscletrainerlite.MyPagerAdapter;
import com.selrilor.muscletrainerlite.R;

import java.util.List;
import java.util.Vector;

public class ViewPagerFragmentBiceps11 extends FragmentActivity {
    
    /**
     * Assigned and read only inside initialisePaging.
     */
    private PagerAdapter mPagerAdapter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initialisePaging: until this layout is inflated, findViewById returns
        // null for R.id.viewpager and the setAdapter call would throw.
        super.setContentView(R.layout.viewpager_layout);
        
        this.initialisePaging();
    }
    
    private void initialisePaging() {
        
        // Pages start at this exercise and wrap around to the remaining ones.
        List<Fragment> fragments = new Vector<Fragment>();
        // Index i holds Biceps((10 + i) mod 20 + 1), each created from its class name; index 0 is
        // Biceps11 and index 19 gives (29 mod 20) + 1 = Biceps10.
        fragments.add(Fragment.instantiate(this, Biceps11.class.getName()));
        fragments.add(Fragment.instantiate(this, Biceps12.class.getName()));
        fragments.add(Fragment.instantiate(this, Biceps13.class.getName()));
        fragments.add(Fragment.instantiate(this, Biceps14.class.getName()));
        fragments.add(Fragment.instantiate(this, Biceps15.class.getName()));
        fragments.add(Fragment.instantiate(this, Biceps16.class.getName()));
        fragments.add(Fragment.instantiate(this, Biceps17.class.getName()));
        fragments.add(Fragment.instantiate(this, Biceps18.class.getName()));
        fragments.add(Fragment.instantiate(this, Biceps19.class.getName()));
        fragments.add(Fragment.instantiate(this, Biceps20.class.getName()));
        // Wrap point at index 10, right after Biceps20 at index 9, so each of the twenty exercises
        // appears once.
        fragments.add(Fragment.instantiate(this, Biceps1.class.getName()));
        fragments.add(Fragment.instantiate(this, Biceps2.class.getName()));
        fragments.add(Fragment.instantiate(this, Biceps3.class.getName()));
        fragments.add(Fragment.instantiate(this, Biceps4.class.getName()));
        fragments.add(Fragment.instantiate(this, Biceps5.class.getName()));
        fragments.add(Fragment.instantiate(this, Biceps6.class.getName()));
        fragments.add(Fragment.instantiate(this, Biceps7.class.getName()));
        fragments.add(Fragment.instantiate(this, Biceps8.class.getName()));
        fragments.add(Fragment.instantiate(this, Biceps9.class.getName()));
        fragments.add(Fragment.instantiate(this, Biceps10.class.getName()));


        // The adapter gets the list in the order built above, with the support fragment manager
        // that matches these support-library fragments.
        this.mPagerAdapter = new MyPagerAdapter(super.getSupportFragmentManager(), fragments);
        ViewPager pager = (ViewPager) super.findViewById(R.id.viewpager);
        // No current item is set, so the pager opens on item 0, Biceps11.
        pager.setAdapter(this.mPagerAdapter);
        
    }
    
}
