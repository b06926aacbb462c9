/*
 * Lets the user switch a daily question reminder on or off and link an email address for a second
 * switch, storing all three values in the default SharedPreferences. The notification switch
 * schedules or cancels a repeating alarm whose broadcast goes to ReminderBroadcast, which posts on
 * the channel created in onCreate. The email switch stays disabled until an address is stored,
 * either from an earlier run or through the dialog behind the link button, which also turns that
 * switch on.
 */
package bravalor.QAibadhi;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import java.util.Calendar;

public class SettingsActivity extends AppCompatActivity {

    /**
     * EMAIL_KEY holds the linked address, and an empty string means no address is linked.
     */
    private static final String NOTIFICATION_SWITCH_KEY = "notificationSwitch";
    private static final String DAILY_EMAIL_SWITCH_KEY = "dailyEmailSwitch";
    private static final String EMAIL_KEY = "myEmail";
    private SwitchCompat notificationSwitch;
    private SwitchCompat dailyEmailSwitch;
    private TextView descriptionEmailLinked;
    private Button linkEmailButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);

        // Runs on each onCreate. Creating a channel whose id already exists does not add a second
        // channel, and the id must match the one ReminderBroadcast builds its notification with.
        createNotificationChannel();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

        notificationSwitch = findViewById(R.id.app_setts_notifications_toggle);
        dailyEmailSwitch = findViewById(R.id.app_setts_notifications_to_email_toggle);
        descriptionEmailLinked = findViewById(R.id.des_link_email);
        linkEmailButton = findViewById(R.id.app_setts_go_premium);

        String myEmail = preferences.getString(EMAIL_KEY, "");
        // The empty default means no address is linked yet, which keeps the email switch disabled.
        if (myEmail.equals("")){
            dailyEmailSwitch.setEnabled(false);
        }else {
            dailyEmailSwitch.setEnabled(true);
            descriptionEmailLinked.setText("ارسال الإشعارات الى "+myEmail);
        }


        // The saved states are restored before the change listeners are attached below, so opening
        // the screen neither reschedules nor cancels the alarm and does not rewrite the
        // preferences.
        notificationSwitch.setChecked(preferences.getBoolean(NOTIFICATION_SWITCH_KEY, false));
        dailyEmailSwitch.setChecked(preferences.getBoolean(DAILY_EMAIL_SWITCH_KEY, false));
        // This second check runs in both cases and sets the final description text, including the
        // generic wording when no address is stored.
        if (!TextUtils.isEmpty(preferences.getString(EMAIL_KEY, ""))){
            String savedEmail = preferences.getString(EMAIL_KEY, "");
            descriptionEmailLinked.setText("ارسال الإشعارات الى "+savedEmail);
        }else {
            descriptionEmailLinked.setText("ارسال الإشعارات الى البريد الإلكتروني");
        }

        notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor = preferences.edit();
                // The preference is written first, and then the alarm is brought in line with the
                // new state.
                editor.putBoolean(NOTIFICATION_SWITCH_KEY, isChecked);
                editor.apply();

                if (isChecked){
                    scheduleNotification();
                }else {
                    cancelScheduledNotification();
                }
            }
        });


        dailyEmailSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean(DAILY_EMAIL_SWITCH_KEY, isChecked);
                editor.apply();
            }
        });

        ImageView imageView5 = findViewById(R.id.imageView5);
        imageView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        linkEmailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);

                // Inflate the dialog layout
                LayoutInflater inflater = getLayoutInflater();
                // Inflated with a null parent because the AlertDialog supplies its own container
                // through setView.
                View dialogView = inflater.inflate(R.layout.dialog_update_usr_info, null);

                // Get references to the dialog views
                EditText emailEditText = dialogView.findViewById(R.id.setts_Email);
                FrameLayout changeButton = dialogView.findViewById(R.id.setts_change_btn);

                // Set up the builder with the dialog view
                builder.setView(dialogView);

                // Create the dialog
                AlertDialog dialog = builder.create();
                dialog.show();

                // Set click listener for the "Change" button
                changeButton.setOnClickListener(new View.OnClickListener() {
                    // Accepts the address only when it is non-empty and matches the Android email
                    // pattern. Otherwise the dialog stays open and only a toast is shown.
                    @Override
                    public void onClick(View v) {
                        // Retrieve the updated email address from the EditText
                        String email = emailEditText.getText().toString();

                        // Check if the email is not empty and validate the email format
                        if (!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {

                            // Save the updated email in SharedPreferences
                            SharedPreferences.Editor editor = preferences.edit();
                            // The switch preference is stored as true together with the address,
                            // so the email switch comes back checked on the next visit.
                            editor.putBoolean(DAILY_EMAIL_SWITCH_KEY, true);
                            editor.putString(EMAIL_KEY, email);
                            editor.apply();

                            dailyEmailSwitch.setEnabled(true);
                            // Calling setChecked here runs the email switch listener above when
                            // the state changes, and that listener writes the same true value
                            // again.
                            dailyEmailSwitch.setChecked(true);
                            descriptionEmailLinked.setText("ارسال الإشعارات الى "+email);

                            // Dismiss the dialog
                            dialog.dismiss();
                        } else {
                            // Show an error message for invalid email format
                            Toast.makeText(SettingsActivity.this, "الرجاء إدخال عنوان بريد إلكتروني صحيح", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        });

    }

    private void cancelScheduledNotification() {
        Intent intent = new Intent(this, ReminderBroadcast.class);
        // FLAG_NO_CREATE returns the existing PendingIntent for the same ReminderBroadcast intent
        // and request code 0 that scheduleNotification uses, or null if none exists, in which case
        // there is nothing to cancel.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_NO_CREATE);

        if (pendingIntent != null) {
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
            // Cancelling the PendingIntent itself as well means a later lookup with FLAG_NO_CREATE
            // finds nothing.
            pendingIntent.cancel();
        }
    }

    private void scheduleNotification() {
        Calendar calendar = Calendar.getInstance();
        // Sets 17:30:00 on today's date in the device's default time zone, while the milliseconds
        // field keeps its current value.
        calendar.set(Calendar.HOUR_OF_DAY, 17);
        calendar.set(Calendar.MINUTE, 30);
        calendar.set(Calendar.SECOND, 0);

        Intent intent = new Intent(this, ReminderBroadcast.class);
        // Request code 0 and an identical intent make this the same PendingIntent that
        // cancelScheduledNotification looks up, so a new schedule replaces the previous alarm
        // instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // RTC_WAKEUP counts in wall-clock time and wakes the device, and INTERVAL_DAY repeats the
        // alarm every 24 hours from the first trigger.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    private void createNotificationChannel() {
        String channelId = "qustion_and_answer";
        String channelName = "قناة الإشعارات";
        String channelDescription = "وصف قناة الإشعارات";

        // IMPORTANCE_DEFAULT matches the PRIORITY_DEFAULT that ReminderBroadcast sets on the
        // notification itself.
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        channel.setDescription(channelDescription);

        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(channel);
    }
}
