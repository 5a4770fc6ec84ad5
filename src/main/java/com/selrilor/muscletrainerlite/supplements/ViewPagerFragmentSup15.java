/*
 * Presents eighteen supplement fragments in a horizontal pager, opening on Sup15. onCreate sets
 * the common pager layout, then initialisePaging instantiates each page by class name. It gives
 * the ordered list to MyPagerAdapter with the support fragment manager and attaches the adapter to
 * the ViewPager found in that layout.
 */
package com.selrilor.muscletrainerlite.supplements;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.selrilor.muscletrainerlite.MyPagerAdapter;
import com.selrilor.muscletrainerlite.R;

import java.util.List;
import java.util.Vector;

public class ViewPagerFragmentSup15 extends FragmentActivity
{

	private PagerAdapter mPagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Sets the view that holds R.id.viewpager; findViewById in initialisePaging would return
		// null if it ran before this.
		super.setContentView(R.layout.viewpager_layout);
		
		initialisePaging();
	}
	
	private void initialisePaging()
	{
		// Position 0 is shown first, so listing Sup15 first selects the opening page; supplements
		// that come before it in the cycle are placed after it here.
		List<Fragment> fragments = new Vector<Fragment>();
		fragments.add(Fragment.instantiate(this, Sup15.class.getName()));
		fragments.add(Fragment.instantiate(this, Sup16.class.getName()));
		fragments.add(Fragment.instantiate(this, Sup4.class.getName()));
		fragments.add(Fragment.instantiate(this, Sup5.class.getName()));
		fragments.add(Fragment.instantiate(this, Sup6.class.getName()));
		fragments.add(Fragment.instantiate(this, Sup7.class.getName()));
		fragments.add(Fragment.instantiate(this, Sup8.class.getName()));
		fragments.add(Fragment.instantiate(this, Sup9.class.getName()));
		fragments.add(Fragment.instantiate(this, Sup10.class.getName()));
		fragments.add(Fragment.instantiate(this, Sup11.class.getName()));
		fragments.add(Fragment.instantiate(this, Sup1.class.getName()));
		fragments.add(Fragment.instantiate(this, Sup2.class.getName()));
		fragments.add(Fragment.instantiate(this, Sup12.class.getName()));
		fragments.add(Fragment.instantiate(this, Sup14.class.getName()));
		fragments.add(Fragment.instantiate(this, Sup17.class.getName()));
		fragments.add(Fragment.instantiate(this, Sup3.class.getName()));
		fragments.add(Fragment.instantiate(this, Sup13.class.getName()));
		// Sup19 is appended after Sup13 closes the cycle, which keeps it on the last page.
		fragments.add(Fragment.instantiate(this, Sup19.class.getName()));

		this.mPagerAdapter = new MyPagerAdapter(super.getSupportFragmentManager(), fragments);		
		ViewPager pager = (ViewPager) super.findViewById(R.id.viewpager);
		pager.setAdapter(this.mPagerAdapter);
	}

}
