// Stand-in for the image loader's BaseImageDownloader (shrunk names): Universal Image Loader's.
package com.a.a.b.d;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

public class a extends BaseImageDownloader {
    public a(Context context) {
        super(context);
    }
}
