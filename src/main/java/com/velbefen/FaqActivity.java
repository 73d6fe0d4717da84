/*
 * Shows the FAQ layout, reports the screen once per onCreate through MainActivity.trackScreen, and
 * hands taps on faq_close to FaqCloseListener.
 */
package com.velbefen;

import android.os.Bundle;

public class FaqActivity extends android.support.v7.app.d {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);

        MainActivity.trackScreen("FaqActivity onCreate");

        findViewById(R.id.faq_close).setOnClickListener(new FaqCloseListener(this));
    }
}
