/*
 * Hands the application context to AppConfig when the process starts, before any activity runs.
 */
package camera.lexiang.rr.xxx;

import android.app.Application;

import com.ralrobex.lib_common.AppConfig;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.init(this);
    }
}
