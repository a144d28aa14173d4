/*
 * Tells ListAdapter that two option rows are the same row when their ids match, and that a row
 * needs rebinding when its text differs by equals; the old text must be non-null.
 */
package com.health.module_picture.adapter;

import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;

class OptionDiffCallback extends DiffUtil.ItemCallback<OptionAdapter.OptionItem> {

    @Override
    public boolean areItemsTheSame(@NonNull OptionAdapter.OptionItem oldItem, @NonNull OptionAdapter.OptionItem newItem) {
        return oldItem.id == newItem.id;
    }

    @Override
    public boolean areContentsTheSame(@NonNull OptionAdapter.OptionItem oldItem, @NonNull OptionAdapter.OptionItem newItem) {
        return oldItem.text.equals(newItem.text);
    }

}
