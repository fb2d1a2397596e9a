// Stand-in for the image loader's request options: b() asks for a centre crop, a(i_2) names a disk
// cache strategy, a(e_2) merges two option sets.
package bq;

import az.i_2;

public class e_2 {
    public boolean centerCrop;
    public i_2 cacheStrategy;

    public e_2 b() {
        centerCrop = true;
        return this;
    }

    public static e_2 a(i_2 cacheStrategy) {
        e_2 options = new e_2();
        options.cacheStrategy = cacheStrategy;
        return options;
    }

    public e_2 a(e_2 other) {
        e_2 merged = new e_2();
        merged.centerCrop = centerCrop || other.centerCrop;
        merged.cacheStrategy = other.cacheStrategy != null ? other.cacheStrategy : cacheStrategy;
        return merged;
    }
}
