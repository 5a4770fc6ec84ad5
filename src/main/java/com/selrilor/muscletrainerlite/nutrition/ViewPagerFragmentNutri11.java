/*
 * Opens the eighteen-page nutrition pager on Nutri11. The page list is rotated so that Nutri11 to
 * Nutri18 come first and Nutri1 to Nutri10 follow. onCreate inflates viewpager_layout before
 * initialisePaging looks up the pager, sets up the adapter, and attaches it.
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

public class ViewPagerFragmentNutri11 extends FragmentActivity {

	/**
	 * Holds the adapter that initialisePaging creates and attaches to the pager.
	 */
	private PagerAdapter mPagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.viewpager_layout);
		// Depends on the layout set just above, because the pager view is looked up inside this
		// call.
		this.initialisePaging();
	}

	private void initialisePaging() {
		// Page position p shows Nutri((10 + p) mod 18) + 1. For example, p = 0 gives Nutri11, p =
		// 7 gives Nutri18, p = 8 wraps to Nutri1, and p = 17 gives Nutri10. Each fragment class
		// must have a public no-argument constructor, because Fragment.instantiate creates it
		// reflectively.
		List<Fragment> fragments = new Vector<Fragment>();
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
		fragments.add(Fragment.instantiate(this, Nutri5.class.getName()));
		fragments.add(Fragment.instantiate(this, Nutri6.class.getName()));
		fragments.add(Fragment.instantiate(this, Nutri7.class.getName()));
		fragments.add(Fragment.instantiate(this, Nutri8.class.getName()));
		fragments.add(Fragment.instantiate(this, Nutri9.class.getName()));
		fragments.add(Fragment.instantiate(this, Nutri10.class.getName()));

		// The support fragment manager matches the support-library Fragment type used in the list.
		this.mPagerAdapter = new MyPagerAdapter(
				super.getSupportFragmentManager(), fragments);
		// If the layout has no view with this id, findViewById returns null and setAdapter throws.
		ViewPager pager = (ViewPager) super.findViewById(R.id.viewpager);
		pager.setAdapter(this.mPagerAdapter);
	}
}
