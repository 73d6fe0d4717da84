// Stand-in for the image loader's disk cache file name generator (shrunk names): Universal Image
// Loader's Md5FileNameGenerator.
package com.a.a.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

public class b extends Md5FileNameGenerator {
}
