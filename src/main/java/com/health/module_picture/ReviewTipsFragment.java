/*
 * Fills the ll_tips container with one full-width ImageView per drawable in
 * PictureConfig.tipImages, in array order. No presenters are used, so initPresenter returns null
 * and BaseFragment skips attaching any.
 */
package com.health.module_picture;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrobex.lib_base.base.BaseFragment;
import com.health.module_picture.tipdata.PictureConfig;

import java.util.List;

/**
 * Shows the photo tips, one image each, in order.
 */
@Route(path = "/picture/fragment_review_tips")
public class ReviewTipsFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.module_picture_fragment_review_tips;
    }

    @Override
    protected void initView(View rootView) {
        LinearLayout tipsLayout = rootView.findViewById(R.id.ll_tips);
        for (int tip : PictureConfig.tipImages) {
            ImageView imageView = new ImageView(getContext());
            // Adjusting view bounds with a WRAP_CONTENT height lets each image take the height its
            // aspect ratio gives at full width.
            imageView.setAdjustViewBounds(true);
            imageView.setImageResource(tip);
            tipsLayout.addView(imageView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public String getPath() {
        return "review_tips";
    }

    @Override
    protected List initPresenter() {
        return null;
    }
}
