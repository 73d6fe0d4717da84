/*
 * Pager adapter for three tabs. Position 1 gives a "popular" FeedFragment, position 2 a
 * CommentsFragment, and position 0 or any other position a FeedFragment of type "new". Titles come
 * from string resources, uppercased in the default locale.
 */
package com.velbefen;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.Locale;

public final class SectionsPagerAdapter extends android.support.v4.app.v {
    final MainActivity activity;

    public SectionsPagerAdapter(MainActivity activity, android.support.v4.app.p fm) {
        super(fm);
        this.activity = activity;
    }

    // Fragment shown on the given page
    @Override
    public final Fragment a(int position) {
        Fragment newFragment;
        Bundle args = new Bundle();
        if (position == 1) {
            newFragment = new FeedFragment();
            args.putString("type", "popular");
            // FeedFragment takes its feed type from the "type" key set here; CommentsFragment gets
            // no arguments.
            newFragment.a(args);
        } else if (position == 2) {
            newFragment = new CommentsFragment();
        } else {
            newFragment = new FeedFragment();
            args.putString("type", "new");
            newFragment.a(args);
        }
        return newFragment;
    }

    // Number of pages
    @Override
    public final int c() {
        return 3;
    }

    // Title of the given page
    @Override
    public final CharSequence b(int position) {
        Locale l = Locale.getDefault();
        switch (position) {
            case 0:
                return activity.getString(R.string.title_section1).toUpperCase(l);
            case 1:
                return activity.getString(R.string.title_section2).toUpperCase(l);
            case 2:
                return activity.getString(R.string.title_section3).toUpperCase(l);
        }
        // Positions outside 0 to 2 have no title.
        return null;
    }
}
