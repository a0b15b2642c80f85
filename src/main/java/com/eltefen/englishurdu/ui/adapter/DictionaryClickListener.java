/*
 * Forwards a tap on a dictionary row to the adapter's DictionaryListener with the holder's current
 * adapter position, read at click time so that recycled rows report where they now sit.
 */
package com.eltefen.englishurdu.ui.adapter;

import android.view.View;

class DictionaryClickListener implements View.OnClickListener {
    final DictionaryAdapter adapter;
    final DictionaryAdapter.DictionaryViewHolder holder;

    DictionaryClickListener(DictionaryAdapter dictionaryAdapter, DictionaryAdapter.DictionaryViewHolder dictionaryViewHolder) {
        this.adapter = dictionaryAdapter;
        this.holder = dictionaryViewHolder;
    }

    @Override
    public void onClick(View view) {
        this.adapter.listener.onItemClick(this.holder.getAdapterPosition());
    }
}
