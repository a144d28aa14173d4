/*
 * Opens SelectPhotoDialog from one button and sends the chosen photo's Uri to
 * ReviewMakePhotoActivity for cropping.
 */
package com.health.module_picture;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrobex.lib_base.base.BaseFragment;
import com.ralrobex.lib_common.util.LogUtil;
import com.health.module_picture.widget.SelectPhotoDialog;

import java.util.List;

@Route(path = "/picture/fragment_review_portrait_anime")
public class ReviewPortraitAnimeFragment extends BaseFragment {

    @Override
    protected void initView(View rootView) {
        rootView.findViewById(R.id.tv_select_photo).setOnClickListener(v -> {
            SelectPhotoDialog dialog = SelectPhotoDialog.create();
            dialog.setCallback(uri -> {
                LogUtil.log("获取到的照片Uri:" + uri);
                // getContext() is read only when the dialog delivers a Uri, not when the button is
                // clicked.
                ReviewMakePhotoActivity.start(getContext(), uri);
            });
            // Shown through the child fragment manager, so the dialog belongs to this fragment
            // rather than to the activity.
            dialog.show(getChildFragmentManager(), SelectPhotoDialog.class.getCanonicalName());
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_picture_fragment_review_portrait_anime;
    }

    @Override
    public String getPath() {
        return "review_portrait_anime";
    }

    @Override
    protected List initPresenter() {
        return null;
    }
}
