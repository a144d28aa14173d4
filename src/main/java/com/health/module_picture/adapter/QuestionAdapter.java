/*
 * Shows one row per question bean, with a check box, the question text, and edit and delete
 * buttons. submitList copies the caller's list before handing it to ListAdapter, which diffs it
 * with QuestionDiffCallback. Row, edit and delete taps go to three listener fields that are read
 * at tap time, so the setters may be called at any point.
 */
package com.health.module_picture.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.recyclerview.extensions.ListAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralrobex.wanplus_api.bean.luck_draw.ItemTurntableEditBean;
import com.health.module_picture.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 题目列表的适配器
 */
public class QuestionAdapter extends ListAdapter<ItemTurntableEditBean, QuestionAdapter.QuestionViewHolder> {

    /**
     * Each listener may be null, in which case its taps are ignored.
     */
    private QuestionListener deleteListener;
    private QuestionListener editListener;
    private QuestionListener itemClickListener;

    public QuestionAdapter() {
        super(new QuestionDiffCallback());
    }

    @Override
    public void submitList(@Nullable List<ItemTurntableEditBean> list) {
        // A new list instance each call keeps ListAdapter from ignoring a resubmission of the same
        // list object, because it skips a list identical to its current one.
        super.submitList(new ArrayList<>(list));
    }

    @NonNull
    @Override
    public QuestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.module_picture_item_turntable_question, parent, false);
        return new QuestionViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionViewHolder holder, int position) {
        // Each rebind resets the box from bean.checked and the text from bean.model, so a recycled
        // row never keeps the state of the bean it showed before.
        ItemTurntableEditBean bean = getItem(position);
        holder.checkBox.setChecked(bean.checked);
        holder.questionText.setText(bean.model.question);
    }

    /**
     * Holds the four views of a row and wires their click handlers once, when the holder is
     * created.
     */
    protected class QuestionViewHolder extends RecyclerView.ViewHolder {
        private final CheckBox checkBox;
        private final TextView questionText;
        private final TextView deleteButton;
        private final TextView editButton;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.cb_check);
            questionText = itemView.findViewById(R.id.tv_question);
            deleteButton = itemView.findViewById(R.id.tv_delete);
            editButton = itemView.findViewById(R.id.tv_edit);

            // Edit, delete and row clicks pass the adapter position and the bean at that position
            // when tapped; a row being removed has no position, and its taps are ignored.
            editButton.setOnClickListener(v -> {
                if (editListener != null) {
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    editListener.onAction(pos, getItem(pos));
                }
            });

            deleteButton.setOnClickListener(v -> {
                if (deleteListener != null) {
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    deleteListener.onAction(pos, getItem(pos));
                }
            });

            itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    itemClickListener.onAction(pos, getItem(pos));
                }
            });
        }
    }

    /**
     * Receives the adapter position and the bean at that position when a row or one of its buttons
     * is tapped.
     */
    public interface QuestionListener {
        void onAction(int pos, ItemTurntableEditBean bean);
    }

    public void setDeleteListener(QuestionListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setEditListener(QuestionListener editListener) {
        this.editListener = editListener;
    }

    public void setItemClickListener(QuestionListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
