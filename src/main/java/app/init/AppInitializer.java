/*
 * Offers a static init hook that receives the Application but does nothing with it.
 */
package app.init;

import android.app.Application;

public class AppInitializer {

    public static void init(Application app) {
        // 空实现
    }
}
