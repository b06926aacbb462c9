/*
 * Lists the questions the user saved as favorites, read from the "favorites" preferences file.
 * onCreate sets up the RecyclerView with a MyFavoriteAdapter over favoritesList and then calls
 * retrieveFavorites. That method parses each stored JSON string into a QuestionAnswer, appends it
 * to the list and notifies the adapter once. The list is filled only from onCreate, so changes
 * made to the file while this screen is open show up only when the activity is created again.
 */
package bravalor.QAibadhi;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import bravalor.QAibadhi.adatper.MyFavoriteAdapter;
import bravalor.QAibadhi.adatper.QuestionAnswer;

import org.json.JSONException;
import org.json.JSONObject;

public class FavoritesActivity extends AppCompatActivity {
    private MyFavoriteAdapter adapter;
    private List<QuestionAnswer> favoritesList = new ArrayList<>();
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites);
        this.recyclerView = findViewById(R.id.recyclerViewFavorites);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new MyFavoriteAdapter(this, this.favoritesList);
        this.recyclerView.setAdapter(this.adapter);
        findViewById(R.id.imageView5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FavoritesActivity.this.finish();
            }
        });
        retrieveFavorites();
    }

    private void retrieveFavorites() {
        // Every key in the file is treated as one favorite, whatever its name.
        SharedPreferences preferences = getSharedPreferences("favorites", MODE_PRIVATE);
        Map<String, ?> keyValues = preferences.getAll();
        // No sorting is applied, so entries appear in whatever order the map returned by getAll
        // iterates.
        for (Map.Entry<String, ?> entry : keyValues.entrySet()) {
            String key = entry.getKey();
            String jsonString = preferences.getString(key, "");
            // An entry missing any of the five keys, or read as an empty string, throws
            // JSONException and is skipped. If every entry fails this way, the no-favorites
            // message stays visible.
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                int id = jsonObject.getInt("itemId");
                String question = jsonObject.getString("question");
                String answer = jsonObject.getString("answer");
                int chapterId = jsonObject.getInt("chapId");
                int bookId = jsonObject.getInt("bookId");
                // Hide the "no favorites" message once an entry exists
                TextView noFav = findViewById(R.id.textView8);
                // This line is reached only after all five fields have parsed.
                noFav.setVisibility(View.GONE);
                // The QuestionAnswer constructor takes chapterId before bookId, the reverse of the
                // order they are read above.
                QuestionAnswer qa = new QuestionAnswer(id, chapterId, bookId, question, answer);
                this.favoritesList.add(qa);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A single notify after the loop redraws the list with every entry added.
        this.adapter.notifyDataSetChanged();
    }
}
