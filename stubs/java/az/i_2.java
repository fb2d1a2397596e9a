// Stand-in for the image loader's disk cache strategies: the stand-in keeps no cache, so b ("none")
// is the one strategy and only a marker.
package az;

public class i_2 {
    public static final i_2 b = new i_2();
}
