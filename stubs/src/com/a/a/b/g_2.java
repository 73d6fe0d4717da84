// Stand-in for the image loader's ImageLoaderConfiguration (shrunk names), holding Universal Image
// Loader's.
package com.a.a.b;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class g_2 {
    final ImageLoaderConfiguration configuration;

    g_2(ImageLoaderConfiguration configuration) {
        this.configuration = configuration;
    }
}
