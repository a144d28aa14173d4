/*
 * Shows a trash can picture whose look follows a message count stored in shared preferences under
 * sp_trash_can_msg_count. The icon is refreshed whenever the fragment becomes visible and whenever
 * the RecordTroublesDialog opened by the add button is dismissed.
 */
package com.health.module_picture;

import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrobex.lib_base.base.BaseFragment;
import com.ralrobex.lib_common.util.SpUtil;

import java.util.List;

@Route(path = "/picture/fragment_review_trash_can")
public class ReviewTrashCanFragment extends BaseFragment {
    private ImageView trashImage;

    /**
     * Fourteen icons indexed by message count, 0 through 13.
     */
    private int[] trashIcons = new int[]{
            R.mipmap.module_picture_ic_trash_can0,
            R.mipmap.module_picture_ic_trash_can1,
            R.mipmap.module_picture_ic_trash_can2,
            R.mipmap.module_picture_ic_trash_can3,
            R.mipmap.module_picture_ic_trash_can4,
            R.mipmap.module_picture_ic_trash_can5,
            R.mipmap.module_picture_ic_trash_can6,
            R.mipmap.module_picture_ic_trash_can7,
            R.mipmap.module_picture_ic_trash_can8,
            R.mipmap.module_picture_ic_trash_can9,
            R.mipmap.module_picture_ic_trash_can10,
            R.mipmap.module_picture_ic_trash_can11,
            R.mipmap.module_picture_ic_trash_can12,
            R.mipmap.module_picture_ic_trash_can13};

    private void refreshTrashIcon() {
        // Defaults to 0, so the first icon shows when no count is stored.
        int msgCount = (int) SpUtil.get(getContext(), "sp_trash_can_msg_count", 0);
        // Counts above the last index are clamped; e.g. a count of 20 shows the icon at index 13.
        if (msgCount > trashIcons.length - 1) {
            msgCount = trashIcons.length - 1;
        }
        trashImage.setImageResource(trashIcons[msgCount]);
    }

    @Override
    protected void initView(View rootView) {
        trashImage = rootView.findViewById(R.id.iv_trash_can);
        rootView.findViewById(R.id.iv_add).setOnClickListener(v -> {
            // Refreshing on dismiss makes the icon match the stored count once the dialog closes.
            RecordTroublesDialog.create("").setDismissListener(() -> {
                refreshTrashIcon();
            }).show(getChildFragmentManager(), RecordTroublesDialog.class.getCanonicalName());
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_picture_fragment_review_trash_can;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        refreshTrashIcon();
    }

    @Override
    public String getPath() {
        return "review_trash_can";
    }

    @Override
    protected List initPresenter() {
        return null;
    }
}
