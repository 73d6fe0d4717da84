// Stand-in for the image loader's loading listener (shrunk names); f_2 hands Universal Image
// Loader's callbacks on to it.
package com.a.a.b.f;

public abstract class c {
    /** Loading started. */
    public void a() {
    }

    /** Loading failed. */
    public void b() {
    }

    /** Loading complete. */
    public void c() {
    }
}
