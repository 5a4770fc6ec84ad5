/*
 * Shows a swipeable pager of eighteen supplement fragments that opens on Sup13. onCreate sets the
 * shared pager layout and then calls initialisePaging. That method builds each fragment from its
 * class name, wraps the ordered list in MyPagerAdapter with the support fragment manager, and
 * attaches that adapter to R.id.viewpager.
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

public class ViewPagerFragmentSup13 extends FragmentActivity
{

	private PagerAdapter mPagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Must come before initialisePaging, because the findViewById call there would find no
		// pager without this layout.
		super.setContentView(R.layout.viewpager_layout);
		
		initialisePaging();
	}
	
	private void initialisePaging()
	{
		// List index is page position and the pager opens at index 0, so Sup13 shows first; Sup18
		// is not in the list and has no page.
		List<Fragment> fragments = new Vector<Fragment>();
		fragments.add(Fragment.instantiate(this, Sup13.class.getName()));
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
		// Sup19 stays last; the seventeen pages before it follow the cycle shared by these pagers,
		// entered here at Sup13.
		fragments.add(Fragment.instantiate(this, Sup19.class.getName()));

		this.mPagerAdapter = new MyPagerAdapter(super.getSupportFragmentManager(), fragments);		
		ViewPager pager = (ViewPager) super.findViewById(R.id.viewpager);
		pager.setAdapter(this.mPagerAdapter);
	}

}
