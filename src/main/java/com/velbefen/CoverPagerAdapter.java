/*
 * Serves one CoverFragment per Cover in the list given at construction, and reports the list size
 * as the count.
 */
package com.velbefen;

import android.support.v4.app.Fragment;
import android.support.v4.app.p;
import android.support.v4.app.x;

import com.velbefen.Model.Cover;
import com.velbefen.View.CoverFragment;

import java.util.ArrayList;

public final class CoverPagerAdapter extends x {
    private ArrayList covers;


    public CoverPagerAdapter(p fragmentManager, ArrayList covers) {
        super(fragmentManager);
        this.covers = covers;
    }


    @Override
    public final Fragment a(int position) {
        // The list is stored as passed and read on each call, so position must stay below
        // covers.size().
        return CoverFragment.newInstance((Cover) this.covers.get(position));
    }


    @Override
    public final int c() {
        return this.covers.size();
    }
}
