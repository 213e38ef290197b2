/*
 * Shows favorite text pairs in a RecyclerView, and each row can be deleted or copied to the
 * clipboard. It edits the list it was given. After a delete, it writes the whole list as Gson JSON
 * to SharedPreferences file "MyPreferences" under key "favoritePairs", the same store that
 * BrowserActivityOffline's script interface reads and appends to. Click listeners are attached
 * once per view holder and find their row by its adapter position when clicked.
 */
package com.eltavia.translate.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.eltavia.translate.FavPair;
import com.eltavia.translate.R;

import java.util.List;

public class PairAdapter extends RecyclerView.Adapter<PairAdapter.PairViewHolder> {

    private List<FavPair> favoritePairs;
    private Context context;

    public PairAdapter(Context context, List<FavPair> favoritePairs) {
        this.context = context;
        this.favoritePairs = favoritePairs;
    }

    @NonNull
    @Override
    public PairViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's own Context rather than the parent's, passing the parent
        // only for layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_pair, parent, false);
        return new PairViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PairViewHolder holder, int position) {
        FavPair pair = favoritePairs.get(position);
        holder.originalText.setText(pair.getOriginalText());
        holder.translatedText.setText(pair.getTranslatedText());
    }

    @Override
    public int getItemCount() {
        return favoritePairs != null ? favoritePairs.size() : 0;
    }

    public class PairViewHolder extends RecyclerView.ViewHolder {
        TextView originalText;
        TextView translatedText;
        ImageView deleteButton;
        LinearLayout copLay;

        public PairViewHolder(@NonNull View itemView) {
            super(itemView);
            originalText = itemView.findViewById(R.id.originalText);
            translatedText = itemView.findViewById(R.id.translatedText);
            deleteButton = itemView.findViewById(R.id.deleteButton);
            copLay = itemView.findViewById(R.id.copLay);

            // Set once in the constructor, so the handler outlives recycling and must find its row
            // from getAdapterPosition at click time, not from a value captured at bind.
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int selectedPosition = getAdapterPosition();
                    // A row that is still being removed has no position.
                    if (selectedPosition == RecyclerView.NO_POSITION) return;

                    favoritePairs.remove(selectedPosition);

                    // Called after the list removal so RecyclerView's count matches the list;
                    // removing index 2 of 5 moves the items at 3 and 4 down to 2 and 3.
                    notifyItemRemoved(selectedPosition);

                    // Serializes the current list, so the stored array then matches exactly what
                    // this adapter shows.
                    saveFavoritesToSharedPreferences();

                    Toast.makeText(context, "Pair deleted", Toast.LENGTH_SHORT).show();
                }
            });

            copLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;

                    // For "hello" and "hola" the copied text is "hello \n -------------- \n hola",
                    // with a dashed divider line between the two texts.
                    String textToCopy = favoritePairs.get(getAdapterPosition()).getOriginalText() + " \n -------------- \n " + favoritePairs.get(getAdapterPosition()).getTranslatedText();

                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // "favList" is only the clip's label; the content is plain text.
                    ClipData clip = ClipData.newPlainText("favList", textToCopy);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(context, "Text Copied!", Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    private void saveFavoritesToSharedPreferences() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("favoritePairs", new Gson().toJson(favoritePairs));
        editor.apply();
    }
}
