// Stand-in for the image loader's request options: b() asks for a centre crop, a(i_2) names a disk
// cache strategy (the stand-in keeps no cache, so it changes nothing), a(e_2) merges two option sets.
package bq;

import az.i_2;

public class e_2 {
    public boolean centerCrop;

    public e_2 b() {
        centerCrop = true;
        return this;
    }

    public static e_2 a(i_2 cacheStrategy) {
        return new e_2();
    }

    public e_2 a(e_2 other) {
        e_2 merged = new e_2();
        merged.centerCrop = centerCrop || other.centerCrop;
        return merged;
    }
}
