// Stand-in for the image loader's DisplayImageOptions (shrunk names), holding Universal Image
// Loader's.
package com.a.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class d_2 {
    final DisplayImageOptions options;

    d_2(DisplayImageOptions options) {
        this.options = options;
    }
}
