/*
 * Caches a university row's TextView and the adapter that built it.
 */
package com.velbefen;

import android.widget.TextView;

final class ItemHolder {
    TextView label;
    final UniversityAdapter adapter;

    ItemHolder(UniversityAdapter adapter) {
        this.adapter = adapter;
    }
}
