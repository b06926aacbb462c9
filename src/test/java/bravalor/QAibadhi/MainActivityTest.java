/*
 * Checks that the manifest's launch intent names MainActivity. It then clicks each menu button in
 * turn and compares the component of the intent that click started with the expected screen class.
 */
package bravalor.QAibadhi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensTheMenuAndEachButtonItsScreen() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        Activity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // The two arrays are matched by index, so a new menu button needs its id and its screen at
        // the same position.
        int[] buttons = {R.id.button_list, R.id.button_favorite, R.id.button_about, R.id.button_more};
        Class<?>[] screens = {List1Activity.class, FavoritesActivity.class, AboutAppActivity.class, SettingsActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // Reading the next started intent also removes it, so each pass sees only its own
            // click.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
