/*
 * Builds its list from the package's own activity entries, skipping itself, and stores each one as
 * its class name without the package prefix. A tap joins the prefix back on and starts that class.
 * The screens field links the two steps, because the tapped position indexes it directly.
 */
package com.selrilor.muscletrainerlite;

import android.app.ListActivity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: lists every screen that the manifest declares, but itself, and starts the one
 * tapped.
 */
public class MainActivity extends ListActivity {

    private final List<String> screens = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            ActivityInfo[] activities = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo activity : activities) {
                if (!activity.name.equals(MainActivity.class.getName())) {
                    // Cuts the package and its dot. For example,
                    // com.selrilor.muscletrainerlite.legs.ViewPagerFragmentLegs14 becomes
                    // legs.ViewPagerFragmentLegs14, and onListItemClick reverses this.
                    screens.add(activity.name.substring(getPackageName().length() + 1));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup of the app's own package fails, onCreate ends with an unchecked
            // exception instead of showing a partial list.
            throw new IllegalStateException(e);
        }
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, screens));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        startActivity(new Intent().setComponent(
                new ComponentName(this, getPackageName() + "." + screens.get(position))));
    }
}
