/*
 * Edits one turntable question and its options, either a model passed in the intent or a new one.
 * The options are copied into OptionAdapter.OptionItem entries in the options field. Adapter
 * callbacks change, remove or append entries there, and only onSaveClick writes the question text
 * and option texts back into the model. Saving inserts the model when its id is -1 and updates it
 * otherwise, then closes the screen.
 */
package com.health.module_picture;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ralrobex.lib_base.base.BaseActivity;
import com.ralrobex.lib_common.db.DBHelper.TurntableDBHelper;
import com.ralrobex.lib_common.manager.TurntableManager;
import com.ralrobex.lib_common.util.LogUtil;
import com.ralrobex.lib_common.util.ToastUtil;
import com.health.module_picture.adapter.OptionAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReviewEditTurntableOptionActivity extends BaseActivity {

    private OptionAdapter adapter;
    private EditText questionInput;
    private TurntableDBHelper.Model model;

    public static void start(Context context, TurntableDBHelper.Model model, String previousPage) {
        if (context != null) {
            Intent intent = new Intent(context, ReviewEditTurntableOptionActivity.class);
            intent.putExtra("rurl", previousPage);
            // The model may be null; initView then starts from a new Model.
            intent.putExtra("model", model);
            context.startActivity(intent);
        }
    }

    @Override
    protected List initPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_picture_activity_review_edit_turntable_option;
    }

    @Override
    protected void initView() {
        model = getIntent().getParcelableExtra("model");
        // No model in the intent means a new question is being created.
        if (model == null) {
            model = new TurntableDBHelper.Model();
        }
        options = new ArrayList<>();
        // Each option's index becomes its item id, so loaded options get ids 0, 1, 2 and so on.
        for (int i = 0; i < model.options.size(); i++) {
            String option = model.options.get(i);
            OptionAdapter.OptionItem item = new OptionAdapter.OptionItem(i, option);
            options.add(item);
        }

        tvTitle.setText(R.string.module_picture_edit_option);
        RecyclerView rvOption = findViewById(R.id.rv_option);
        adapter = new OptionAdapter();
        rvOption.setAdapter(adapter);
        questionInput = findViewById(R.id.et_question);
        questionInput.setText(model.question);

        adapter.setDeleteListener(this::onOptionDelete);
        adapter.setTextChangeListener(this::onOptionEdited);
        adapter.setAddClickListener(this::onClickAddOption);
        adapter.submitList(options);
        findViewById(R.id.cv_save).setOnClickListener(this::onSaveClick);
    }

    private void onOptionEdited(int pos, String content) {
        LogUtil.log("修改了内容 " + pos + " " + content);
        // Only this item's text changes and the list is not resubmitted; pos indexes the options
        // list directly.
        options.get(pos).text = content;
        LogUtil.log("现在的选项是 " + options);
    }

    private void onOptionDelete(int pos, String content) {
        LogUtil.log("点击了删除 " + pos + " " + content);
        // At least two options must remain; with exactly two, the delete is refused with a toast.
        if (options.size() <= 2) {
            ToastUtil.show(getString(R.string.module_picture_least_two_options));
            return;
        }
        // Removes by position while the other items keep their ids, so ids can have gaps, e.g. 0,
        // 2, 3 after deleting id 1.
        options.remove(pos);
        adapter.submitList(options);
    }

    /**
     * Working copy of the options; the model's own list is replaced only on save.
     */
    private List<OptionAdapter.OptionItem> options;

    public void onClickAddOption(View view) {
        // The new id is the last id plus one: ids 0, 1, 2 give 3, and a new question's first
        // option gets 0. If the last item was deleted first, its id comes back.
        int lastId = options.isEmpty() ? -1 : options.get(options.size() - 1).id;
        int newId = lastId + 1;
        OptionAdapter.OptionItem item = new OptionAdapter.OptionItem(newId, "");
        options.add(item);
        adapter.submitList(options);
    }

    private void onSaveClick(View view) {
        // The question is read from the field only at save time, and an empty one stops the save
        // before the model's options or the database are touched.
        model.question = questionInput.getText().toString();
        if (TextUtils.isEmpty(model.question)) {
            ToastUtil.show(getString(R.string.module_picture_input_question));
            return;
        }

        // Options are written in the on-screen list order, and empty option texts are saved as
        // they are.
        model.options.clear();
        for (OptionAdapter.OptionItem item : options) {
            model.options.add(item.text);
        }

        // An id of -1 leads to an insert; any other id updates that stored row.
        if (model.id == -1) {
            TurntableManager.getInstance().insert(model);
        } else {
            TurntableManager.getInstance().update(model);
        }

        finish();
    }
}
