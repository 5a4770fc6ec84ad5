/*
 * Shows twenty triceps pages in a swipeable pager that opens at Triceps2. onCreate sets the pager
 * layout and then calls initialisePaging. That method creates the page fragments in rotated order,
 * passes them to MyPagerAdapter with the support fragment manager, and attaches the adapter to the
 * layout's ViewPager. The order runs Triceps2 through Triceps20 and ends with Triceps1, so
 * Triceps1 is the last page instead of the first.
 */
package com.selrilor.muscletrainerlite.triceps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.selrilor.muscletrainerlite.MyPagerAdapter;
import com.selrilor.muscletrainerlite.R;

import java.util.List;
import java.util.Vector;

public class ViewPagerFragmentTriceps2 extends FragmentActivity {

	/**
	 * Set only in initialisePaging and used there to attach to the pager.
	 */
	private PagerAdapter mPagerAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needed before initialisePaging, because findViewById searches this content view; before
		// it is set the pager lookup gives null and setAdapter fails.
		super.setContentView(R.layout.viewpager_layout);
		this.initialisePaging();
	}

    /**
     * Initialise the fragments to be paged
     */
    private void initialisePaging(){

        List<Fragment> fragments = new Vector<Fragment>();
		// Index 0 decides the opening page; Fragment.instantiate creates each page through its
		// public no-argument constructor and throws if none exists.
		fragments.add(Fragment.instantiate(this, Triceps2.class.getName()));
		fragments.add(Fragment.instantiate(this, Triceps3.class.getName()));
		fragments.add(Fragment.instantiate(this, Triceps4.class.getName()));
		fragments.add(Fragment.instantiate(this, Triceps5.class.getName()));
		fragments.add(Fragment.instantiate(this, Triceps6.class.getName()));
		fragments.add(Fragment.instantiate(this, Triceps7.class.getName()));
		fragments.add(Fragment.instantiate(this, Triceps8.class.getName()));
		fragments.add(Fragment.instantiate(this, Triceps9.class.getName()));
		fragments.add(Fragment.instantiate(this, Triceps10.class.getName()));
		fragments.add(Fragment.instantiate(this, Triceps11.class.getName()));
		fragments.add(Fragment.instantiate(this, Triceps12.class.getName()));
		fragments.add(Fragment.instantiate(this, Triceps13.class.getName()));
		fragments.add(Fragment.instantiate(this, Triceps14.class.getName()));
		fragments.add(Fragment.instantiate(this, Triceps15.class.getName()));
		fragments.add(Fragment.instantiate(this, Triceps16.class.getName()));
		fragments.add(Fragment.instantiate(this, Triceps17.class.getName()));
		fragments.add(Fragment.instantiate(this, Triceps18.class.getName()));
		fragments.add(Fragment.instantiate(this, Triceps19.class.getName()));
		fragments.add(Fragment.instantiate(this, Triceps20.class.getName()));
		// The wrap lands at the final index: page k shows Triceps((1 + k) mod 20 + 1), so k = 18
		// gives Triceps20 and k = 19 gives Triceps1.
		fragments.add(Fragment.instantiate(this, Triceps1.class.getName()));

/* Instantiating PagerAdapter */
		this.mPagerAdapter  = new MyPagerAdapter(super.getSupportFragmentManager(), fragments);
        // The cast assumes the layout's viewpager id is a ViewPager.
        ViewPager pager = (ViewPager)super.findViewById(R.id.viewpager);
        pager.setAdapter(this.mPagerAdapter);

	}

}
