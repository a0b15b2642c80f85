/*
 * RecyclerView adapter that lists dictionary words as text rows. Each row it creates gets click
 * and long-click handlers that forward the row's current adapter position to the
 * DictionaryListener, which must be set with setListener before any interaction. The item list and
 * bookmark mode are swapped in through setters; in bookmark mode, rows use the fixed dash_color
 * instead of the preferred text color.
 */
package com.eltefen.englishurdu.ui.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltefen.englishurdu.ColorMapper;
import com.eltefen.englishurdu.R;
import com.eltefen.englishurdu.model.DictionaryWord;

import java.util.List;

public class DictionaryAdapter extends RecyclerView.Adapter<DictionaryAdapter.DictionaryViewHolder> {
    DictionaryListener listener;
    private List<DictionaryWord> items;
    private Context context;
    /**
     * False by default, so rows take the user's chosen color until setBookmarkMode(true) is
     * called.
     */
    private boolean bookmarkMode = false;
    private SharedPreferences prefs;

    public DictionaryAdapter(Context context, List<DictionaryWord> items) {
        this.context = context;
        this.items = items;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);

    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    private void bindClickListeners(View v, DictionaryViewHolder holder) {
        holder.wordView.setOnClickListener(new DictionaryClickListener(this, holder));
        // Both listeners share the holder, so they read its position at click time, which stays
        // correct after the row is recycled.
        holder.wordView.setOnLongClickListener(new DictionaryLongClickListener(this, holder));
    }

    public void setListener(DictionaryListener listener) {
        this.listener = listener;
    }

    public void setItems(List<DictionaryWord> items) {
        // Only the reference is replaced; rows already on screen keep their old content until the
        // caller triggers a RecyclerView notify call such as notifyDataSetChanged.
        this.items = items;
    }

    public void setBookmarkMode(boolean bookmarkMode) {
        // Like setItems, this affects only rows bound after the change.
        this.bookmarkMode = bookmarkMode;
    }

    @Override
    public DictionaryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.dictionary_item, viewGroup, false);
        DictionaryViewHolder holder = new DictionaryViewHolder(context, v, prefs);
        bindClickListeners(v, holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(DictionaryAdapter.DictionaryViewHolder holder, int position) {
        holder.bind(bookmarkMode, this.items.get(position));
    }

    public interface DictionaryListener {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }

    static class DictionaryViewHolder extends RecyclerView.ViewHolder {
        Context context;
        SharedPreferences prefs;

        TextView wordView;

        DictionaryViewHolder(Context context, View itemView, SharedPreferences prefs) {
            super(itemView);
            this.context = context;
            this.prefs = prefs;
            bindViews(itemView);
        }

        private void bindViews(View v) {
            this.wordView = v.findViewById(R.id.txtWord);
        }

        void bind(boolean bookmark, DictionaryWord word) {

            int textSize = Integer.parseInt(prefs.getString(context.getString(R.string.key_text_size), "25"));

            if (!bookmark) {
                String colorCode = prefs.getString(
                        context.getString(R.string.key_text_color), "#ffffff");
                this.wordView.setTextColor(ColorMapper.toColorInt(colorCode));
            } else {
                // In bookmark mode the stored color preference is ignored entirely.
                this.wordView.setTextColor(ContextCompat.getColor(context, R.color.dash_color));
            }


            // With a stored size of "25", a row here gets 23 sp: this list draws text two units
            // smaller than the preference, whereas bookmark rows use the preference as is.
            this.wordView.setTextSize(textSize - 2);
            if (word != null)
                this.wordView.setText(word.getMeaning());
        }
    }
}
