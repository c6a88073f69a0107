/*
 * Static slot for the app-wide ad callback; it is null until App.onCreate sets it.
 */
package registry;

import com.welsalia.topon.TopOnGlobalCallBack;

public class AdGlobalHolder {

    public static TopOnGlobalCallBack sListener;
}
