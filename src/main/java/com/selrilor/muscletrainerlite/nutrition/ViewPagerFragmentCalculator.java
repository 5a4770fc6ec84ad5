/*
 * Opens a swipeable pager of fifteen nutrition pages whose default first page is the Calculator
 * fragment. onCreate inflates the shared viewpager_layout and then builds the page list. The list
 * order is the swipe order: Calculator comes first, then Nutri2 through Nutri14, and Nutri1 is the
 * last page.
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

public class ViewPagerFragmentCalculator extends FragmentActivity {

	/**
	 * Assigned once in initialisePaging and held for the life of the activity.
	 */
	private PagerAdapter mPagerAdapter;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
	   super.onCreate(savedInstanceState);
	   super.setContentView(R.layout.viewpager_layout);
	   // Must come after setContentView, because before the layout is inflated findViewById
	   // returns null for the pager and setAdapter would throw.
	   this.initialisePaging();
	}
	 
	private void initialisePaging()
	{
	   // A fragment's index in this list is its page position, and ViewPager shows position 0
	   // first. Fragment.instantiate builds each class by reflection, so each one needs a public
	   // no-argument constructor.
	   List<Fragment> fragments = new Vector<Fragment>();
	   fragments.add(Fragment.instantiate(this, Calculator.class.getName()));
	   fragments.add(Fragment.instantiate(this, Nutri2.class.getName()));
	   fragments.add(Fragment.instantiate(this, Nutri3.class.getName()));
	   fragments.add(Fragment.instantiate(this, Nutri4.class.getName()));
	   fragments.add(Fragment.instantiate(this, Nutri5.class.getName()));
	   fragments.add(Fragment.instantiate(this, Nutri6.class.getName()));
	   fragments.add(Fragment.instantiate(this, Nutri7.class.getName()));
	   fragments.add(Fragment.instantiate(this, Nutri8.class.getName()));
	   fragments.add(Fragment.instantiate(this, Nutri9.class.getName()));
	   fragments.add(Fragment.instantiate(this, Nutri10.class.getName()));
	   fragments.add(Fragment.instantiate(this, Nutri11.class.getName()));
	   fragments.add(Fragment.instantiate(this, Nutri12.class.getName()));
	   fragments.add(Fragment.instantiate(this, Nutri13.class.getName()));
	   fragments.add(Fragment.instantiate(this, Nutri14.class.getName()));
	   fragments.add(Fragment.instantiate(this, Nutri1.class.getName()));
	   this.mPagerAdapter = new MyPagerAdapter(super.getSupportFragmentManager(), fragments);
	   ViewPager pager = (ViewPager)super.findViewById(R.id.viewpager);
	   pager.setAdapter(this.mPagerAdapter);
	}
}
