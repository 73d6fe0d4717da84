// Stand-in for the image loader's ImageLoaderConfiguration.Builder (shrunk names), handing on to
// Universal Image Loader's.
package com.a.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class i {
    private final ImageLoaderConfiguration.Builder builder;
    /** Default display options. */
    public d_2 d;
    /** Writes debug logs. */
    public boolean b;
    /** Downloader. */
    public com.a.a.b.d.a c;

    public i(Context context) {
        builder = new ImageLoaderConfiguration.Builder(context);
    }

    /** Keeps one size of each image in the memory cache. */
    public i a() {
        builder.denyCacheImageMultipleSizesInMemory();
        return this;
    }

    /** Order in which load tasks run. */
    public i a(com.a.a.b.a.h order) {
        builder.tasksProcessingOrder(order.type);
        return this;
    }

    /** Names of the disk cache's files. */
    public i a(com.a.a.a.a.b.b names) {
        builder.diskCacheFileNameGenerator(names);
        return this;
    }

    /** Builds the configuration. */
    public g_2 b() {
        if (d != null) {
            builder.defaultDisplayImageOptions(d.options);
        }
        if (b) {
            builder.writeDebugLogs();
        }
        if (c != null) {
            builder.imageDownloader(c);
        }
        return new g_2(builder.build());
    }
}
