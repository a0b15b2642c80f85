/*
 * RecyclerView adapter that shows bookmarked words as single text rows, styled from the user's
 * text size and color preferences. Each row it creates gets a BookmarkClickListener that reports
 * the row's current position to the BookmarkListener, so setListener must be called before any row
 * is tapped.
 */
package com.eltefen.englishurdu.ui.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltefen.englishurdu.ColorMapper;
import com.eltefen.englishurdu.R;
import com.eltefen.englishurdu.model.DictionaryWord;

import java.util.List;

public class BookmarkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    BookmarkListener listener;
    /**
     * Typed as Object, but onBindViewHolder casts every element to DictionaryWord, so any other
     * type fails with a ClassCastException at bind time.
     */
    private List<Object> items;
    private Context context;

    private SharedPreferences prefs;

    public BookmarkAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
        // One preferences handle is shared by every view holder instead of being looked up for
        // each row.
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        return items != null ? items.size() : 0;
    }

    private void bindClickListeners(View v, BookmarkViewHolder holder) {
        // The listener is attached once per holder, at creation; it reads the position on each
        // click, so a recycled row reports its new position.
        holder.wordView.setOnClickListener(new BookmarkClickListener(this, holder));
    }

    public void setListener(BookmarkListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.dictionary_item_bookmark, viewGroup, false);
        BookmarkViewHolder holder = new BookmarkViewHolder(context, v, prefs);
        bindClickListeners(v, holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int position) {
        BookmarkViewHolder holder = (BookmarkViewHolder) recyclerViewHolder;
        holder.bind((DictionaryWord) items.get(position));
    }

    public interface BookmarkListener {
        void onItemClick(int position);
    }

    static class BookmarkViewHolder extends RecyclerView.ViewHolder {
        Context context;
        SharedPreferences prefs;

        TextView wordView;

        BookmarkViewHolder(Context context, View itemView, SharedPreferences prefs) {
            super(itemView);
            this.context = context;
            this.prefs = prefs;
            bindViews(itemView);
        }

        private void bindViews(View v) {
            this.wordView = v.findViewById(R.id.txtWord);
        }

        void bind(DictionaryWord word) {
            // Preferences are read on every bind, so a size or color change appears as rows
            // rebind; the size is stored as a string, so "25" becomes 25 sp.
            int textSize = Integer.parseInt(prefs.getString(context.getString(R.string.key_text_size), "25"));
            String colorCode = prefs.getString(context.getString(R.string.key_text_color), "#ffffff");

            this.wordView.setTextSize(textSize);
            this.wordView.setTextColor(ColorMapper.toColorInt(colorCode));
            if (word != null)
                this.wordView.setText(word.getMeaning());
        }
    }
}
