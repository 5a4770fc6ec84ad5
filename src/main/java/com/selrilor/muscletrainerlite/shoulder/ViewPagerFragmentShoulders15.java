/*
 * Builds a ViewPager whose 23 pages begin at Shoulders15 and run through the fixed Shoulders cycle
 * until they end at Shoulders14. The only call order that matters is inside onCreate: the layout
 * is inflated first, then initialisePaging creates the fragments, wraps them in MyPagerAdapter and
 * sets that adapter on the pager with id viewpager.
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

public class ViewPagerFragmentShoulders15 extends FragmentActivity{

	/**
	 * This reference is assigned in initialisePaging at every onCreate.
	 */
	private PagerAdapter mPagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// The pager view comes from viewpager_layout, so this must precede initialisePaging.
		super.setContentView(R.layout.viewpager_layout);

		initialisePaging();
	}

	private void initialisePaging(){
		List<Fragment> fragments = new Vector<Fragment>();
		// Page order is list order. Page 0 here is Shoulders15, page 1 is Shoulders16, and so on.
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
		fragments.add(Fragment.instantiate(this, Shoulders21.class.getName()));
		// After Shoulders21 the cycle drops back to Shoulders5, so page numbers here do not track
		// class numbers.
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
		// Shoulders14 ends the list at position 22, one step before this activity's starting page.
		fragments.add(Fragment.instantiate(this, Shoulders14.class.getName()));

		this.mPagerAdapter = new MyPagerAdapter(super.getSupportFragmentManager(), fragments);
		// The cast assumes the view with id viewpager is a ViewPager. A different view type there
		// would throw ClassCastException.
		ViewPager pager = (ViewPager)super.findViewById(R.id.viewpager);
		pager.setAdapter(this.mPagerAdapter);
	}
}
