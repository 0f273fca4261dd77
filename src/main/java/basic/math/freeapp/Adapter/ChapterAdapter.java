/*
 * Binds a list of chapter models into RecyclerView cards that show only each chapter's title. Each
 * card's tap is passed to the supplied ClickChapter callback with the row's adapter position, and
 * the caller maps that position back to its own list.
 */
package basic.math.freeapp.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import basic.math.freeapp.Model.DataModel;
import basic.math.freeapp.R;
import basic.math.freeapp.other.ClickChapter;

import java.util.ArrayList;

public class ChapterAdapter extends
        RecyclerView.Adapter<ChapterAdapter.MyHolder> {
    /**
     * The caller's list is kept by reference, so getItemCount and binding always read its current
     * contents.
     */
    ArrayList<DataModel> dataModels;
    Context context;
    ClickChapter clickChapter;

    public ChapterAdapter(ArrayList<DataModel> list, Context context, ClickChapter clickChapter) {
        this.dataModels = list;
        this.context = context;
        this.clickChapter = clickChapter;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_chapter, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // The title must be non-empty after trimming, because substring(0, 1) needs at least one
        // character.
        String withoutSpaces_title = dataModels.get(position).getTitle().trim();
        // Example: "  fractions " trims to "fractions" and is shown as "Fractions". The rest of
        // the title keeps its case.
        String value = (withoutSpaces_title.substring(0, 1).toUpperCase()) + withoutSpaces_title.substring(1);
        holder.txt_title.setText(value);
    }

    @Override
    public int getItemCount() {
        return dataModels.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView txt_title;
        TextView txt_desc;

        public MyHolder(View itemView) {
            super(itemView);
            txt_title = itemView.findViewById(R.id.chapter_title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Only the position and the tapped view are passed on. The callback owner looks up the
            // item in its own list.
            clickChapter.viewChapter(getAdapterPosition(), v);
        }
    }
}
