/*
 * Shows the questions and answers of one chapter as horizontally paged cards, one per screen, with
 * a label for the current position and buttons that jump to the first, previous, next and last
 * card. onCreate reads the chapter and the target item from the Intent, fills the shared questions
 * list from a bundled JSON asset, and then scrolls to the requested item. Each scroll path reports
 * its position through updateCurrentItemText, which reads the current size of questions, so the
 * list has to be filled before any label is shown.
 */
package bravalor.QAibadhi;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import bravalor.QAibadhi.adatper.QuestionAnswer;
import bravalor.QAibadhi.adatper.QuestionAnswerAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class List2Activity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private TextView currentItemText;
    private QuestionAnswerAdapter adapter;
    /**
     * Shared by reference with the adapter built in onCreate, so entries added here are the
     * entries it shows. It starts empty and stays empty when no row matches the chapter or the
     * asset fails to load.
     */
    private List<QuestionAnswer> questions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_list2);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));

        recyclerView = findViewById(R.id.recyclerViewQuestions);
        currentItemText = findViewById(R.id.currentItemText);

        // Missing extras default to 0, so without chapterId only JSON entries whose chapId is 0
        // are kept.
        int chapterId = getIntent().getIntExtra("chapterId", 0);
        int bookId = getIntent().getIntExtra("bookId", 0);
        // itemId is compared with QuestionAnswer ids in scrollToItemId, not used as a list
        // position.
        int itemId = getIntent().getIntExtra("itemId", 0);
        TextView title = findViewById(R.id.title);
        title.setText(getIntent().getStringExtra("title"));

        // PagerSnapHelper makes the RecyclerView page one item at a time, like a ViewPager:
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);

        // Horizontal scrolling with a reversed layout (right-to-left paging):
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));

        // Here you attach your adapter to the RecyclerView and you should be set:
        adapter = new QuestionAnswerAdapter(this, questions);
        // loadQuestionsFromJson adds to this same list object without any notify call. It runs here
        // in onCreate, before the first layout.
        recyclerView.setAdapter(adapter);

        // Must run before updateCurrentItemText and scrollToItemId, which read questions.size()
        // and search the list.
        loadQuestionsFromJson(chapterId);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // During a swipe the first visible adapter position can belong to a page that is
                // only partly on screen, so the label follows the scroll as it moves rather than
                // only where the snap settles.
                int currentPosition = layoutManager.findFirstVisibleItemPosition();
                updateCurrentItemText(currentPosition);
            }
        });

        // Shows position 1 of N unless scrollToItemId then finds the requested item.
        updateCurrentItemText(0);
        scrollToItemId(itemId);

        ImageView imageView5 = findViewById(R.id.imageView5);
        imageView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Set click listeners for navigation buttons
        ImageView firstItemButton = findViewById(R.id.firstItemButton);
        ImageView previousItemButton = findViewById(R.id.previousItemButton);
        ImageView nextItemButton = findViewById(R.id.nextItemButton);
        ImageView lastItemButton = findViewById(R.id.lastItemButton);

        firstItemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToItem(0);
            }
        });

        previousItemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToPreviousItem();
            }
        });

        nextItemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToNextItem();
            }
        });

        lastItemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A chapter without questions has no last page to scroll to.
                if (!questions.isEmpty()) {
                    scrollToItem(questions.size() - 1);
                }
            }
        });
    }

    /**
     * Searches the list in order for the first question whose id equals itemId and jumps there
     * without animation. If no id matches, nothing scrolls and the label keeps showing position 1.
     * Example: with ids 7, 9 and 12 and itemId 9, this scrolls to index 1 and shows position 2.
     */
    private void scrollToItemId(int itemId) {
        for (int i = 0; i < questions.size(); i++) {
            if (questions.get(i).getId() == itemId) {
                recyclerView.scrollToPosition(i);
                updateCurrentItemText(i);
                break;
            }
        }
    }

    /**
     * Animates toward the target and sets the label to the target position at once, before the
     * scroll finishes; onScrolled keeps overwriting the label while the animation runs.
     */
    private void scrollToItem(int position) {
        recyclerView.smoothScrollToPosition(position);
        updateCurrentItemText(position);
    }

    private void scrollToPreviousItem() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // findFirstVisibleItemPosition returns -1 when no item is laid out, and the > 0 test then
        // makes this a no-op, as it is on the first item.
        int currentPosition = layoutManager.findFirstVisibleItemPosition();
        if (currentPosition > 0) {
            scrollToItem(currentPosition - 1);
        }
    }

    private void scrollToNextItem() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // With N items the guard stops at N - 1. If no item is laid out the position is -1, so a
        // non-empty list scrolls to index 0. An empty list gives -1 < -1, which is false, and
        // nothing happens.
        int currentPosition = layoutManager.findFirstVisibleItemPosition();
        if (currentPosition < questions.size() - 1) {
            scrollToItem(currentPosition + 1);
        }
    }

    private void updateCurrentItemText(int position) {
        // Passes the 1-based position and the list size as the two format arguments of
        // current_item_text. Index 4 in a 12-question list gives 5 and 12, and an empty list gives
        // 1 and 0.
        currentItemText.setText(getString(R.string.current_item_text, position + 1, questions.size()));
    }

    // Loads the questions of the given chapter from the bundled JSON asset
    private void loadQuestionsFromJson(int chapterId) {
        try {
            InputStream is = getAssets().open("QuestionAnswer.json");
            // The buffer is sized from available() and filled by one read call, and then the whole
            // asset is decoded as UTF-8 text.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            String jsonStr = new String(buffer, "UTF-8");
            // The asset must be a JSON array of objects. Each object needs id, chapId, bookid,
            // question and answer, or getInt and getString throw.
            JSONArray jsonArray = new JSONArray(jsonStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                int id = jsonObject.getInt("id");
                int chapId = jsonObject.getInt("chapId");
                int bookId = jsonObject.getInt("bookid");
                String question = jsonObject.getString("question");
                String answer = jsonObject.getString("answer");

                // Only rows of the requested chapter are kept, and they keep their file order.
                if (chapId == chapterId) {
                    QuestionAnswer qa = new QuestionAnswer(id, chapId, bookId, question, answer);
                    questions.add(qa);
                }
            }
        } catch (IOException | JSONException e) {
            // A JSONException from one bad row ends the loop there, but rows added before it stay
            // in questions. An IOException leaves the list empty. In both cases the error is only
            // logged and the screen still opens.
            e.printStackTrace();
        }
    }
}
