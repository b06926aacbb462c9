/*
 * Shows the about screen and links each tappable view to an action outside it. The back image
 * closes the activity, and the text views share the app, open the developer's store listing,
 * compose an email, or open infoActivity. All wiring happens in onCreate. The four TextView fields
 * are looked up there and used only to attach listeners, and each listener either calls a private
 * method or starts an intent directly.
 */
package bravalor.QAibadhi;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class AboutAppActivity extends AppCompatActivity {
    private TextView contact;
    private TextView info;
    private TextView other;
    private TextView share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app);
        this.share = findViewById(R.id.textView5);
        this.other = findViewById(R.id.textView4);
        this.contact = findViewById(R.id.textView7);
        this.info = findViewById(R.id.textView6);
        findViewById(R.id.imageView5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AboutAppActivity.this.finish();
            }
        });
        this.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AboutAppActivity.this.shareApp(view);
            }
        });
        this.other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Tries the store app's URI scheme first. The catch below depends on
                    // startActivity throwing ActivityNotFoundException when no app can handle the
                    // intent.
                    AboutAppActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=Example+Developer")));
                } catch (ActivityNotFoundException e) {
                    // No store app installed; fall back to the web page
                    AboutAppActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
                }
            }
        });
        this.contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AboutAppActivity.this.contactDeveloper(view);
            }
        });
        this.info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AboutAppActivity.this.openInfo(view);
            }
        });
    }

    private void shareApp(View v) {
        // ACTION_SEND with a text/plain type and EXTRA_TEXT lets any text-sharing app receive the
        // message. Wrapping it in createChooser shows the picker every time instead of reusing a
        // default app.
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "تحقق من هذا التطبيق الرائع: س ج في الإباضية والصلاة\nحمله الآن من: https://play.google.com/store/apps/details?id=bravalor.QAibadhi");
        startActivity(Intent.createChooser(sendIntent, "مشاركة عبر"));
    }

    private void contactDeveloper(View v) {
        // ACTION_SENDTO with a mailto URI limits handlers to email clients, and setPackage narrows
        // that to a single mail app, so no chooser appears. Only the subject is prefilled; the
        // body is left empty.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:contact@example.com"));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
        intent.setPackage("com.google.android.gm");
        startActivity(intent);
    }

    private void openInfo(View v) {
        // Opens infoActivity with an explicit intent, leaving this activity on the back stack
        // beneath it.
        startActivity(new Intent(this, infoActivity.class));
    }
}
