/*
 * Robolectric tests of the reading path: the chapter list's tabs and search, and the question
 * pages with their paging, star, share and copy buttons. The file also holds the helpers the other
 * test classes import, and they chain. fromMenu builds the menu and clicks a button, next turns
 * the intent that click recorded into a started activity, and row idles the main looper before
 * fetching a list row. Each screen is thus reached through the intents the app itself sends.
 */
package bravalor.QAibadhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bravalor.QAibadhi.adatper.QuestionAnswer;
import bravalor.QAibadhi.adatper.QuestionAnswerAdapter;

import com.google.android.material.tabs.TabLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    /** Starts the activity that the given one started last, as Android would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // This is null if the activity started nothing, and getComponent then throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The recorded intent is passed on so its extras reach the new activity; setup runs it
        // through create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static View row(Activity activity, int list, int position) {
        // Idling lets pending layout and posted work run first; findViewHolderForAdapterPosition
        // returns null for a position that is not laid out, and the itemView access then throws.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recycler = activity.findViewById(list);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Starts the app's menu and opens the screen of one of its buttons. */
    static <T extends Activity> T fromMenu(int button, Class<T> type) {
        // Each call builds a new menu activity, so screens opened by separate calls do not share
        // an activity.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(button).performClick();
        return next(main, type);
    }

    static List1Activity chapters() {
        return fromMenu(R.id.button_list, List1Activity.class);
    }

    static List2Activity openEnglishChapter(List1Activity list) {
        TabLayout tabs = list.findViewById(R.id.tabMain);
        // Tab 2 holds the english book, whose first chapter is Prayer; its first row is opened.
        tabs.getTabAt(2).select();
        row(list, R.id.recyclerViewBooks, 0).performClick();
        return next(list, List2Activity.class);
    }

    @Test
    public void tabsShowTheirBooksChapters() {
        List1Activity list = chapters();
        TabLayout tabs = list.findViewById(R.id.tabMain);
        String[] first = {"الصلاة", "Sala", "Prayer", "نماز"};
        // Walking down from tab 3 makes every select move to a different tab than the one before.
        // Each tab lists two chapters, and first holds the expected first chapter name by tab
        // index.
        for (int tab = 3; tab >= 0; tab--) {
            tabs.getTabAt(tab).select();
            assertEquals(2, ((RecyclerView) list.findViewById(R.id.recyclerViewBooks)).getAdapter().getItemCount());
            assertEquals(first[tab], text(row(list, R.id.recyclerViewBooks, 0), R.id.txtName));
        }
    }

    @Test
    public void chapterOpensAtItsFirstPageAndPages() {
        List2Activity page = openEnglishChapter(chapters());
        assertEquals("Prayer", text(page.getWindow().getDecorView(), R.id.title));
        assertEquals("1 / 3", text(page.getWindow().getDecorView(), R.id.currentItemText));
        View first = row(page, R.id.recyclerViewQuestions, 0);
        assertEquals("How many obligatory prayers are there each day?", text(first, R.id.txtQuestion));
        assertEquals("Five: Fajr, Dhuhr, Asr, Maghrib and Isha.", text(first, R.id.txtAnswer));
        assertEquals("Question : ", text(first, R.id.title_question));

        // Buttons and expected counters pair by index. Previous on page 1 stays at 1 / 3, two
        // nexts reach 3 / 3 and a third next stays there. Then previous, first and last give 2, 1
        // and 3, so paging stops at both ends.
        int[] buttons = {R.id.previousItemButton, R.id.nextItemButton, R.id.nextItemButton, R.id.nextItemButton,
                R.id.previousItemButton, R.id.firstItemButton, R.id.lastItemButton};
        String[] counters = {"1 / 3", "2 / 3", "3 / 3", "3 / 3", "2 / 3", "1 / 3", "3 / 3"};
        for (int i = 0; i < buttons.length; i++) {
            page.findViewById(buttons[i]).performClick();
            // Page changes are posted, so the counter is read only after idling.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("step " + i, counters[i], text(page.getWindow().getDecorView(), R.id.currentItemText));
        }
    }

    @Test
    public void searchListsHitsOfAllBooksClearsAndOpensAHit() {
        List1Activity list = chapters();
        EditText search = list.findViewById(R.id.editTextSearch);
        RecyclerView hits = list.findViewById(R.id.recyclerViewSearch);
        // Matching ignores case: FAJR finds two questions, the sawahili book's first and the
        // english one second, and the hit list replaces the tabs.
        search.setText("FAJR");
        assertEquals(View.VISIBLE, hits.getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.tabMain).getVisibility());
        assertEquals(2, hits.getAdapter().getItemCount());
        View swahili = row(list, R.id.recyclerViewSearch, 0);
        assertEquals("Sala ya Alfajiri (Fajr) ina rakaa ngapi?", text(swahili, R.id.txtName));
        // aaa holds the book label and bbb the chapter name of each hit.
        assertEquals("sawahili", text(swahili, R.id.aaa));
        assertEquals("Sala", text(swahili, R.id.bbb));
        assertEquals("english", text(row(list, R.id.recyclerViewSearch, 1), R.id.aaa));

        search.setText("Tayammum with");
        assertEquals(0, hits.getAdapter().getItemCount());

        // With text in the box, the image clears the search and restores the book list instead of
        // finishing.
        list.findViewById(R.id.imageView6).performClick();
        assertEquals("", search.getText().toString());
        assertEquals(View.GONE, hits.getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.recyclerViewBooks).getVisibility());
        assertFalse(list.isFinishing());

        search.setText("fajr");
        row(list, R.id.recyclerViewSearch, 1).performClick();
        List2Activity page = next(list, List2Activity.class);
        assertEquals("Prayer", text(page.getWindow().getDecorView(), R.id.title));
        // A hit opens its chapter at the hit's own page, here the second of three.
        assertEquals("2 / 3", text(page.getWindow().getDecorView(), R.id.currentItemText));
        assertEquals("How many units does the Fajr prayer have?", text(row(page, R.id.recyclerViewQuestions, 1), R.id.txtQuestion));

        // The first click clears the search; the second, with the box already empty, finishes the
        // screen.
        list.findViewById(R.id.imageView6).performClick();
        list.findViewById(R.id.imageView6).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void starStoresAndRemovesTheFavorite() throws Exception {
        List2Activity page = openEnglishChapter(chapters());
        View first = row(page, R.id.recyclerViewQuestions, 0);
        SharedPreferences favorites = page.getSharedPreferences("favorites", Context.MODE_PRIVATE);
        first.findViewById(R.id.btn_favorite).performClick();
        // The favorite is stored under its item id as a string key, with chapter 5 and book 3 of
        // the english Prayer chapter.
        JSONObject stored = new JSONObject(favorites.getString("113", ""));
        assertEquals(113, stored.getInt("itemId"));
        assertEquals(5, stored.getInt("chapId"));
        assertEquals(3, stored.getInt("bookId"));
        assertEquals("Five: Fajr, Dhuhr, Asr, Maghrib and Isha.", stored.getString("answer"));

        // A second click on the same star removes the entry.
        first.findViewById(R.id.btn_favorite).performClick();
        assertFalse(favorites.contains("113"));
    }

    @Test
    public void shareAndCopyCarryQuestionAndAnswer() {
        List2Activity page = openEnglishChapter(chapters());
        View first = row(page, R.id.recyclerViewQuestions, 0);
        first.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        // Share and copy join question, label and answer with different spacing around the label,
        // so each expected text matches its own format exactly.
        assertTrue(shared.contains("How many obligatory prayers are there each day?\n الجواب : \nFive: Fajr"));

        first.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied.contains("How many obligatory prayers are there each day?\nالجواب :\nFive: Fajr"));
        assertEquals("تم نسخ النص", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRecycledPageShowsItsLabelsAgain() {
        List2Activity page = openEnglishChapter(chapters());
        // Item 1 has an empty answer and item 113 has both. Binding them in turn to one holder
        // checks that the labels hidden for the first are shown again when the holder is reused.
        QuestionAnswerAdapter adapter = new QuestionAnswerAdapter(page, Arrays.asList(
                new QuestionAnswer(1, 5, 3, "Preface", ""), new QuestionAnswer(113, 5, 3, "q", "a")));
        QuestionAnswerAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(page), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.title_question).getVisibility());
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.title_question).getVisibility());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.title_answer).getVisibility());
    }
}
