package com.selrilor.muscletrainerlite;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * One page of a pager screen. It shows the page's name, the simple name of its class, so each
 * page class only has to extend this one.
 */
public class PageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView name = (TextView) inflater.inflate(R.layout.page, container, false);
        name.setText(getClass().getSimpleName());
        return name;
    }
}
