/*
 * Shows the menu layout and gives each of its four buttons a listener that starts one screen
 * through an explicit intent: button_list opens List1Activity, button_favorite FavoritesActivity,
 * button_about AboutAppActivity and button_more SettingsActivity. The menu does not finish itself,
 * so Back from any of those screens returns here.
 */
package bravalor.QAibadhi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher's menu: the chapters, the favorites, the about screen and the settings.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the lookups below, since findViewById on an activity
        // without content returns null and the setOnClickListener call would then throw.
        setContentView(R.layout.activity_main);
        findViewById(R.id.button_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.startActivity(new Intent(MainActivity.this, List1Activity.class));
            }
        });
        findViewById(R.id.button_favorite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.startActivity(new Intent(MainActivity.this, FavoritesActivity.class));
            }
        });
        findViewById(R.id.button_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.startActivity(new Intent(MainActivity.this, AboutAppActivity.class));
            }
        });
        findViewById(R.id.button_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.startActivity(new Intent(MainActivity.this, SettingsActivity.class));
            }
        });
    }
}
