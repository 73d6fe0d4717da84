/*
 * Finishes FaqActivity when the bound view is clicked, which closes the FAQ screen.
 */
package com.velbefen;

import android.view.View;

final class FaqCloseListener implements View.OnClickListener {

    final FaqActivity activity;

    FaqCloseListener(FaqActivity faqActivity)  {
        activity = faqActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

}
