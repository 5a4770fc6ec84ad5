/*
 * Shows eighteen nutrition pages in one ViewPager, opening on Nutri1 and running in order through
 * Nutri18. onCreate sets the shared viewpager layout. initialisePaging then instantiates every
 * page fragment, passes the list and the support fragment manager to MyPagerAdapter, and attaches
 * that adapter to the pager. The sibling ViewPagerFragment activities use the same layout but
 * rotate the list so that a different page opens first.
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

public class ViewPagerFragmentNutri1 extends FragmentActivity {

	/**
	 * Only initialisePaging writes this field, and nothing else in the class reads it.
	 */
	private PagerAdapter mPagerAdapter;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
	   super.onCreate(savedInstanceState);
	   super.setContentView(R.layout.viewpager_layout);
	   // The order matters: the layout has to be inflated first, or the viewpager lookup inside
	   // this call finds nothing.
	   this.initialisePaging();
	}
	 
	private void initialisePaging()
	{
	   // All eighteen fragments are created here at once. List index equals page position, so
	   // Nutri1 at index 0 is the opening page and Nutri18 at index 17 is the last.
	   List<Fragment> fragments = new Vector<Fragment>();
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
	   fragments.add(Fragment.instantiate(this, Nutri11.class.getName()));
	   fragments.add(Fragment.instantiate(this, Nutri12.class.getName()));
	   fragments.add(Fragment.instantiate(this, Nutri13.class.getName()));
	   fragments.add(Fragment.instantiate(this, Nutri14.class.getName()));
	   fragments.add(Fragment.instantiate(this, Nutri15.class.getName()));
	   fragments.add(Fragment.instantiate(this, Nutri16.class.getName()));
	   fragments.add(Fragment.instantiate(this, Nutri17.class.getName()));
	   fragments.add(Fragment.instantiate(this, Nutri18.class.getName()));
	   // The support fragment manager is used because these are support-library Fragments.
	   this.mPagerAdapter = new MyPagerAdapter(super.getSupportFragmentManager(), fragments);
	   ViewPager pager = (ViewPager)super.findViewById(R.id.viewpager);
	   pager.setAdapter(this.mPagerAdapter);
	}
}
