/*
 * Lets ListAdapter match question rows by model.id and rebind a row only when its question, its
 * options or its checked flag differ. The question and options are compared with equals, so the
 * old bean's model, question and options must be non-null.
 */
package com.health.module_picture.adapter;

import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;

import com.ralrobex.wanplus_api.bean.luck_draw.ItemTurntableEditBean;

class QuestionDiffCallback extends DiffUtil.ItemCallback<ItemTurntableEditBean> {
    @Override
    public boolean areItemsTheSame(@NonNull ItemTurntableEditBean oldItem, @NonNull ItemTurntableEditBean newItem) {
        return oldItem.model.id == newItem.model.id;
    }

    @Override
    public boolean areContentsTheSame(@NonNull ItemTurntableEditBean oldItem, @NonNull ItemTurntableEditBean newItem) {
        return oldItem.model.question.equals(newItem.model.question) &&
                oldItem.model.options.equals(newItem.model.options) &&
                oldItem.checked == newItem.checked;
    }
}
