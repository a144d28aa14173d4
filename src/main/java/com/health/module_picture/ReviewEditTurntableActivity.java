/*
 * Lists the stored turntable questions and lets the user select, edit, delete or add one. The
 * selected question's id is kept in shared preferences under sp_turntable_question_checked_id.
 * refreshList rebuilds the beans from TurntableManager on every resume, selection and deletion,
 * and checks the bean whose model id matches that stored id. Adding and editing both open
 * ReviewEditTurntableOptionActivity, and its changes appear when this screen resumes.
 */
package com.health.module_picture;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;

import com.ralrobex.lib_base.base.BaseActivity;
import com.ralrobex.lib_common.db.DBHelper.TurntableDBHelper;
import com.ralrobex.lib_common.manager.TurntableManager;
import com.ralrobex.lib_common.util.SpUtil;
import com.ralrobex.lib_common.util.ToastUtil;
import com.ralrobex.wanplus_api.bean.luck_draw.ItemTurntableEditBean;
import com.health.module_picture.adapter.QuestionAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReviewEditTurntableActivity extends BaseActivity {

    /**
     * Replaced by each refreshList; onItemDelete reads its size, and onResume fills it before the
     * user can click anything.
     */
    private List<ItemTurntableEditBean> turntableItems;
    private QuestionAdapter adapter;

    /**
     * rurl carries the calling page's path to the new screen.
     */
    public static void start(Context context, String previousPage) {
        if (context != null) {
            Intent intent = new Intent(context, ReviewEditTurntableActivity.class);
            intent.putExtra("rurl", previousPage);
            context.startActivity(intent);
        }
    }

    @Override
    protected List initPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_picture_activity_review_edit_turntable;
    }

    @Override
    protected void initView() {
        tvTitle.setText(getString(R.string.module_picture_edit_turntable));
        RecyclerView rvQuestion = findViewById(R.id.rv_turntable_question);
        CardView cvAdd = findViewById(R.id.cv_add);

        adapter = new QuestionAdapter();
        rvQuestion.setAdapter(adapter);

        adapter.setEditListener(this::onItemEdit);
        adapter.setDeleteListener(this::onItemDelete);
        adapter.setItemClickListener(this::selectItem);
        cvAdd.setOnClickListener(v -> {
            // A null model makes the option screen build a new question instead of editing one.
            ReviewEditTurntableOptionActivity.start(this, null, getPath());
        });
    }

    private void onItemDelete(int pos, ItemTurntableEditBean item) {
        // At least one question must remain, so a delete with one or fewer items only shows a
        // toast.
        if (turntableItems.size() <= 1) {
            ToastUtil.show(getString(R.string.module_picture_require_one));
            return;
        }
        if (item.checked) {
            // the removed question was the selected one, so select the first other question
            for (ItemTurntableEditBean itemBean : turntableItems) {
                if (item.model.id != itemBean.model.id) {
                    SpUtil.put(ReviewEditTurntableActivity.this, "sp_turntable_question_checked_id", itemBean.model.id);
                    break;
                }
            }

        }
        // The stored selection is moved before the delete, so the refreshList that follows already
        // reads the new id.
        TurntableManager.getInstance().delete(item.model);
        refreshList();
    }

    private void onItemEdit(int pos, ItemTurntableEditBean item) {
        ReviewEditTurntableOptionActivity.start(this, item.model, getPath());
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshList();
    }

    private void refreshList() {
        // With nothing stored the id defaults to 0, and then a question is checked only if its id
        // is 0.
        int checkedId = (int) SpUtil.get(this, "sp_turntable_question_checked_id", 0);
        turntableItems = loadItems(checkedId);
        adapter.submitList(turntableItems);
    }

    private List<ItemTurntableEditBean> loadItems(int checkedId) {
        List<TurntableDBHelper.Model> models = TurntableManager.getInstance().query();
        List<ItemTurntableEditBean> result = new ArrayList<>();
        for (TurntableDBHelper.Model model : models) {
            ItemTurntableEditBean bean = new ItemTurntableEditBean();
            // Example: stored id 3 and models with ids 1, 3, 5 give only the bean for 3 as
            // checked.
            bean.checked = checkedId == model.id;
            bean.model = model;
            result.add(bean);
        }
        return result;
    }

    private void selectItem(int pos, ItemTurntableEditBean item) {
        // The id is written first and the list reloaded, so the adapter gets fresh beans with the
        // check moved.
        SpUtil.put(this, "sp_turntable_question_checked_id", item.model.id);
        refreshList();
    }
}
