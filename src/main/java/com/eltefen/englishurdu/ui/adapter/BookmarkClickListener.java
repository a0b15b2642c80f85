/*
 * Click handler for a bookmark row that passes the row's current adapter position, read at click
 * time, to the adapter's BookmarkListener; that position is RecyclerView.NO_POSITION if the row is
 * no longer bound.
 */
package com.eltefen.englishurdu.ui.adapter;

import android.view.View;

class BookmarkClickListener implements View.OnClickListener {
    final BookmarkAdapter adapter;
    final BookmarkAdapter.BookmarkViewHolder holder;

    BookmarkClickListener(BookmarkAdapter bookmarkAdapter, BookmarkAdapter.BookmarkViewHolder bookmarkViewHolder) {
        this.adapter = bookmarkAdapter;
        this.holder = bookmarkViewHolder;
    }

    @Override
    public void onClick(View view) {
        this.adapter.listener.onItemClick(this.holder.getAdapterPosition());
    }
}
