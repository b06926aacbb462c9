/*
 * Lists search results as rows showing the question, its chapter name and a language label chosen
 * from its book id. The row is laid out right to left for the Arabic and Urdu books. Chapter names
 * come from a linear scan of the Chapters.json asset, done on each bind and again on each tap.
 * Tapping a row opens List2Activity on that question's chapter and item. filterList replaces the
 * shown results and redraws all rows.
 */
package bravalor.QAibadhi.adatper;

import android.content.Context;
import android.content.Intent;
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

public class SearchAdapter  extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {
    /**
     * Held by reference; filterList swaps it for the latest result list.
     */
    private List<QuestionAnswer> questions;
    private Context context;


    public SearchAdapter(Context context, List<QuestionAnswer> questions) {
        this.context = context;
        this.questions = questions;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        QuestionAnswer qa = questions.get(position);

        holder.txtQuestion.setText(qa.getQuestion());
        // chapterName rereads and parses Chapters.json for every bound row.
        holder.txtChapter.setText(chapterName(qa.getChapId()));



        // Books 1 and 4 lay out right to left and turn the image 180 degrees so it faces the other
        // way. Books 2 and 3 reset both to left to right and 0, so a recycled row from book 1 or 4
        // is restored. Other book ids change neither, keeping the previous row's label and
        // direction.
        if (qa.getBookId()==1) {
            holder.txtLanguage.setText("اللغة العربية");
            holder.des_layout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            holder.imageView.setRotation(180);
        }else if (qa.getBookId()==2) {
            holder.txtLanguage.setText("sawahili");
            holder.des_layout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            holder.imageView.setRotation(0);
        }else if (qa.getBookId()==3) {
            holder.txtLanguage.setText("english");
            holder.des_layout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            holder.imageView.setRotation(0);
        }else if (qa.getBookId()==4) {
            holder.txtLanguage.setText("اردو");
            holder.des_layout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            holder.imageView.setRotation(180);
        }

        holder.background_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras use the same keys as the favorites screen: chapterId, itemId, bookId
                // and title.
                Intent intent = new Intent(context, List2Activity.class);
                intent.putExtra("chapterId",qa.getChapId());
                intent.putExtra("itemId",qa.getId());
                intent.putExtra("bookId",questions.get(position).getBookId());
                intent.putExtra("title",chapterName(qa.getChapId()));
                context.startActivity(intent);
            }
        });

    }

    /**
     * Same lookup as in MyFavoriteAdapter. It scans the full asset linearly, and the last matching
     * id wins, and no match gives an empty name. A missing key or a read error is only logged.
     */
    private String chapterName(int chapterId) {
        Chapter chapter = null;
        try {
            // اقرأ ملف الـ JSON الخاص بالأبواب (Books)
            InputStream is = context.getAssets().open("Chapters.json");

            // Reads the asset into one buffer sized by available(), then decodes it as UTF-8
            // before parsing it as a JSON array.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            String json = new String(buffer, "UTF-8");
            JSONArray jsonArray = new JSONArray(json);

            // ابحث عن الباب الذي يتطابق مع chapterId
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // A missing id, bookid or name throws and ends the scan, but a match found earlier
                // in the array is still returned.
                int id = jsonObject.getInt("id");
                int bookId = jsonObject.getInt("bookid");
                String name = jsonObject.getString("name");

                // Example: for chapterId 7 with entries whose ids are 3, 7 and 7, the loop visits
                // all three and keeps the third.
                if (id == chapterId) {
                    chapter = new Chapter(id, bookId, name);
                }
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace(); // معالجة الأخطاء (مثلا طباعة رسالة خطأ)
        }
        // An empty string comes back both when no entry matches and when the read fails before any
        // match.
        return  chapter == null ? "" : chapter.getName();
    }

    /**
     * Swaps in the new result list without copying it and rebinds every row; an empty list clears
     * the screen.
     */
    public void filterList(List<QuestionAnswer> questions) {
        this.questions = questions;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return questions.size();
    }

    /**
     * txtQuestion is bound to R.id.txtName, txtLanguage to R.id.aaa and txtChapter to R.id.bbb, so
     * those ids must exist in item_search.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtQuestion;
        TextView txtLanguage;
        TextView txtChapter;
        LinearLayout des_layout;
        LinearLayout background_item;
        ImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtQuestion = itemView.findViewById(R.id.txtName);
            txtLanguage = itemView.findViewById(R.id.aaa);
            txtChapter = itemView.findViewById(R.id.bbb);
            des_layout = itemView.findViewById(R.id.des_layout);
            background_item = itemView.findViewById(R.id.background_item);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }

    // Callback interface
    public interface SharedPreferencesCallback {
        void onSuccess(String value);
        void onFailure(String error);
    }

}
