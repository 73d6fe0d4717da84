// Stand-in for the image loader's progress listener (shrunk names); f_2 hands Universal Image
// Loader's progress on to it.
package com.a.a.b.f;

public interface b {
    /** Bytes loaded so far, of the total. */
    void a(int current, int total);
}
