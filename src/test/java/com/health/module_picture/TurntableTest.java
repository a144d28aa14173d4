/*
 * Robolectric tests for the turntable: its tab on launcher tab 3, the question list in
 * ReviewEditTurntableActivity and the option editor in ReviewEditTurntableOptionActivity.
 * Questions live in TurntableManager's store, and the id of the question on the wheel is kept in
 * SpUtil under CHECKED. Tests seed the store with save, drive the screens by clicking rows fetched
 * through row, then read back the store and SpUtil. pause followed by resume makes a screen pick
 * up changes written to the store behind its back.
 */
package com.health.module_picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralrobex.lib_common.db.DBHelper.TurntableDBHelper;
import com.ralrobex.lib_common.manager.TurntableManager;
import com.ralrobex.lib_common.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import camera.lexiang.rr.xxx.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class TurntableTest {
    /**
     * On a fresh launch the tab stores 1 here, the id of the built-in question.
     */
    private static final String CHECKED = "sp_turntable_question_checked_id";

    /** Lets the lists' background diffs land and the views lay out. */
    private static void settle() {
        // Each round advances the paused main looper by 20 ms, then sleeps 20 ms of real time. The
        // sleep lets background threads, which run on the wall clock, post their results.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Interruption becomes an AssertionError so callers need not declare
                // InterruptedException.
                throw new AssertionError(e);
            }
        }
    }

    private static View row(View list, int position) {
        settle();
        // findViewHolderForAdapterPosition gives null for a row not yet laid out, which is why
        // settle runs first.
        return ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView;
    }

    private static TurntableDBHelper.Model save(String question, String... options) {
        // The id starts at -1. Tests later read model.id, so they rely on insert writing the
        // assigned id back into this object.
        TurntableDBHelper.Model model = new TurntableDBHelper.Model(-1, question, Arrays.asList(options));
        TurntableManager.getInstance().insert(model);
        return model;
    }

    @Test
    public void turntableShowsTheDefaultQuestionSpinsAndFollowsEdits() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ReviewPictureTurntableFragment fragment = (ReviewPictureTurntableFragment) TestSupport.showTab(activity, 3);
        // A first launch selects question 1 and fills the wheel with its options; item 8 is the
        // last one checked here.
        assertEquals(1, (int) SpUtil.get(activity, CHECKED, -1));
        assertEquals("今天拍点啥?", ((TextView) activity.findViewById(R.id.tv_question)).getText().toString());
        assertEquals("好吃的", ((RadioButton) activity.findViewById(R.id.rb_item8)).getText().toString());

        View start = activity.findViewById(R.id.iv_start);
        start.performClick();
        // The start button stays disabled while the wheel spins. Seven seconds of looper time let
        // the spin finish and re-enable it.
        assertFalse(start.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertTrue(start.isClickable());
        RadioGroup group = activity.findViewById(R.id.rg_turntable);
        // The landing slot is the radio button whose id sits at optionIds[currentIndex].
        assertEquals(fragment.optionIds[fragment.currentIndex], group.getCheckedRadioButtonId());

        activity.findViewById(R.id.tv_edit).performClick();
        // getNextStartedActivity only reports the intent; the list screen is not created.
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReviewEditTurntableActivity.class.getName(), edit.getComponent().getClassName());

        TurntableDBHelper.Model model = TurntableManager.getInstance().query(1);
        model.question = "晚饭吃什么";
        model.options = new ArrayList<>(Arrays.asList("面", "饭", "饺子"));
        // With three options the wheel fills items 1 to 3. Item 4 must come back empty, so labels
        // left over from the longer default question are cleared.
        TurntableManager.getInstance().update(model);
        // Pausing and resuming makes the tab reload the changed question.
        controller.pause().resume();
        assertEquals("晚饭吃什么", ((TextView) activity.findViewById(R.id.tv_question)).getText().toString());
        assertEquals("饺子", ((RadioButton) activity.findViewById(R.id.rb_item3)).getText().toString());
        assertEquals("", ((RadioButton) activity.findViewById(R.id.rb_item4)).getText().toString());
    }

    @Test
    public void questionListSelectsDeletesAndOpensTheEditor() {
        // The store holds only these two questions, in insert order. first is row 0 and second is
        // row 1.
        TurntableDBHelper.Model first = save("周末去哪", "公园", "商场");
        TurntableDBHelper.Model second = save("看什么电影", "喜剧", "动画");
        ActivityController<ReviewEditTurntableActivity> controller =
                Robolectric.buildActivity(ReviewEditTurntableActivity.class).setup();
        ReviewEditTurntableActivity activity = controller.get();
        View list = activity.findViewById(R.id.rv_turntable_question);
        assertEquals(activity.getString(R.string.module_picture_edit_turntable),
                ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        // Tapping a row stores its id as the selection and checks that row's box only.
        row(list, 1).performClick();
        assertEquals(second.id, (int) SpUtil.get(activity, CHECKED, 0));
        assertTrue(((CheckBox) row(list, 1).findViewById(R.id.cb_check)).isChecked());
        assertFalse(((CheckBox) row(list, 0).findViewById(R.id.cb_check)).isChecked());

        // The row's edit opens the option editor with the model in the extra "model". cv_add opens
        // it with no model, for a new question.
        row(list, 0).findViewById(R.id.tv_edit).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReviewEditTurntableOptionActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("周末去哪", ((TurntableDBHelper.Model) edit.getParcelableExtra("model")).question);
        activity.findViewById(R.id.cv_add).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity().getParcelableExtra("model"));

        // Deleting the selected question selects the other one first.
        View deleted = row(list, 1).findViewById(R.id.tv_delete);
        // Afterwards one question remains and its row, now row 0, is checked.
        deleted.performClick();
        assertEquals(first.id, (int) SpUtil.get(activity, CHECKED, 0));
        assertEquals(1, TurntableManager.getInstance().query().size());
        assertTrue(((CheckBox) row(list, 0).findViewById(R.id.cb_check)).isChecked());
        // This taps the removed row's stale delete view again. The checks that follow still expect
        // one question in the store.
        deleted.performClick();

        row(list, 0).findViewById(R.id.tv_delete).performClick();
        // The last question cannot be deleted: a toast appears and the count stays at 1.
        assertEquals(activity.getString(R.string.module_picture_require_one), ShadowToast.getTextOfLatestToast());
        assertEquals(1, TurntableManager.getInstance().query().size());

        save("新问题", "一", "二");
        // A question saved while the screen runs shows up only after pause and resume: two rows.
        controller.pause().resume();
        settle();
        assertEquals(2, ((RecyclerView) list).getAdapter().getItemCount());
    }

    private static ReviewEditTurntableOptionActivity openEditor(TurntableDBHelper.Model model) {
        // A null model opens the editor for a new question.
        Intent intent = new Intent().putExtra("model", model);
        ReviewEditTurntableOptionActivity activity =
                Robolectric.buildActivity(ReviewEditTurntableOptionActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    @Test
    public void optionEditorRefusesAndSavesAnUpdateThatReadsBack() {
        TurntableDBHelper.Model model = save("喝什么", "茶", "咖啡");
        ReviewEditTurntableOptionActivity activity = openEditor(model);
        RecyclerView list = activity.findViewById(R.id.rv_option);
        assertEquals("喝什么", ((EditText) activity.findViewById(R.id.et_question)).getText().toString());
        // Two options plus one more row make three. Row 2 is the one carrying ll_add.
        assertEquals(3, list.getAdapter().getItemCount());

        // Deleting while only two options exist is refused with this toast.
        row(list, 1).findViewById(R.id.tv_delete).performClick();
        assertEquals(activity.getString(R.string.module_picture_least_two_options), ShadowToast.getTextOfLatestToast());

        // The add row appends a blank option: four rows, with the new field at position 2.
        row(list, 2).findViewById(R.id.ll_add).performClick();
        settle();
        assertEquals(4, list.getAdapter().getItemCount());
        EditText added = row(list, 2).findViewById(R.id.et_option);
        added.requestFocus();
        // The text is set between gaining and losing focus, as typing would be. The saved options
        // later contain it.
        added.setText("果汁");
        added.clearFocus();
        // The deleted row's field has focus, and its delete is tapped again once the row is gone.
        View first = row(list, 0);
        first.findViewById(R.id.et_option).requestFocus();
        first.findViewById(R.id.tv_delete).performClick();
        settle();
        // Four rows become three, not two: 咖啡, 果汁 and the add row.
        first.findViewById(R.id.tv_delete).performClick();
        settle();
        assertEquals(3, list.getAdapter().getItemCount());

        EditText question = activity.findViewById(R.id.et_question);
        question.setText("");
        // Saving with an empty question shows a toast and keeps the screen open.
        activity.findViewById(R.id.cv_save).performClick();
        assertEquals(activity.getString(R.string.module_picture_input_question), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        question.setText("下午喝什么");
        activity.findViewById(R.id.cv_save).performClick();
        // A valid save finishes the screen. It updates the same record, so the store still holds
        // one question.
        assertTrue(activity.isFinishing());
        List<TurntableDBHelper.Model> saved = TurntableManager.getInstance().query();
        assertEquals(1, saved.size());
        assertEquals("下午喝什么", saved.get(0).question);
        // Options are saved in row order, without the deleted 茶 and without the add row.
        assertEquals(Arrays.asList("咖啡", "果汁"), saved.get(0).options);
    }

    @Test
    public void optionEditorInsertsANewQuestion() {
        ReviewEditTurntableOptionActivity activity = openEditor(null);
        RecyclerView list = activity.findViewById(R.id.rv_option);
        for (int i = 0; i < 2; i++) {
            // A new question starts with only the add row. Each pass taps add at position i and
            // fills row i, so the add row moves down one each time.
            row(list, i).findViewById(R.id.ll_add).performClick();
            settle();
            EditText option = row(list, i).findViewById(R.id.et_option);
            option.requestFocus();
            option.setText("选项" + i);
            option.clearFocus();
        }
        ((EditText) activity.findViewById(R.id.et_question)).setText("新的问题");
        activity.findViewById(R.id.cv_save).performClick();
        // get(0) relies on the store holding just the question saved here.
        TurntableDBHelper.Model saved = TurntableManager.getInstance().query().get(0);
        assertEquals("新的问题", saved.question);
        assertEquals(Arrays.asList("选项0", "选项1"), saved.options);
    }
}
