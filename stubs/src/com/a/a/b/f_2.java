// Stand-in for the image loader's ImageLoader (shrunk names), handing on to Universal Image Loader.
package com.a.a.b;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.a.a.b.f.b;
import com.a.a.b.f.c;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class f_2 {
    private static final f_2 instance = new f_2();

    /** The loader. */
    public static f_2 a() {
        return instance;
    }

    /** Initialises the loader; later calls keep the first configuration. */
    public void a(g_2 configuration) {
        ImageLoader.getInstance().init(configuration.configuration);
    }

    /** Shows the image at the uri in the view, telling the listeners how the load goes. */
    public void a(String uri, ImageView view, d_2 options, final c listener, final b progress) {
        ImageLoadingListener loading = listener == null ? null : new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                listener.a();
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                listener.b();
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                listener.c();
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        };
        ImageLoader.getInstance().displayImage(uri, view, options == null ? null : options.options, loading,
                progress == null ? null : (imageUri, progressView, current, total) -> progress.a(current, total));
    }
}
