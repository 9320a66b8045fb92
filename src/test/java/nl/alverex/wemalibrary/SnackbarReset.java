package nl.alverex.wemalibrary;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

/**
 * Before each Robolectric test, forgets material's SnackbarManager. Robolectric resets the main looper between tests,
 * which drops the timeout of a snackbar that an earlier test left showing, so that snackbar would stay the current one;
 * a snackbar shown behind it is held only weakly until then, and a garbage collection in between loses it.
 */
public class SnackbarReset implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(Thread.currentThread().getContextClassLoader(),
                "com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
    }
}
