/*
 * Shows a turntable of up to eight options for the question chosen in shared preferences, and
 * spins it to a random option. loadQuestion runs each time the fragment becomes visible. If no
 * selection is stored, it creates and selects a default question with id 1, then fills the eight
 * radio buttons and blanks any past the question's options. spin animates an index from
 * currentIndex through five full turns to the target, sends frames to TurntableUpdateListener, and
 * disables the start button, which it passes to TurntableEndListener.
 */
package com.health.module_picture;

import android.animation.ValueAnimator;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrobex.lib_base.base.BaseFragment;
import com.ralrobex.lib_common.db.DBHelper.TurntableDBHelper;
import com.ralrobex.lib_common.manager.TurntableManager;
import com.ralrobex.lib_common.util.SpUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

@Route(path = "/picture/fragment_review_picture_turntable")
public class ReviewPictureTurntableFragment extends BaseFragment {
    RadioGroup optionGroup;
    int currentIndex;
    private TextView questionText;
    private TurntableDBHelper.Model model;

    Random random = new Random();
    int optionCount;

    /**
     * Eight fixed slots, so a question's options past the eighth are never shown.
     */
    int[] optionIds = new int[]{
            R.id.rb_item1,
            R.id.rb_item2,
            R.id.rb_item3,
            R.id.rb_item4,
            R.id.rb_item5,
            R.id.rb_item6,
            R.id.rb_item7,
            R.id.rb_item8,
    };

    private void spin(View startIv) {
        startIv.setClickable(false);

        // nextInt throws when optionCount is 0, so a question must have been loaded with at least
        // one option before a spin.
        int targetIndex = random.nextInt(optionCount);

        // Example: 8 options, target 3, starting at 0: the value runs 0 to 43, five full turns
        // plus 3, and the interpolator slows it near the end.
        ValueAnimator turnAnimator = ValueAnimator.ofInt(currentIndex, optionCount * 5 + targetIndex)
                .setDuration(5000);
        turnAnimator.setInterpolator(new FastOutSlowInInterpolator());
        turnAnimator.addUpdateListener(new TurntableUpdateListener(this));
        turnAnimator.addListener(new TurntableEndListener(this, targetIndex, startIv));
        turnAnimator.start();
    }

    private void loadQuestion() {
        // The fragment can become visible before its view exists or after detaching; then nothing
        // is loaded.
        if (getContext() == null || getView() == null) {
            return;
        }
        // -1 means no selection has been stored yet.
        int currentId = (int) SpUtil.get(getContext(), "sp_turntable_question_checked_id", -1);
        if (currentId == -1) {
            TurntableDBHelper.Model defaultModel = new TurntableDBHelper.Model(1, "今天拍点啥?",
                    Arrays.asList("人物写真", "街拍",
                            "建筑", "自然风光", "宠物",
                            "自拍人像", "街角咖啡", "好吃的")
            );

            // The default is inserted and selected together, so later loads skip this branch.
            TurntableManager.getInstance().insert(defaultModel);
            SpUtil.put(getContext(), "sp_turntable_question_checked_id", 1);
            currentId = 1;
        }

        model = TurntableManager.getInstance().query(currentId);
        optionCount = model.options.size();
        questionText.setText(model.question);
        // Every slot is rewritten, so a shorter question clears labels left over from a longer
        // one.
        for (int i = 0; i < optionIds.length; i++) {
            String text;

            if (i < optionCount) {
                text = model.options.get(i);
            } else {
                text = "";
            }

            ((RadioButton) getView().findViewById(optionIds[i])).setText(text);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_picture_fragment_review_turntable;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Reloading each time the fragment is visible picks up edits made in
        // ReviewEditTurntableActivity.
        loadQuestion();
    }

    @Override
    protected void initView(View rootView) {
        questionText = rootView.findViewById(R.id.tv_question);
        optionGroup = rootView.findViewById(R.id.rg_turntable);
        ImageView startIv = rootView.findViewById(R.id.iv_start);
        TextView editTv = rootView.findViewById(R.id.tv_edit);

        startIv.setOnClickListener(v -> {
            spin(v);
        });
        editTv.setOnClickListener(v -> {
            ReviewEditTurntableActivity.start(v.getContext(), getPath());
        });
    }

    @Override
    public String getPath() {
        return "review_picture_turntable";
    }

    @Override
    protected List initPresenter() {
        return null;
    }
}
