/*
 * Binds each question and answer into a card whose label words and text alignment follow its book
 * id, and gives each card favorite, share and copy buttons. The favorite button toggles a key
 * named after the question id in the "favorites" SharedPreferences file, storing the question as a
 * JSON string. Each bind reads that file to draw the star. Share sends the question and answer as
 * plain text through the system chooser, and copy puts the displayed text on the clipboard.
 * filterList swaps in a new list and redraws every row.
 */
package bravalor.QAibadhi.adatper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import bravalor.QAibadhi.R;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionAnswerAdapter extends RecyclerView.Adapter<QuestionAnswerAdapter.ViewHolder> {
    private List<QuestionAnswer> questions;
    private Context context;
    /**
     * Public and rewritten on every bind and every tap, so after scrolling it holds the state of
     * whichever row was handled last, not of any particular row.
     */
    public boolean isFavorite;

    public QuestionAnswerAdapter(Context context, List<QuestionAnswer> questions) {
        this.context = context;
        this.questions = questions;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_question_answer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        QuestionAnswer qa = questions.get(position);

        // Book ids 1 to 4 pick the label language; any other id sets no labels or alignment here,
        // so the row keeps what the layout or a previous bind left.
        if (qa.getBookId()==1) {
            holder.title_question.setText("السؤال : ");
            holder.title_answer.setText("الجواب : ");
            holder.txtQuestion.setGravity(Gravity.RIGHT);
            holder.txtAnswer.setGravity(Gravity.RIGHT);
            holder.txtAnswer.setGravity(Gravity.CENTER_VERTICAL);
            holder.txtQuestion.setGravity(Gravity.CENTER_VERTICAL);
        }else if (qa.getBookId()==2) {
            holder.title_question.setText("Swali : ");
            holder.title_answer.setText("Jibu : ");
            holder.txtAnswer.setGravity(Gravity.CENTER_VERTICAL);
            holder.txtQuestion.setGravity(Gravity.CENTER_VERTICAL);
            holder.title_question.setGravity(Gravity.LEFT);
            holder.title_answer.setGravity(Gravity.LEFT);
            holder.txtQuestion.setGravity(Gravity.LEFT);
            holder.txtAnswer.setGravity(Gravity.LEFT);
        }else if (qa.getBookId()==3) {
            holder.title_question.setText("Question : ");
            holder.title_answer.setText("Answer : ");
            holder.title_question.setGravity(Gravity.LEFT);
            holder.title_answer.setGravity(Gravity.LEFT);
            holder.txtQuestion.setGravity(Gravity.LEFT);
            holder.txtAnswer.setGravity(Gravity.LEFT);
            holder.txtAnswer.setGravity(Gravity.CENTER_VERTICAL);
            holder.txtQuestion.setGravity(Gravity.CENTER_VERTICAL);
        }else if (qa.getBookId()==4) {
            holder.title_question.setText("ایک سوال : ");
            holder.title_answer.setText("جواب دیں : ");
            holder.txtQuestion.setGravity(Gravity.RIGHT);
            holder.txtAnswer.setGravity(Gravity.CENTER_VERTICAL);
            holder.txtQuestion.setGravity(Gravity.CENTER_VERTICAL);
            holder.txtAnswer.setGravity(Gravity.RIGHT);
        }

        // These item ids are shown without the question and answer labels, with the question
        // centered. Other items show the labels again, since a recycled view keeps them hidden.
        if (qa.getId()==1 || qa.getId()==32 || qa.getId()==89 || qa.getId()==88 )
        {
            holder.title_question.setVisibility(View.GONE);
            holder.title_answer.setVisibility(View.GONE);
            holder.txtQuestion.setGravity(Gravity.CENTER);
        } else {
            holder.title_question.setVisibility(View.VISIBLE);
            holder.title_answer.setVisibility(View.VISIBLE);
        }

        holder.txtQuestion.setText(qa.getQuestion());
        holder.txtAnswer.setText(qa.getAnswer());
        int itemId = qa.getId();

        // Only the presence of the key is checked here; the stored JSON value is not read. For
        // item id 42 the key is "42".
        SharedPreferences sharedPreferences = context.getSharedPreferences("favorites", Context.MODE_PRIVATE);
        isFavorite = sharedPreferences.contains(String.valueOf(itemId));

        // The star is set in both states on every bind, since a recycled holder may still show the
        // previous row's icon.
        if (isFavorite) holder.iconsFavorite.setImageResource(R.drawable.ic_star_on);
        else holder.iconsFavorite.setImageResource(R.drawable.ic_star_off);

        holder.btn_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // the flag is shared by all rows, so read this row's state first
                isFavorite = sharedPreferences.contains(String.valueOf(itemId));

                // Not yet a favorite: store a JSON snapshot with itemId, question, answer, bookId
                // and chapId under the id key, then light the star.
                if (!isFavorite) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("itemId", itemId);
                        jsonObject.put("question", qa.getQuestion());
                        jsonObject.put("answer", qa.getAnswer());
                        jsonObject.put("bookId", qa.getBookId());
                        jsonObject.put("chapId", qa.getChapId());

                        String jsonValue = jsonObject.toString();
                        editor.putString(String.valueOf(itemId), jsonValue);
                        holder.iconsFavorite.setImageResource(R.drawable.ic_star_on);
                        isFavorite = true;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Already a favorite: removing the key unmarks it, and the star is dimmed to
                    // match.
                    editor.remove(String.valueOf(itemId));
                    isFavorite = false;
                    holder.iconsFavorite.setImageResource(R.drawable.ic_star_off);
                }
                // apply writes to disk in the background, but the in-memory preferences change at
                // once, so the next contains check already sees the new state.
                editor.apply();
            }
        });

        holder.btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share text is built from the model, with Arabic question and answer headings
                // whatever the book language, followed by a fixed trailing line.
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT,"السؤال : \n"+ qa.getQuestion()+ "\n الجواب : \n" + qa.getAnswer()+"\n https://share.example/app");
                context.startActivity(Intent.createChooser(sendIntent, "مشاركة عبر"));

            }
        });

        holder.btn_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copy reads the TextViews instead of the model, so it takes whatever text is
                // displayed; the headings match those used by share.
                String textToCopy = "السؤال : \n"+ holder.txtQuestion.getText().toString()+ "\n"+"الجواب :\n" + holder.txtAnswer.getText().toString()+"\n https://share.example/app";

                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("النص", textToCopy);
                // getSystemService can return null; the toast appears only when the clip was
                // actually set.
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(context, "تم نسخ النص", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Replaces the list reference rather than copying it, and notifyDataSetChanged rebinds every
     * visible row; an empty list shows no rows.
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
     * Looks up the card's views once per inflation; the favorite star is the image with id
     * imageView3.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtQuestion;
        TextView txtAnswer;
        TextView title_answer;
        TextView title_question;

        LinearLayout btn_copy;
        LinearLayout btn_favorite;
        LinearLayout btn_share;

        ImageView iconsFavorite;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtQuestion = itemView.findViewById(R.id.txtQuestion);
            txtAnswer = itemView.findViewById(R.id.txtAnswer);

            title_answer = itemView.findViewById(R.id.title_answer);
            title_question = itemView.findViewById(R.id.title_question);

            btn_copy = itemView.findViewById(R.id.btn_copy);
            btn_favorite = itemView.findViewById(R.id.btn_favorite);
            btn_share = itemView.findViewById(R.id.btn_share);

            iconsFavorite = itemView.findViewById(R.id.imageView3);
        }
    }

    // Callback interface
    public interface SharedPreferencesCallback {
        void onSuccess(String value);
        void onFailure(String error);
    }

}
