/*
 * Shows the saved favorite questions in a RecyclerView. Each row has its question text and the
 * name of its chapter, found by chapter id in the Chapters.json asset. The list passed in is kept
 * by reference and shrinks in place when a row's favorite button is tapped. That tap also deletes
 * the matching key from the "favorites" SharedPreferences file that QuestionAnswerAdapter writes.
 * Tapping elsewhere on a row opens List2Activity on that question's chapter.
 */
package bravalor.QAibadhi.adatper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import bravalor.QAibadhi.List2Activity;
import bravalor.QAibadhi.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows stay in step with the data because getItemCount and every bind read the same questions
 * list.
 */
public class MyFavoriteAdapter extends RecyclerView.Adapter<MyFavoriteAdapter.ViewHolder> {
    /**
     * This is the caller's list object, not a copy, so removals made here are seen by the caller
     * too.
     */
    private List<QuestionAnswer> questions;
    private Context context;

    public MyFavoriteAdapter(Context context, List<QuestionAnswer> questions) {
        this.context = context;
        this.questions = questions;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_favorite, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        QuestionAnswer qa = questions.get(position);

        holder.txtQuestion.setText(qa.getQuestion());
        holder.txtDescription.setText(chapterName(qa.getChapId()));
        int itemId = qa.getId();

        // Favorites live in the private "favorites" preferences file, keyed by the question id as
        // a string; for example, id 42 is stored under key "42".
        SharedPreferences sharedPreferences = context.getSharedPreferences("favorites", Context.MODE_PRIVATE);


        holder.btn_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = sharedPreferences.edit();

                // Removing the key unmarks the question, so QuestionAnswerAdapter draws its star
                // off the next time that row binds.
                editor.remove(String.valueOf(itemId));
                editor.apply();

                // remove(qa) removes by object, taking out the first element equal to this row's
                // model.
                questions.remove(qa);
                // notifyItemRemoved animates the row away, and the range change makes the rows
                // after it rebind with positions shifted down by one; for example, removing
                // position 2 of 5 leaves 4 rows and rebinds from position 2 onward.
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, questions.size());

                holder.iconsFavorite.setImageResource(R.drawable.ic_star_off);

            }

        });


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras go out under the keys chapterId, itemId, bookId and title, and the
                // title is looked up again from the asset at tap time.
                Intent intent = new Intent(context, List2Activity.class);
                intent.putExtra("chapterId", qa.getChapId());
                intent.putExtra("itemId", qa.getId());
                intent.putExtra("bookId", questions.get(position).getBookId());
                intent.putExtra("title", chapterName(qa.getChapId()));
                context.startActivity(intent);
            }
        });
    }


    /**
     * Returns the name of the chapter whose id matches. It reads and parses the whole
     * Chapters.json asset on every call, and it is called on each bind and each tap. Every entry
     * needs id, bookid and name, because a missing key throws and ends the lookup with only a log
     * line. If ids repeat, the last match wins; if none matches, the name is empty.
     */
    private String chapterName(int chapterId) {
        Chapter chapter = null;
        try {
            // اقرأ ملف الـ JSON الخاص بالأبواب (Books)
            InputStream is = context.getAssets().open("Chapters.json");

            // The buffer is sized from available() and filled with one read, then decoded as UTF-8
            // so non-ASCII chapter names come out intact.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            String json = new String(buffer, "UTF-8");
            JSONArray jsonArray = new JSONArray(json);

            // ابحث عن الباب الذي يتطابق مع chapterId
            for (int i = 0; i < jsonArray.length(); i++) {
                // getInt and getString throw JSONException on a missing key, which jumps to the
                // catch; a match already found earlier in the array is still returned.
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                int id = jsonObject.getInt("id");
                int bookId = jsonObject.getInt("bookid");
                String name = jsonObject.getString("name");

                if (id == chapterId) {
                    chapter = new Chapter(id, bookId, name);
                }
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace(); // معالجة الأخطاء (مثلا طباعة رسالة خطأ)
        }
        return  chapter == null ? "" : chapter.getName();
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    /**
     * Holds the row's views, looked up once per inflated view; the star icon is the view with id
     * imageView3.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtQuestion;
        TextView txtDescription;
        LinearLayout btn_favorite;

        ImageView iconsFavorite;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtQuestion = itemView.findViewById(R.id.txtQuestion);
            txtDescription = itemView.findViewById(R.id.txtDescription);
            btn_favorite = itemView.findViewById(R.id.btn_favorite);

            iconsFavorite = itemView.findViewById(R.id.imageView3);
        }
    }
}
