// Stand-in for the image loader's request manager: holds the default options (d) that each request
// it starts begins with.
package at;

import bq.e_2;

public class j_2 {
    public e_2 d = new e_2();

    /** Starts a request for a model shown as the given resource class. */
    public <T> i_2 a(Class<T> resourceClass) {
        return new i_2(d);
    }
}
