// Stand-in for the image loader's DisplayImageOptions.Builder (shrunk names), handing on to
// Universal Image Loader's.
package com.a.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class e_2 {
    private Bitmap.Config config = Bitmap.Config.ARGB_8888;
    /** Caches in memory. */
    public boolean h;
    /** Caches on disk. */
    public boolean i;
    /** Follows the images' EXIF orientation. */
    public boolean m;

    /** Bitmap format of decoded images. */
    public e_2 a(Bitmap.Config config) {
        this.config = config;
        return this;
    }

    /** Builds the options. */
    public d_2 a() {
        return new d_2(new DisplayImageOptions.Builder().cacheInMemory(h).cacheOnDisk(i)
                .considerExifParams(m).bitmapConfig(config).build());
    }
}
