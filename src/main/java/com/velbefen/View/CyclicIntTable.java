/*
 * Colors tabs by cycling each array, so position 5 with three primary colors returns primary[2].
 */
package com.velbefen.View;

final class CyclicIntTable implements TabColorizer {
    int[] primary;
    int[] secondary;

    @Override
    public final int getIndicatorColor(int position) {
        return primary[position % primary.length];
    }

    @Override
    public final int getDividerColor(int position) {
        return secondary[position % secondary.length];
    }
}
