/*
 * Robolectric tests of the about screen, reached from the menu through fromMenu so it starts with
 * the intent the menu sends. One test clicks the share, contact and info entries and reads each
 * started intent in order, then checks that the close images finish both screens. The other
 * installs fake handler apps and checks which address the other-apps entry opens.
 */
package bravalor.QAibadhi;

import static bravalor.QAibadhi.ReadingTest.fromMenu;
import static bravalor.QAibadhi.ReadingTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    static AboutAppActivity about() {
        return fromMenu(R.id.button_about, AboutAppActivity.class);
    }

    /** Installs an app that opens the given address, as a store app or a browser would. */
    static void handles(String address) {
        // Builds a resolve entry whose package is named after the scheme, for example
        // handler.https for an https address, and registers it only for ACTION_VIEW on that exact
        // Uri.
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "handler." + Uri.parse(address).getScheme();
        app.activityInfo.name = "Handler";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(address)), app);
    }

    @Test
    public void shareContactInfoAndBack() {
        AboutAppActivity about = about();
        about.findViewById(R.id.textView5).performClick();
        // getNextStartedActivity removes the intent it returns, so each click below reads only the
        // intent that click started.
        Intent chooser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT)
                .contains("details?id=bravalor.QAibadhi"));

        about.findViewById(R.id.textView7).performClick();
        Intent mail = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:contact@example.com", mail.getDataString());

        about.findViewById(R.id.textView6).performClick();
        infoActivity info = next(about, infoActivity.class);
        assertTrue(((TextView) info.findViewById(R.id.textView2)).getText().toString().contains("سؤال وجواب في الإباضية والصلاة"));
        info.findViewById(R.id.imageView5).performClick();
        assertTrue(info.isFinishing());

        about.findViewById(R.id.imageView5).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void otherAppsOpensTheStoreOrElseTheWebPage() {
        AboutAppActivity about = about();
        // With activity checks on, starting an intent that nothing resolves throws instead of
        // being recorded, so the entry can only launch an address a handler was installed for.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        handles("https://play.google.com/store/apps/developer?id=Example+Developer");
        about.findViewById(R.id.textView4).performClick();
        assertEquals("https", shadowOf(about).getNextStartedActivity().getData().getScheme());

        // Once a market handler also exists, the same click must prefer the market address over
        // the web page.
        handles("market://developer?id=Example+Developer");
        about.findViewById(R.id.textView4).performClick();
        assertEquals("market", shadowOf(about).getNextStartedActivity().getData().getScheme());
    }
}
