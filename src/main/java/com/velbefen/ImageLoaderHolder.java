/*
 * Builds image-loading settings and initializes the Universal Image Loader singleton. It exposes
 * imageLoader and displayOptions, which DiscoverGridAdapter receives.
 */
package com.velbefen;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

public final class ImageLoaderHolder  {
    Context context;
    ImageLoaderConfiguration loaderConfig;
    ImageLoader imageLoader;
    DisplayImageOptions displayOptions;

    public ImageLoaderHolder(final Context context)    {
        this.context = context;

        if (displayOptions == null) {
            // Images are cached in memory and on disk and rotated according to their EXIF data.
            // They are decoded as RGB_565, which uses 2 bytes per pixel instead of 4 and has no
            // alpha.
            displayOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565).build();
        }
        if (loaderConfig == null)    {
            // These options become the loader's defaults. The loader keeps one size per image in
            // memory, runs tasks first in, first out, and names disk-cache files by an MD5 hash of
            // the URI.
            loaderConfig = new ImageLoaderConfiguration.Builder(this.context)
                    .defaultDisplayImageOptions(displayOptions)
                    .denyCacheImageMultipleSizesInMemory()
                    .tasksProcessingOrder(QueueProcessingType.FIFO)
                    .writeDebugLogs()
                    .imageDownloader(new BaseImageDownloader(this.context))
                    .diskCacheFileNameGenerator(new Md5FileNameGenerator()).build();
        }
        if (imageLoader == null)
        {
            // getInstance returns a single process-wide loader, so every holder shares it and its
            // caches.
            imageLoader = ImageLoader.getInstance();
            imageLoader.init(loaderConfig);
        }
    }

}
