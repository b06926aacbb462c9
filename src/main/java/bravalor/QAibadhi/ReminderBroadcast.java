/*
 * Posts a notification holding one question and its answer, picked at random from the bundled JSON
 * asset, each time the daily alarm set by SettingsActivity delivers its broadcast. onReceive gets
 * the pair from readJsonAndSelectText and builds the notification on the channel id that
 * SettingsActivity creates.
 */
package bravalor.QAibadhi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReminderBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        String[][] textArray = readJsonAndSelectText(context);
        String questionText = textArray[0][0];
        String answerText = textArray[1][0];

        // The channel id must equal the one created in SettingsActivity.createNotificationChannel,
        // or the notification has no channel to post on.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "qustion_and_answer")
                .setSmallIcon(R.drawable.authoricon_noti) // Set a small icon for the notification
                .setContentTitle(questionText)
                .setContentText(answerText)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT); // Set the notification priority

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // The fixed id of 200 makes each new reminder replace the previous one rather than stack.
        notificationManager.notify(200, builder.build());
    }
    private String[][] readJsonAndSelectText(Context context) {
        String questionText = null;
        String answerText = null;
        // Row 0 holds the question and row 1 holds the answer, each in a single slot. If the asset
        // cannot be read or parsed, both stay null and are still returned.
        String[][] textArray = new String[2][1];
        try {
            InputStream is = context.getAssets().open("QuestionAnswer.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String jsonString = new String(buffer, "UTF-8");

            // Parse the JSON data
            JSONArray jsonArray = new JSONArray(jsonString);

            // Get a random index
            Random random = new Random();
            // Picks from all entries of the file, regardless of chapter or book.
            int randomIndex = random.nextInt(jsonArray.length());

            // Get the JSONObject at the random index
            JSONObject selectedObject = jsonArray.getJSONObject(randomIndex);

            // Get the question and answer text from the selected object
            questionText = selectedObject.getString("question");
            answerText = selectedObject.getString("answer");

        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        textArray[0][0] = questionText;
        textArray[1][0] = answerText;

        return textArray;
    }

}
