/*
 * Builds a swipeable set of twenty biceps fragment pages that starts at Biceps6. onCreate sets the
 * layout and then calls initialisePaging. That method creates one fragment per class, hands the
 * list and the support fragment manager to MyPagerAdapter, and attaches the adapter to the
 * ViewPager in the layout.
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

public class ViewPagerFragmentBiceps6 extends FragmentActivity {

	/**
	 * Assigned only in initialisePaging, once per onCreate, and not read again in this class once
	 * the pager has it.
	 */
	private PagerAdapter mPagerAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Must come before initialisePaging, because findViewById searches this content view.
		// Without it the lookup would return null and setAdapter would throw.
		super.setContentView(R.layout.viewpager_layout);
		initialisePaging();

	}

	private void initialisePaging() {

		// The order wraps around: 6 through 20, then 1 through 5, so each of the twenty classes
		// appears exactly once. Fragment.instantiate creates each one through its no-argument
		// constructor.
		List<Fragment> fragments = new Vector<Fragment>();
		fragments.add(Fragment.instantiate(this, Biceps6.class.getName()));
		fragments.add(Fragment.instantiate(this, Biceps7.class.getName()));
		fragments.add(Fragment.instantiate(this, Biceps8.class.getName()));
		fragments.add(Fragment.instantiate(this, Biceps9.class.getName()));
		fragments.add(Fragment.instantiate(this, Biceps10.class.getName()));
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
		fragments.add(Fragment.instantiate(this, Biceps1.class.getName()));
		fragments.add(Fragment.instantiate(this, Biceps2.class.getName()));
		fragments.add(Fragment.instantiate(this, Biceps3.class.getName()));
		fragments.add(Fragment.instantiate(this, Biceps4.class.getName()));
		fragments.add(Fragment.instantiate(this, Biceps5.class.getName()));
		
		// The list order is the order the adapter receives, so index 0 is Biceps6 and index 19 is
		// Biceps5.
		this.mPagerAdapter = new MyPagerAdapter(
				super.getSupportFragmentManager(), fragments);

		ViewPager pager = (ViewPager) super.findViewById(R.id.viewpager);

		pager.setAdapter(mPagerAdapter);

	}

}
