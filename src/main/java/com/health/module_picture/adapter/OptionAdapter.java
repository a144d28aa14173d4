/*
 * Shows editable option rows for a list, followed by an "add" row while there are fewer than eight
 * options. Callers pass options to submitList, which copies them, appends the add row, and hands
 * the result to ListAdapter so OptionDiffCallback can work out which rows changed. getItemViewType
 * picks the layout from the item id, with -1 reserved for the add row. Row taps and focus loss go
 * out through three listener fields that the setters fill. These fields are read at event time, so
 * the setters may be called before or after rows exist.
 */
package com.health.module_picture.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.recyclerview.extensions.ListAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.health.module_picture.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选项列表的适配器
 */
public class OptionAdapter extends ListAdapter<OptionAdapter.OptionItem, RecyclerView.ViewHolder> {
    /**
     * View types returned by getItemViewType and checked in onCreateViewHolder; only an item id
     * decides between them.
     */
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_ADD = 1;

    private OptionEventListener deleteListener;
    private OptionEventListener textChangeListener;
    private View.OnClickListener addClickListener;

    public OptionAdapter() {
        super(new OptionDiffCallback());
    }

    @Override
    public int getItemViewType(int position) {
        OptionItem item = getItem(position);
        // An id of -1 marks the add row that submitList appends; any other id, duplicates
        // included, gives an option row.
        return item.id == -1 ? VIEW_TYPE_ADD : VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only option rows carry data; the add row has nothing to bind, so it is skipped.
        if (holder instanceof OptionViewHolder) {
            OptionItem item = getItem(position);
            OptionViewHolder viewHolder = (OptionViewHolder) holder;
            viewHolder.optionInput.setText(item.text);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ADD) {
            View addView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.module_picture_item_turntable_option_add, parent, false);
            return new AddViewHolder(addView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.module_picture_item_turntable_option, parent, false);
            return new OptionViewHolder(itemView);
        }
    }

    @Override
    public void submitList(@Nullable List<OptionItem> list) {
        // Copying leaves the caller's list untouched and gives ListAdapter a new list instance
        // each time, since ListAdapter ignores a submission identical to the list it already
        // holds.
        ArrayList<OptionItem> newList = new ArrayList<>(list);
        // 选项不足8个时在末尾追加一个"添加"项
        if (newList.size() < 8) {
            // Example: 7 options give 8 rows with the add row last, and 8 options give 8 rows with
            // no add row. Because the add row only ever goes at the end, an option's adapter
            // position equals its index in the submitted list.
            newList.add(new OptionItem(-1, ""));
        }
        super.submitList(newList);
    }

    protected class OptionViewHolder extends RecyclerView.ViewHolder {
        private final EditText optionInput;
        private final TextView deleteButton;

        public OptionViewHolder(View itemView) {
            super(itemView);
            optionInput = itemView.findViewById(R.id.et_option);
            deleteButton = itemView.findViewById(R.id.tv_delete);

            deleteButton.setOnClickListener(v -> {
                if (deleteListener != null) {
                    int pos = getAdapterPosition();
                    // A row being removed has no position any more.
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Reports the text the item held at the last submit or focus loss, not unsaved
                    // text still in the field.
                    deleteListener.onEvent(pos, getItem(pos).text);
                }
            });

            optionInput.setOnFocusChangeListener((v, hasFocus) -> {
                if (!hasFocus && textChangeListener != null) {
                    int pos = getAdapterPosition();
                    // A removed row loses focus after it has lost its position.
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    String text = ((EditText) v).getText().toString();
                    // The typed text is written into the stored item in place, so a later rebind
                    // of this row shows it instead of older text.
                    getItem(pos).text = text;
                    textChangeListener.onEvent(pos, text);
                }
            });
        }
    }

    protected class AddViewHolder extends RecyclerView.ViewHolder {
        public AddViewHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.ll_add).setOnClickListener(view -> {
                if (addClickListener != null) {
                    addClickListener.onClick(view);
                }
            });
        }
    }

    /**
     * Receives the adapter position and option text for delete taps and for edits ended by focus
     * loss.
     */
    public interface OptionEventListener {
        void onEvent(int pos, String text);
    }

    public void setDeleteListener(OptionEventListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setTextChangeListener(OptionEventListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    public void setAddClickListener(View.OnClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }

    /**
     * Mutable row model where id -1 is reserved for the add row; text must be non-null because the
     * diff callback calls equals on it.
     */
    public static class OptionItem {
        public int id;
        public String text;

        public OptionItem(int id, String text) {
            this.id = id;
            this.text = text;
        }

        @Override
        public String toString() {
            return "OptionItem{" +
                    "id=" + id +
                    ", text='" + text + '\'' +
                    '}';
        }
    }
}
