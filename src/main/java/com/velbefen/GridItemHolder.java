/*
 * Caches one grid tile's title, picture and progress bar views.
 */
package com.velbefen;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class GridItemHolder {
    TextView label;
    ImageView picture;
    ProgressBar progressBar;
}
