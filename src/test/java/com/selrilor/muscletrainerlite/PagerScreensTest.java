/*
 * Reads the declared activities from the package manager and keeps those whose names are
 * package.ViewPagerFragment{name} followed only by digits. Each match is built with Robolectric,
 * and its pager is stepped through every adapter position. The page_name text of each page is
 * collected, then checked against the expected set of page names for that category: right first
 * page, right count and right members.
 */
package com.selrilor.muscletrainerlite;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Each pager screen that the manifest declares opens on its own page and swipes through every
 * page of its category once.
 */
@RunWith(RobolectricTestRunner.class)
public class PagerScreensTest {

    @Test
    public void exerciseScreensShowTheirOwnPageFirstAndEachPageOnce() throws Exception {
        // There are sixteen screens per exercise category but 20 to 24 pages. Each screen's first
        // page must be its own suffix, so some pages in each pager have no screen of their own.
        assertScreens("biceps", "Biceps", 16, pages("Biceps", 20));
        assertScreens("triceps", "Triceps", 16, pages("Triceps", 20));
        assertScreens("shoulder", "Shoulders", 16, pages("Shoulders", 23));
        assertScreens("legs", "Legs", 16, pages("Legs", 24));
    }

    @Test
    public void nutritionAndCalculatorScreensShowTheirOwnPageFirstAndEachPageOnce() throws Exception {
        assertScreens("nutrition", "Nutri", 17, pages("Nutri", 18));
        Set<String> calculator = pages("Nutri", 14);
        calculator.add("Calculator");
        // The Calculator screen's name has no digits, which the [0-9]* pattern allows, so its
        // expected first page is Calculator. Its pager holds Nutri1 to Nutri14 plus Calculator, 15
        // pages in all.
        assertScreens("nutrition", "Calculator", 1, calculator);
    }

    @Test
    public void supplementScreensShowTheirOwnPageFirstAndEachPageOnce() throws Exception {
        // Supplement pages run from Sup1 to Sup17 and then Sup19, 18 in all, matching the Sup page
        // classes.
        Set<String> sup = pages("Sup", 17);
        sup.add("Sup19");
        assertScreens("supplements", "Sup", 14, sup);
    }

    /**
     * Returns name1 through name{count}, for example Legs1 to Legs24 for ("Legs", 24).
     */
    private static Set<String> pages(String name, int count) {
        Set<String> pages = new HashSet<String>();
        for (int i = 1; i <= count; i++) {
            pages.add(name + i);
        }
        return pages;
    }

    /** Opens every declared screen package.ViewPagerFragment{name}N and reads each page it shows. */
    private static void assertScreens(String pkg, String name, int screens, Set<String> pages)
            throws Exception {
        String prefix = "com.selrilor.muscletrainerlite." + pkg + ".ViewPagerFragment" + name;
        int found = 0;
        for (ActivityInfo info : declaredActivities()) {
            // Pattern.quote keeps the dots literal, and [0-9]* lets only digits follow, so the
            // Nutri prefix never picks up ViewPagerFragmentCalculator.
            if (!info.name.matches(Pattern.quote(prefix) + "[0-9]*")) {
                continue;
            }
            found++;
            Activity screen = Robolectric.buildActivity(
                    Class.forName(info.name).asSubclass(Activity.class)).setup().get();
            ViewPager pager = (ViewPager) screen.findViewById(R.id.viewpager);
            MyPagerAdapter adapter = (MyPagerAdapter) pager.getAdapter();
            List<String> shown = new ArrayList<String>();
            for (int i = 0; i < adapter.getCount(); i++) {
                pager.setCurrentItem(i, false);
                // Idling the main looper runs the pending fragment work, so the page's view exists
                // before getView reads it.
                ShadowLooper.idleMainLooper();
                View page = adapter.getItem(pager.getCurrentItem()).getView();
                shown.add(((TextView) page.findViewById(R.id.page_name)).getText().toString());
            }
            // The expected name starts at the category name. For prefix ...ViewPagerFragmentLegs
            // and ...ViewPagerFragmentLegs14, the cut gives Legs14. Because the loop starts at
            // position 0, the screen's own page has to be first in its adapter.
            assertEquals(info.name, info.name.substring(prefix.length() - name.length()), shown.get(0));
            // Comparing sizes as well as sets rejects a page that appears twice, which the set
            // comparison alone would hide.
            assertEquals(info.name, pages.size(), shown.size());
            assertEquals(info.name, pages, new HashSet<String>(shown));
        }
        // Only matching screens are counted, so a renamed or undeclared screen changes found and
        // fails here.
        assertEquals(prefix, screens, found);
    }

    private static List<ActivityInfo> declaredActivities() throws PackageManager.NameNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // The same package-manager lookup MainActivity uses, so both tests see the same activity
        // list.
        return Arrays.asList(context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities);
    }
}
