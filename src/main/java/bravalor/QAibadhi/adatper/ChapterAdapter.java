/*
 * Turns a list of Chapter objects into rows inflated from item_chapter, each showing the chapter
 * name. Tapping a row builds an explicit intent with the chapter's id, book id and name and starts
 * List2Activity through the stored context. The ViewHolder looks up txtName once when the row is
 * created, so each bind only sets the text and a fresh click listener.
 */
package bravalor.QAibadhi.adatper;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import bravalor.QAibadhi.List2Activity;
import bravalor.QAibadhi.R;

/**
 * Lists the chapters of one book. Tapping a row opens its questions in List2Activity.
 */
public class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.ViewHolder> {
    private List<Chapter> chapters;
    private Context context;

    public ChapterAdapter(Context context, List<Chapter> chapters) {
        this.context = context;
        // The list is kept by reference, not copied; if the caller changes it later, the adapter
        // must be told through a notify call before the RecyclerView shows the change.
        this.chapters = chapters;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent supplies the layout params, but the RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_chapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Chapter chapter = chapters.get(position);

        holder.txtName.setText(chapter.getName());

        // Passes chapterId, bookId and title (the chapter name) as extras to List2Activity.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, List2Activity.class);
                intent.putExtra("chapterId", chapter.getId());
                intent.putExtra("bookId", chapter.getBookId());
                intent.putExtra("title", chapter.getName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return chapters.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txtName);
        }
    }
}
