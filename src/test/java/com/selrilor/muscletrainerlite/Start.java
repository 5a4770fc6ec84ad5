/*
 * Picks MainActivity or the class named by the screen property, builds it and makes it visible,
 * then prints its view tree with print. print walks visible views depth first, printing list items
 * and texts. When the screen has a pager, each swipe moves it one page and prints only the pager's
 * subtree.
 */
package com.selrilor.muscletrainerlite;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app under Robolectric and prints what the screen shows (no test: the plain test run
 * leaves it out). -Dscreen=biceps.ViewPagerFragmentBiceps11 starts that screen instead of
 * MainActivity; -Dswipe=N then moves its pager on N pages, printing each.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        String screen = System.getProperty("screen", "");
        // The property is relative to this package, like the entries MainActivity lists.
        Class<? extends Activity> type = screen.isEmpty() ? MainActivity.class
                : Class.forName(getClass().getPackage().getName() + "." + screen).asSubclass(Activity.class);
        // visible() makes the window visible, which the isShown and visible-rect checks in print
        // depend on.
        Activity activity = Robolectric.buildActivity(type).setup().visible().get();
        System.out.println("== " + type.getSimpleName());
        print(activity.getWindow().getDecorView());
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        // pager is null on screens without R.id.viewpager, such as MainActivity, so no swipes run.
        // An unset swipe property reads as 0.
        for (int i = 0; pager != null && i < Integer.getInteger("swipe", 0); i++) {
            pager.setCurrentItem(pager.getCurrentItem() + 1, false);
            ShadowLooper.idleMainLooper();
            // Prints the page number counting from 1, for example page 2 of 20 after the first
            // swipe from position 0.
            System.out.println("== page " + (pager.getCurrentItem() + 1) + " of " + pager.getAdapter().getCount());
            print(pager);
        }
    }

    private static void print(View view) {
        // Skipping hidden views and views with no visible area keeps off-screen pager pages out of
        // the output.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // AdapterView is tested before ViewGroup so that lists print their adapter items,
        // including rows not laid out, instead of their child views.
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getCount(); i++) {
                System.out.println(list.getItemAtPosition(i));
            }
        } else if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
