/*
 * Enables, disables or resets a manifest component through PackageManager, leaving the app's
 * process running.
 */
package components;

import android.content.ComponentName;
import android.content.pm.PackageManager;

public final class ComponentEnabler {
    private ComponentEnabler() {
    }

    public static void setEnabledState(PackageManager packageManager, ComponentName component, int state) {
        // DONT_KILL_APP stops the change from killing the running app.
        packageManager.setComponentEnabledSetting(component, state, PackageManager.DONT_KILL_APP);
    }
}
