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
        // Returning true consumes the long press, so the plain click handler does not also fire
        // when the press ends.
        return true;
    }
}
