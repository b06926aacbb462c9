/*
 * Shows the chapters of one of four books, chosen by tabs, along with a search over the text of
 * every question. onCreate loads all questions from QuestionAnswer.json into questions once, then
 * fills chapters with book 1 from Chapters.json. Each tab selection refills chapters for another
 * book and refreshes the ChapterAdapter. Typing in the search field replaces the chapter list and
 * tabs with a results list backed by SearchAdapter. The shared searchActive flag tells the top
 * button whether to close the search or leave the screen.
 */
package bravalor.QAibadhi;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import bravalor.QAibadhi.adatper.Chapter;
import bravalor.QAibadhi.adatper.ChapterAdapter;
import bravalor.QAibadhi.adatper.QuestionAnswer;
import bravalor.QAibadhi.adatper.SearchAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class List1Activity extends AppCompatActivity {
    private ChapterAdapter adapter;
    private SearchAdapter adapterQuestion;
    private EditText editTextSearch;
    private RecyclerView recyclerView;
    private RecyclerView recyclerViewSearch;
    private TabLayout tabLayout;
    private List<Chapter> chapters = new ArrayList<>();
    private List<QuestionAnswer> questions = new ArrayList<>();
    /**
     * True while the search field holds text. It is set only in afterTextChanged and read by the
     * button handler to choose between clearing the search and finishing.
     */
    private Boolean searchActive = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list1);
        Window window = getWindow();
        // setStatusBarColor is ignored while FLAG_TRANSLUCENT_STATUS is set, so that flag is
        // cleared first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, setStatusBarColor below has no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        this.recyclerView = findViewById(R.id.recyclerViewBooks);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new ChapterAdapter(this, this.chapters);
        this.recyclerView.setAdapter(this.adapter);
        // Held in a final local so the anonymous listeners below can capture it.
        final TabLayout tabLayout = findViewById(R.id.tabMain);
        this.editTextSearch = findViewById(R.id.editTextSearch);
        findViewById(R.id.imageView6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While a search is shown, the button works as a close button. Emptying the text
                // fires afterTextChanged with length 0, which restores the chapter list, the tabs
                // and the chevron icon.
                if (!List1Activity.this.searchActive) {
                    List1Activity.this.finish();
                    return;
                }
                List1Activity.this.editTextSearch.setText("");
                List1Activity.this.editTextSearch.clearFocus();
            }
        });
        this.recyclerViewSearch = findViewById(R.id.recyclerViewSearch);
        this.recyclerViewSearch.setLayoutManager(new LinearLayoutManager(this));
        this.adapterQuestion = new SearchAdapter(this, this.questions);
        this.editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                ImageView searchButton = List1Activity.this.findViewById(R.id.imageView6);
                // Any non-empty text, even a single character, switches to results mode. Focus is
                // taken off the field after every such edit.
                if (editable.length() > 0) {
                    List1Activity.this.recyclerViewSearch.setVisibility(View.VISIBLE);
                    List1Activity.this.recyclerView.setVisibility(View.GONE);
                    tabLayout.setVisibility(View.GONE);
                    List1Activity.this.searchActive = true;
                    searchButton.setImageResource(R.drawable.baseline_close_24);
                    searchButton.setPadding(10, 10, 10, 10);
                    List1Activity.this.editTextSearch.clearFocus();
                } else {
                    List1Activity.this.recyclerViewSearch.setVisibility(View.GONE);
                    List1Activity.this.recyclerView.setVisibility(View.VISIBLE);
                    tabLayout.setVisibility(View.VISIBLE);
                    List1Activity.this.searchActive = false;
                    searchButton.setImageResource(R.drawable.baseline_chevron_right_24);
                    searchButton.setPadding(0, 0, 0, 0);
                }
                // The results adapter is attached on the first edit and set again on every later
                // one. filter runs even for empty text; every question then matches, but the
                // results list is hidden.
                List1Activity.this.recyclerViewSearch.setAdapter(List1Activity.this.adapterQuestion);
                List1Activity.this.filter(editable.toString());
            }
        });
        loadJson();
        loadChaptersFromJson(1);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // The tab position maps to a book id as position plus one, so tab 2 loads the
                // chapters whose bookid is 3. Positions above 3 change nothing.
                switch (position) {
                    case 0:
                        List1Activity.this.loadChaptersFromJson(1);
                        List1Activity.this.adapter.notifyDataSetChanged();
                        return;
                    case 1:
                        List1Activity.this.loadChaptersFromJson(2);
                        List1Activity.this.adapter.notifyDataSetChanged();
                        return;
                    case 2:
                        List1Activity.this.loadChaptersFromJson(3);
                        List1Activity.this.adapter.notifyDataSetChanged();
                        return;
                    case 3:
                        List1Activity.this.loadChaptersFromJson(4);
                        List1Activity.this.adapter.notifyDataSetChanged();
                        return;
                    default:
                        return;
                }
            }
        });
    }

    /**
     * Matches the typed text as a case-insensitive substring of each question only; answers are
     * not searched. For example, the text "Wudu" keeps a question containing "wudu" and drops one
     * where only the answer contains it. The matches go to the adapter through filterList, and
     * questions itself is never changed.
     */
    private void filter(String text) {
        List<QuestionAnswer> filteredList = new ArrayList<>();
        for (QuestionAnswer item : this.questions) {
            if (item.getQuestion().toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(item);
            }
        }
        this.adapterQuestion.filterList(filteredList);
    }

    /**
     * Rebuilds chapters for one book by rereading and parsing the whole Chapters.json asset on
     * every call, keeping entries whose bookid equals bookId. The list is cleared first, so a
     * failed read leaves it empty, and a malformed entry stops the loop with only the chapters
     * before it kept. Callers notify the adapter themselves.
     */
    private void loadChaptersFromJson(int bookId) {
        try {
            this.chapters.clear();
            InputStream is = getAssets().open("Chapters.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                int id = jsonObject.getInt("id");
                int bookIdForChapter = jsonObject.getInt("bookid");
                String chapterName = jsonObject.getString("name");
                if (bookIdForChapter == bookId) {
                    Chapter chapter = new Chapter(id, bookIdForChapter, chapterName);
                    this.chapters.add(chapter);
                }
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills questions from QuestionAnswer.json, called once from onCreate. Each entry needs id,
     * bookid, chapId, question and answer. The first entry missing any of them ends the loop, and
     * the questions read before it are kept.
     */
    private void loadJson() {
        try {
            InputStream is = getAssets().open("QuestionAnswer.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                int id = jsonObject.getInt("id");
                int bookId = jsonObject.getInt("bookid");
                int chapId = jsonObject.getInt("chapId");
                String question = jsonObject.getString("question");
                String answer = jsonObject.getString("answer");
                // QuestionAnswer receives chapId before bookId, the reverse of the order they are
                // read here.
                QuestionAnswer qa = new QuestionAnswer(id, chapId, bookId, question, answer);
                this.questions.add(qa);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }
}
