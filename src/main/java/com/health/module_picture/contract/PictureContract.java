package com.health.module_picture.contract;

import com.ralrobex.lib_base.base.BaseView;

/**
 * Pairs the picture view with its presenter.
 */
public interface PictureContract {

    interface PictureView extends BaseView<PicturePresenter> {
        void showImage(String path);

        /**
         * Like showImage, but aimed at the slot given by pos.
         */
        void showImageAt(String path, int pos);

        void showError(String message);

        void showWarning(String message);
    }

    /**
     * Sends a photo path for processing, or saves a result by path.
     */
    interface PicturePresenter {
        void submitPhoto(String path);

        void saveResult(String path);
    }
}
