/*
 * Declares only state: two static fields created once at class load, plus per-instance context,
 * handler, executor and three maps.
 */
package com.google.android.gms.common.images;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.b.bv;

import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public final class ImageManager {

    static final Object a;

    static HashSet b;

    Context c;

    Handler d;

    ExecutorService e;

    Map h;

    Map i;

    Map j;

    bv g;

    b f;

    static {
        // Runs once when the class loads, so the lock object and set exist before any instance and
        // are shared class-wide.
        a = new Object();
        b = new HashSet<>();
    }
}
