package com.health.module_picture.contract;

import com.ralrobex.lib_base.base.BaseView;

/**
 * Pairs the picture view with its presenter.
 */
public interface PictureContract {

    interface PicturePresenter {
        void enhanceImage(String image);

        /**
         * Sends the image to have its face turned to the given age.
         */
        void changeAge(String image, int age);

        void toCartoon(String image);

        void extractPortrait(String image);
    }

    /**
     * Receives a failed request's message, or the processed image in Base64.
     */
    interface PictureView extends BaseView<PicturePresenter> {
        void onProcessError(String message);

        void onProcessResult(String image);
    }
}
