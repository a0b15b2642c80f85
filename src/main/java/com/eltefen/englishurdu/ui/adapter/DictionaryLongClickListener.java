package com.eltefen.englishurdu.ui.adapter;

import android.view.View;

class DictionaryLongClickListener implements View.OnLongClickListener {
    final DictionaryAdapter adapter;
    final DictionaryAdapter.DictionaryViewHolder holder;

    DictionaryLongClickListener(DictionaryAdapter dictionaryAdapter, DictionaryAdapter.DictionaryViewHolder dictionaryViewHolder) {
        this.adapter = dictionaryAdapter;
        this.holder = dictionaryViewHolder;
    }

    @Override
    public boolean onLongClick(View view) {
        this.adapter.listener.onItemLongClick(this.holder.getAdapterPosition());
        // Returning false leaves the long press unconsumed, so the plain click handler also fires
        // when the press ends.
        return false;
    }
}
