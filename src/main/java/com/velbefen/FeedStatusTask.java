/*
 * Fetches karma with the given token and passes the returned string to MainActivity.setKarma;
 * onPostExecute casts the result to String and does the same.
 */
package com.velbefen;

import com.velbefen.net.KarmaTask;

final class FeedStatusTask extends KarmaTask {
    final NewFeedTask task;

    FeedStatusTask(NewFeedTask task, String token) {
        super(token);
        this.task = task;
    }

    @Override
    public final void onKarmaLoaded(String newKarma) {
        MainActivity.setKarma(newKarma);
    }

    @Override
    public final void onPostExecute(Object result) {
        MainActivity.setKarma((String) result);
    }
}
