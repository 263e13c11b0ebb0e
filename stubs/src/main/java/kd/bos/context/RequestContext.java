// Stand-in of the platform: the current request; this one has no language set.
package kd.bos.context;

import kd.bos.lang.Lang;

public class RequestContext {
    private static final RequestContext CURRENT = new RequestContext();

    public static RequestContext get() {
        return CURRENT;
    }

    public Lang getLang() {
        return null;
    }
}
