/*
 * Binds promoted-app entries into grid cards, each showing a title and a poster image that Picasso
 * loads from the entry's poster path. Taps go through the shared ClickChapter callback with the
 * row's adapter position. The callback owner indexes its own copy of the same list, so both must
 * refer to the same entries in the same order.
 */
package basic.math.freeapp.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import basic.math.freeapp.Model.Datum;
import basic.math.freeapp.R;
import basic.math.freeapp.other.ClickChapter;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class OtherAppAdapter extends
        RecyclerView.Adapter<OtherAppAdapter.MyHolder> {
    /**
     * The list is held by reference and not copied, so the caller's later indexing by position
     * lines up with the rows shown here.
     */
    ArrayList<Datum> dataModels;
    Context context;
    ClickChapter clickChapter;

    public OtherAppAdapter(ArrayList<Datum> list, Context context, ClickChapter clickChapter) {
        this.dataModels = list;
        this.context = context;
        this.clickChapter = clickChapter;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_other_app, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.txtAppName.setText(dataModels.get(position).getAdTitle());
        // Picasso loads the image asynchronously. Loading into the same ImageView replaces any
        // earlier pending request for it, so a recycled holder ends up showing this row's poster.
        Picasso.get().load(dataModels.get(position).getAdPosterPath()).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return dataModels.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView txtAppName;
        ImageView imageView;

        public MyHolder(View itemView) {
            super(itemView);
            txtAppName = itemView.findViewById(R.id.cart_otherApp_name);
            imageView = itemView.findViewById(R.id.cart_otherApp_img);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The receiver, such as ListTAB, uses this position to pick the entry whose redirect
            // it opens.
            clickChapter.viewChapter(getAdapterPosition(), v);
        }
    }
}
