/*
 * Robolectric tests of the favorites screen, which reads the favorites preference file, where each
 * entry is keyed by item id and holds that question as JSON. One test stars two questions from the
 * reading screen, then lists, removes and opens them. The others write entries directly to cover
 * the empty list, an entry with missing fields and one whose chapter does not exist.
 */
package bravalor.QAibadhi;

import static bravalor.QAibadhi.ReadingTest.fromMenu;
import static bravalor.QAibadhi.ReadingTest.next;
import static bravalor.QAibadhi.ReadingTest.row;
import static bravalor.QAibadhi.ReadingTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    static FavoritesActivity favorites() {
        return fromMenu(R.id.button_favorite, FavoritesActivity.class);
    }

    /**
     * Counts rows through the adapter rather than the visible views, so rows that are not laid out
     * still count.
     */
    static int count(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recyclerViewFavorites)).getAdapter().getItemCount();
    }

    @Test
    public void starredQuestionsAreListedRemovedAndOpened() {
        List2Activity page = ReadingTest.openEnglishChapter(ReadingTest.chapters());
        row(page, R.id.recyclerViewQuestions, 0).findViewById(R.id.btn_favorite).performClick();
        page.findViewById(R.id.nextItemButton).performClick();
        // The page change is posted to the main looper; idling applies it before row 1 is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        row(page, R.id.recyclerViewQuestions, 1).findViewById(R.id.btn_favorite).performClick();

        FavoritesActivity favorites = favorites();
        assertEquals(View.GONE, favorites.findViewById(R.id.textView8).getVisibility());
        assertEquals(2, count(favorites));
        View first = row(favorites, R.id.recyclerViewFavorites, 0);
        View second = row(favorites, R.id.recyclerViewFavorites, 1);
        assertEquals("Prayer", text(first, R.id.txtDescription));
        // The order of the two rows is not asserted, so the row to unstar is picked by its
        // question text.
        View units = text(first, R.id.txtQuestion).startsWith("How many units") ? first : second;
        units.findViewById(R.id.btn_favorite).performClick();
        assertEquals(1, count(favorites));
        // The second question has item id 114, one above the first question's 113, so unstarring
        // it must delete that key.
        assertFalse(favorites.getSharedPreferences("favorites", Context.MODE_PRIVATE).contains("114"));

        View kept = row(favorites, R.id.recyclerViewFavorites, 0);
        assertEquals("How many obligatory prayers are there each day?", text(kept, R.id.txtQuestion));
        kept.performClick();
        List2Activity opened = next(favorites, List2Activity.class);
        assertEquals("Prayer", text(opened.getWindow().getDecorView(), R.id.title));
        assertEquals("1 / 3", text(opened.getWindow().getDecorView(), R.id.currentItemText));
    }

    @Test
    public void noFavoritesShowTheEmptyTextAndABadEntryIsSkipped() {
        FavoritesActivity empty = favorites();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.textView8).getVisibility());
        assertEquals(0, count(empty));

        SharedPreferences stored = empty.getSharedPreferences("favorites", Context.MODE_PRIVATE);
        // Entry 7 has only an itemId and must be skipped; entry 119 carries every field. commit
        // writes synchronously, so the screen opened next reads both.
        stored.edit().putString("7", "{\"itemId\":7}")
                .putString("119", "{\"itemId\":119,\"question\":\"q\",\"answer\":\"a\",\"chapId\":6,\"bookId\":3}")
                .commit();
        FavoritesActivity one = favorites();
        assertEquals(1, count(one));
        // Chapter 6 of book 3 is shown by its chapter name as the row's description.
        assertEquals("Purification", text(row(one, R.id.recyclerViewFavorites, 0), R.id.txtDescription));
    }

    @Test
    public void aFavoriteWhoseChapterIsGoneIsListedAndOpensEmpty() {
        favorites().getSharedPreferences("favorites", Context.MODE_PRIVATE).edit()
                .putString("7", "{\"itemId\":7,\"question\":\"q\",\"answer\":\"a\",\"chapId\":99,\"bookId\":3}")
                .commit();
        FavoritesActivity one = favorites();
        View gone = row(one, R.id.recyclerViewFavorites, 0);
        // No chapter 99 exists, so the description is empty but the row is still listed.
        assertEquals("", text(gone, R.id.txtDescription));
        gone.performClick();
        List2Activity empty = next(one, List2Activity.class);
        // Paging to the last item of an empty chapter must leave the screen open.
        empty.findViewById(R.id.lastItemButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(empty.isFinishing());
    }
}
