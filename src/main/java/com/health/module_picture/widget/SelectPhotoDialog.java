/*
 * A bottom dialog that lets the user import a picture from the album or take one with the camera.
 * Each choice starts an activity for result under its own request code. onActivityResult turns a
 * successful result into a Uri, passes it to the callback set by setCallback, and dismisses the
 * dialog. cameraUri links the camera click, which creates the target file, to the later result
 * that reads it.
 */
package com.health.module_picture.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.ralrobex.lib_base.base.BaseDialog;
import com.ralrobex.lib_common.util.FileUtil;
import com.ralrobex.lib_common.util.ToastUtil;
import com.health.module_picture.R;

import java.io.File;
import java.io.IOException;

/**
 * 选取照片的底部弹窗
 */
public class SelectPhotoDialog extends BaseDialog {

    //相册请求码
    private static final int REQUEST_GET_CONTENT_CODE = 9801;
    //拍照请求码
    private static final int REQUEST_CAMERA_CODE = 9802;

    private PhotoCallback callback;

    //相机请求的Uri
    private Uri cameraUri;

    /**
     * The arguments bundle is empty; it only gives the dialog a non-null arguments bundle.
     */
    public static SelectPhotoDialog create() {
        Bundle bundle = new Bundle();
        SelectPhotoDialog dialog = new SelectPhotoDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed pick leaves the dialog open. On success the dialog dismisses even
        // when no Uri or callback was found.
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = null;
            // The camera writes its picture to the Uri given as EXTRA_OUTPUT. The camera case
            // therefore reads back cameraUri, stored at launch, rather than anything in data.
            if (requestCode == REQUEST_GET_CONTENT_CODE) {
                //获取相册后的Uri
                uri = data.getData();
            } else if (requestCode == REQUEST_CAMERA_CODE) {
                //相机在启动时指定的Uri
                uri = cameraUri;
            }
            if (uri != null && callback != null) {
                callback.onPhotoSelected(uri);
            }
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_picture_dialog_select_photo, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Window attributes are set in onStart, once the dialog's window exists: full width,
        // pinned to the bottom, with the bottom animation style.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.windowAnimations = R.style.bottom_dialog_anim_style;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.tv_album_import).setOnClickListener(v -> {
            Intent intent = new Intent();
            /* 开启Pictures画面Type设定为image */
            intent.setType("image/*");
            /* 使用Intent.ACTION_GET_CONTENT这个Action */
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, REQUEST_GET_CONTENT_CODE);
        });

        view.findViewById(R.id.tv_take_photo).setOnClickListener(v -> {
            try {
                // Each camera launch empties and recreates the cache camera directory, so only the
                // newest capture file remains there.
                File dir = new File(v.getContext().getCacheDir(), "camera");
                FileUtil.delete(dir);
                dir.mkdirs();
                File file = File.createTempFile("temp_image", ".png", dir);
                file.createNewFile();
                file.deleteOnExit();
                // cameraUri is kept in a field because onActivityResult needs it later. Each new
                // camera launch overwrites it.
                cameraUri = FileUtil.getUriForFile(v.getContext(), file);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                startActivityForResult(intent, REQUEST_CAMERA_CODE);
            } catch (IOException e) {
                // If the file cannot be created, the camera never starts; the user sees a toast
                // and the dialog closes.
                ToastUtil.show("相机启动失败");
                dismiss();
                e.printStackTrace();
            }
        });

        view.findViewById(R.id.tv_back).setOnClickListener(v -> {
            dismiss();
        });

    }

    public void setCallback(PhotoCallback callback) {
        this.callback = callback;
    }


    public interface PhotoCallback {
        void onPhotoSelected(Uri uri);
    }

}
