/*
 * Builds MainActivity under Robolectric and reads back every list entry. It checks the count and
 * that MainActivity is left out, then taps one entry and checks that the intent it fires names the
 * full class.
 */
package com.selrilor.muscletrainerlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.selrilor.muscletrainerlite.legs.ViewPagerFragmentLegs14;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void listsEveryOtherScreenAndStartsTheOneTapped() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.getListView();
        List<String> items = new ArrayList<String>();
        for (int i = 0; i < list.getCount(); i++) {
            items.add((String) list.getItemAtPosition(i));
        }
        // 110 is the sum of the other tests' totals: 96 pager screens counted in PagerScreensTest
        // plus the 14 screens in ConnectScreensTest's SCREENS.
        assertEquals(110, items.size());
        assertFalse(items.contains("MainActivity"));

        // Entries carry no package prefix, so the screen is looked up by its category-relative
        // name.
        int legs14 = items.indexOf("legs.ViewPagerFragmentLegs14");
        shadowOf(list).performItemClick(legs14);
        Intent started = shadowOf(main).getNextStartedActivity();
        // The tap puts the package prefix back, so the started component is the full class name.
        assertEquals(ViewPagerFragmentLegs14.class.getName(), started.getComponent().getClassName());
    }
}
