package com.velbefen;

import android.content.Context;
import android.graphics.Bitmap;

import com.a.a.b.d.a;
import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.a.a.b.f_2;
import com.a.a.b.g_2;

public final class ImageLoaderHolder  {
    Context context;
    g_2 loaderConfig;
    f_2 imageLoader;
    d_2 displayOptions;

    public ImageLoaderHolder(final Context context)    {
        this.context = context;

        if (displayOptions == null) {
            e_2 displayImageOptions_builder = new e_2();
            displayImageOptions_builder.h = true;
            displayImageOptions_builder.i = true;
            displayImageOptions_builder.m = true;
            displayOptions = displayImageOptions_builder.a(Bitmap.Config.RGB_565).a();
        }
        if (loaderConfig == null)    {
            com.a.a.b.i configBuilder = new com.a.a.b.i(this.context);
            configBuilder.d = displayOptions;
            com.a.a.b.i imageLoaderConfigurationBuilder = configBuilder.a().a(com.a.a.b.a.h.a);
            imageLoaderConfigurationBuilder.b = true;
            imageLoaderConfigurationBuilder.c = new a(this.context);
            loaderConfig = imageLoaderConfigurationBuilder.a(new com.a.a.a.a.b.b()).b();
        }
        if (imageLoader == null)
        {
            imageLoader = f_2.a();
            imageLoader.a(loaderConfig);
        }
    }

}
