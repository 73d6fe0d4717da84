// Stand-in for a shrunk Play services type that ImageManager holds: empty.
package com.google.android.gms.common.images;

public class b {
}
