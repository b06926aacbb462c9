/*
 * Robolectric tests of the settings screen. The reminder switch must schedule one repeating
 * RTC_WAKEUP alarm at 17:30 whose PendingIntent targets ReminderBroadcast, keep its checked state
 * across new instances and cancel on uncheck. The email link dialog must reject bad addresses and
 * store a good one under myEmail. Firing the alarm must post a notification carrying a matching
 * question and answer from the bundled QuestionAnswer.json.
 */
package bravalor.QAibadhi;

import static bravalor.QAibadhi.ReadingTest.fromMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import java.io.InputStream;
import java.util.Calendar;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    static SettingsActivity settings() {
        return fromMenu(R.id.button_more, SettingsActivity.class);
    }

    @Test
    public void reminderSwitchSchedulesTheDailyAlarmKeepsItsStateAndCancels() {
        SettingsActivity settings = settings();
        AlarmManager alarms = (AlarmManager) settings.getSystemService(Context.ALARM_SERVICE);
        settings.findViewById(R.id.app_setts_notifications_toggle).performClick();
        // peekNextScheduledAlarm leaves the alarm in the schedule, so later counts still see it.
        ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // Compares minutes after midnight in the default time zone, 17 * 60 + 30 = 1050, so the
        // check holds whether the trigger falls today or tomorrow.
        assertEquals(17 * 60 + 30, at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE));
        assertEquals(ReminderBroadcast.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        SettingsActivity reopened = settings();
        SwitchCompat reminder = reopened.findViewById(R.id.app_setts_notifications_toggle);
        assertTrue(reminder.isChecked());
        // Opening the screen again must leave exactly one alarm scheduled, not add a second.
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        reminder.performClick();
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        // A third screen instance must read the switch as unchecked after the cancel.
        assertFalse(settings().<SwitchCompat>findViewById(R.id.app_setts_notifications_toggle).isChecked());
    }

    @Test
    public void linkingRefusesBadAddressesAndSavesAGoodOne() {
        SettingsActivity settings = settings();
        SwitchCompat email = settings.findViewById(R.id.app_setts_notifications_to_email_toggle);
        // The email switch stays disabled until an address is linked.
        assertFalse(email.isEnabled());
        settings.findViewById(R.id.app_setts_go_premium).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText address = dialog.findViewById(R.id.setts_Email);
        // Both the empty string and an address with nothing after the @ must raise the error toast
        // and keep the dialog open.
        for (String bad : new String[] {"", "reader@"}) {
            address.setText(bad);
            dialog.findViewById(R.id.setts_change_btn).performClick();
            assertEquals("الرجاء إدخال عنوان بريد إلكتروني صحيح", ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isShowing());
        }
        address.setText("reader@example.com");
        dialog.findViewById(R.id.setts_change_btn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("reader@example.com", PreferenceManager.getDefaultSharedPreferences(settings).getString("myEmail", ""));
        assertTrue(email.isEnabled());
        assertTrue(email.isChecked());
        assertEquals("ارسال الإشعارات الى reader@example.com",
                ((TextView) settings.findViewById(R.id.des_link_email)).getText().toString());
    }

    @Test
    public void theAlarmPostsAQuestionWithItsOwnAnswer() throws Exception {
        SettingsActivity settings = settings();
        settings.findViewById(R.id.app_setts_notifications_toggle).performClick();
        AlarmManager alarms = (AlarmManager) settings.getSystemService(Context.ALARM_SERVICE);
        // send fires the PendingIntent's broadcast, and idling the main looper delivers it to the
        // receiver, which posts under id 200.
        shadowOf(alarms).peekNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        Notification posted = shadowOf((NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(200);
        assertEquals("qustion_and_answer", posted.getChannelId());
        String question = posted.extras.getString(Notification.EXTRA_TITLE);
        String answer = posted.extras.getString(Notification.EXTRA_TEXT);
        InputStream asset = settings.getAssets().open("QuestionAnswer.json");
        // The \A delimiter makes the whole stream one token, so next returns the entire file.
        JSONArray all = new JSONArray(new Scanner(asset, "UTF-8").useDelimiter("\\A").next());
        boolean found = false;
        for (int i = 0; i < all.length(); i++) {
            JSONObject entry = all.getJSONObject(i);
            // Both fields are compared on the same entry, so a question paired with another
            // entry's answer does not count.
            found |= entry.getString("question").equals(question) && entry.getString("answer").equals(answer);
        }
        assertTrue(question + " / " + answer, found);
    }
}
