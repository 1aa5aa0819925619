/*
 * Stand-in for the outside com.kingbo.framework HTTP helper (served by no registry): the listener that
 * HttpManager hands a request's result to.
 */
package com.kingbo.framework.net.http;

import java.util.HashMap;

public interface HttpDataListener {

    /** The result of request {@code action} sent with {@code params}, on the main thread. */
    boolean onResult(int action, HashMap<String, Object> params, Object result);
}
