/*
 * Screen that takes a photo address and a style index from its launch intent and shows the photo
 * with a horizontal strip of style choices. Depending on the style, it sends the photo as Base64
 * to the picture presenter for cartoon, age, enhance or portrait work. Results and errors come
 * back through onProcessResult and onProcessError, which hand tasks to the UI thread. refreshView
 * sets up the panes for the style and then either waits behind a touch-blocking ad layer until the
 * ad button calls processPhoto, or calls processPhoto at once when ads are off. Review builds the
 * result picture, save writes it to the media store, and an album pick replaces the photo and
 * reruns refreshView. The style, gender, photo address and bitmaps live in package-visible fields
 * that helper runnables such as CropImageLoader read.
 */
package com.health.module_picture;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrobex.lib_base.base.BaseActivity;
import com.ralrobex.lib_common.AppConfig;
import com.ralrobex.lib_common.ad.AdManager;
import com.ralrobex.lib_common.util.ToastUtil;
import com.health.module_picture.contract.PictureContract;
import com.health.module_picture.listener.OnItemClickListener;
import com.health.module_picture.cloud.TencentPictureProcessor;
import com.health.module_picture.image.ImageUtils;
import com.health.module_picture.tipdata.PictureConfig;
import com.health.module_picture.widget.BlockConstraintLayout;
import com.health.module_picture.widget.CustomCropImageView;

import java.util.Arrays;
import java.util.List;

public class PhotoHandleActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener
        , PictureContract.PictureView {

    private RecyclerView recyclerView;
    private PhotoTypeAdapter adapter;

    /**
     * Style decoded from the launch intent's "handleType" index; it decides which panes are shown,
     * which adapter arrays are used, which presenter call is sent and which bitmap is saved.
     */
    PictureConfig.PictureStyle handleType;
    /**
     * Starts as GIRL to match initView colouring the girl text as selected; the two gender clicks
     * keep it in step with the adapter's own copy.
     */
    PictureConfig.Gender gender = PictureConfig.Gender.GIRL;

    Context context;

    /**
     * Address string of the photo being edited, set from the intent and replaced by each album
     * pick; null when the intent has no "photoUri" extra, which refreshView and the crop branch of
     * processPhoto check.
     */
    String photoUri;

    private LinearLayout adLayout;

    private ImageView imageShowPic;

    private ImageView backImage;

    /**
     * Position last applied by updateBackground; review uses it to pick the ID_PHOTO frame or the
     * FEED style background.
     */
    private int selectedIndex;

    /**
     * Ad-wait layer; whenever it is made visible, the block layer is also set to block touches,
     * and both are cleared together.
     */
    ViewGroup loadLayout;

    // 最上层阻塞使用的Layout
    BlockConstraintLayout blockingLayout;

    private Button toAdButton;

    private RelativeLayout startRepairLayout; //开始修复图片的界面
    private RelativeLayout gradeLayout; //选择性别的Layout


    private TextView girlText, boyText;
    private Button repairButton;

    CustomCropImageView customCropImage;
    private ImageView photoImage;
    ImageView photoBgImage;
    private ImageView reviewImage;
    private ImageView changeHeadImage;

    private View saveLayout;
    private ImageView saveShowImage;
    private Button saveButton;

    private RelativeLayout finishSaveLayout;
    private ImageView closeImage, screenImage;
    private Button continueButton, returnHomeButton;

    /**
     * Passed with animImage to startAnim each time a presenter request is sent.
     */
    View requestLoadingLayout;
    private ImageView animImage;

    /**
     * Used as the base picture when the CHANGE_HAIR result is composed, and recycled in onDestroy.
     */
    Bitmap originalBitmap;
    /**
     * Holds the result built on review for every style except AGE, REPAIR and CARTOON; the save
     * and full-screen buttons read it for those styles, while the other three read the crop view
     * directly.
     */
    private Bitmap resultBitmap;

    /**
     * Cleared after each album pick and in onDestroy; while it is true the repair button only
     * shows a toast instead of sending another enhance request.
     */
    boolean processed;

    static final String TAG = PhotoHandleActivity.class.getName();

    private PictureContract.PicturePresenter presenter;

    /**
     * Set by refreshView just before its updateBackground(0) call so that, for CARTOON, that call
     * does not send a cartoon request; the first request then comes only from processPhoto.
     */
    private boolean skipNextLoad;

    @Override
    protected int getLayoutId() {
        return R.layout.module_picture_layout_photo;
    }

    @Override
    protected List initPresenter() {
        // The single presenter instance is both kept here for the requests below and handed to the
        // base activity as a one-element list.
        presenter = new TencentPictureProcessor();
        return Arrays.asList(presenter);
    }


    @Override
    protected void initView() {
        context = this;

        photoUri = getIntent().getStringExtra("photoUri");
        // The int extra indexes PictureStyle.values(), so callers must pass an enum ordinal; a
        // missing extra gives index 0, and an out-of-range value throws
        // ArrayIndexOutOfBoundsException.
        handleType = PictureConfig.PictureStyle.values()[getIntent().getIntExtra("handleType", 0)];

        blockingLayout = findViewById(R.id.blocking_layout);
        backImage = findViewById(R.id.image_picture_back);
        backImage.setOnClickListener(this);


        recyclerView = findViewById(R.id.recycler_id_photo);
        // The adapter takes the style now and the gender right after, because getItemCount for
        // CHANGE_HAIR depends on both.
        adapter = new PhotoTypeAdapter(handleType);
        adapter.setGender(gender);
        recyclerView.setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter.setItemClickListener(this);

        gradeLayout = findViewById(R.id.relative_grader);

        repairButton = findViewById(R.id.btn_repair);
        repairButton.setOnClickListener(this);
        girlText = findViewById(R.id.text_girl);
        // Coloured as selected here because gender starts as GIRL.
        girlText.setTextColor(getResources().getColor(R.color.module_picture_hair_grader_select));
        girlText.setOnClickListener(this);

        boyText = findViewById(R.id.text_boy);
        boyText.setOnClickListener(this);

        imageShowPic = findViewById(R.id.image_show_pic);

        loadLayout = findViewById(R.id.layout_load);
        toAdButton = findViewById(R.id.button_to_ad);
        toAdButton.setOnClickListener(this);

        startRepairLayout = findViewById(R.id.relative_start_repair);

        photoImage = findViewById(R.id.image_photo);
        customCropImage = findViewById(R.id.custom_image_photo);
        photoBgImage = findViewById(R.id.image_photo_bg);

        reviewImage = findViewById(R.id.image_review);
        reviewImage.setOnClickListener(this);

        changeHeadImage = findViewById(R.id.image_change_head);
        changeHeadImage.setOnClickListener(this);

        saveLayout = findViewById(R.id.layout_save_picture);
        saveShowImage = findViewById(R.id.image_save_show_pic);
        saveButton = findViewById(R.id.button_save);
        saveButton.setOnClickListener(this);

        finishSaveLayout = findViewById(R.id.relative_finish_save);
        closeImage = findViewById(R.id.image_close);
        screenImage = findViewById(R.id.image_screen);
        continueButton = findViewById(R.id.btn_continue);
        returnHomeButton = findViewById(R.id.btn_return_home);

        closeImage.setOnClickListener(this);
        screenImage.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        returnHomeButton.setOnClickListener(this);

        requestLoadingLayout = findViewById(R.id.layout_request_loading);

        animImage = findViewById(R.id.image_anim);
        adLayout = findViewById(R.id.relative_ad);

        // Mirrors the load layer's inflated visibility into the block layer; refreshView, called
        // next, sets both again from the ad state.
        if (loadLayout.getVisibility() == View.VISIBLE) {
            blockingLayout.setBlockTouch(true);
        } else {
            blockingLayout.setBlockTouch(false);
        }

        refreshView();
    }

    /**
     * Starts the first processing pass for the style. ID_PHOTO, FEED and CHANGE_HAIR send
     * extractPortrait, and CARTOON sends toCartoon; both request paths start the loading
     * animation. Every other style, such as AGE or REPAIR, sends no request: it hides the ad
     * layer, frees touches and posts the decoded photo into the crop view. Called either by
     * refreshView when ads are off or by the ad button.
     */
    private void processPhoto() {
        if (handleType != PictureConfig.PictureStyle.ID_PHOTO && handleType != PictureConfig.PictureStyle.FEED
                && handleType != PictureConfig.PictureStyle.CHANGE_HAIR) {
            if (handleType == PictureConfig.PictureStyle.CARTOON) {
                startAnim(animImage, requestLoadingLayout);
                presenter.toCartoon(ImageUtils.uriToBase64(Uri.parse(photoUri), context));
            } else {
                loadLayout.setVisibility(View.GONE);
                blockingLayout.setBlockTouch(false);
                if (photoUri != null) {
                    Bitmap bitmap = ImageUtils.uriToBitmap(context, Uri.parse(photoUri));
                    // The bitmap is decoded here but applied later on the UI thread through the
                    // crop view's post, in the same way CropImageLoader does for AGE's first item.
                    customCropImage.post(new BitmapSetTask(this, bitmap));
                }
            }
        } else {
            startAnim(animImage, requestLoadingLayout);
            presenter.extractPortrait(ImageUtils.uriToBase64(Uri.parse(photoUri), context));
        }
    }

    /**
     * Rebuilds the screen for the current style and photo. It loads the reverse placeholder into
     * the crop view, shows the gender picker only for CHANGE_HAIR, shows the repair pane instead
     * of the strip only for REPAIR, applies item 0 and shows the photo. It then either raises the
     * touch-blocking ad layer or, when ads are off, runs processPhoto at once. Called from
     * initView and again after each album pick.
     */
    private void refreshView() {
        // 获取封面图
        try {
            Bitmap photoBgBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.module_picture_ic_photo_reverse);
            customCropImage.setResBitmap(photoBgBitmap);
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        }


        if (handleType == PictureConfig.PictureStyle.CHANGE_HAIR) {
            gradeLayout.setVisibility(View.VISIBLE);
        } else {
            gradeLayout.setVisibility(View.GONE);
        }

        if (handleType == PictureConfig.PictureStyle.REPAIR) {
            startRepairLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            startRepairLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        skipNextLoad = true;
        // Applies item 0: the first background for ID_PHOTO or FEED, the first hair placeholder
        // for CHANGE_HAIR, and for AGE a posted CropImageLoader that shows the unchanged photo.
        updateBackground(0);
        if (photoUri != null) {
            imageShowPic.setImageURI(Uri.parse(photoUri));
        }

        // Without ad-free status, processing waits for the ad button; touches are blocked so
        // nothing else on the screen can be used meanwhile.
        if (!AppConfig.isAdFree()) {
            loadLayout.setVisibility(View.VISIBLE);
            blockingLayout.setBlockTouch(true);
        } else {
            loadLayout.setVisibility(View.GONE);
            blockingLayout.setBlockTouch(false);
            processPhoto();
        }
    }

    private void showProcessingAd() {
        // Requests the "image_processing" ad with a reward callback that is given this activity.
        AdManager.getInstance().showAd("image_processing", this, new PhotoHandleRewardCallback(this));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 pairs with the album pick started from changeHeadImage. A cancelled pick, or one
        // with no image address, is ignored.
        if (requestCode == 1000 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri selectImage = data.getData();
            Log.i(TAG, "uri:" + selectImage);

            // photoUri is replaced before refreshView so that the rebuild, and any processPhoto it
            // runs, use the new picture; processed is cleared so that repair may enhance the new
            // picture.
            photoUri = selectImage.toString();
            refreshView();
            processed = false;
        }
    }

    /**
     * Dispatches on the clicked view with separate if blocks compared by identity rather than an
     * else-if chain, so each block is checked in turn for every click.
     */
    @Override
    public void onClick(View v) {

        if (v == toAdButton) {
            // processPhoto is called before showProcessingAd, so the request or crop has already
            // been started when the ad is requested.
            processPhoto();
            showProcessingAd();
        }

        if (v == backImage) {
            finish();
        }

        if (v == girlText) {
            gender = PictureConfig.Gender.GIRL;
            // gender is assigned before this guard, so it changes even when the texts are missing.
            if (girlText == null || boyText == null) {
                return;
            }
            girlText.setTextColor(getResources().getColor(R.color.module_picture_hair_grader_select));
            boyText.setTextColor(getResources().getColor(R.color.module_picture_hair_grader_unselect));

            // Switching gender resets the selection to item 0. The adapter gets the new gender
            // before notifyDataSetChanged, so its count and icons switch to that gender's arrays.
            updateBackground(0);
            adapter.setSelectedPosition(0);
            adapter.setGender(PictureConfig.Gender.GIRL);
            adapter.notifyDataSetChanged();
        }

        if (v == boyText) {
            gender = PictureConfig.Gender.BOY;
            if (girlText == null || boyText == null) {
                return;
            }
            boyText.setTextColor(getResources().getColor(R.color.module_picture_hair_grader_select));
            girlText.setTextColor(getResources().getColor(R.color.module_picture_hair_grader_unselect));

            updateBackground(0);
            adapter.setSelectedPosition(0);
            adapter.setGender(PictureConfig.Gender.BOY);
            adapter.notifyDataSetChanged();
        }

        // 开始保存
        if (v == reviewImage) {
            // Opens the result layer with the save button shown and the finished-save pane hidden,
            // then builds the picture to show for the style.
            saveLayout.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.VISIBLE);
            finishSaveLayout.setVisibility(View.GONE);
            // AGE, REPAIR and CARTOON results are already in the crop view, so its cropped bitmap
            // is shown as it is.
            if (handleType == PictureConfig.PictureStyle.AGE || handleType == PictureConfig.PictureStyle.REPAIR || handleType == PictureConfig.PictureStyle.CARTOON) {
                saveShowImage.setImageBitmap(customCropImage.getCroppedBitmap());
                AdManager.getInstance().showAdInContainer("image_completion", this, adLayout, new PhotoAdTouchListener(this));
            } else if (handleType == PictureConfig.PictureStyle.CHANGE_HAIR) {
                // The composed picture is kept in resultBitmap because the save and full-screen
                // buttons read it later for CHANGE_HAIR.
                resultBitmap = ImageUtils.composeBitmaps(context, originalBitmap,
                        customCropImage.getCroppedBitmap(),
                        photoBgImage.getWidth(), photoBgImage.getHeight(), customCropImage.getCropRect());
                saveShowImage.setImageBitmap(resultBitmap);
            } else {
                // For ID_PHOTO and FEED the background at selectedIndex is cropped together with
                // the crop view's result; for example, FEED with item 2 chosen uses
                // styleBackgrounds[2]. Any other style reaches the call with resId 0.
                int resId = 0;
                if (handleType == PictureConfig.PictureStyle.ID_PHOTO) {
                    resId = PictureConfig.frameBackgrounds[selectedIndex];
                } else if (handleType == PictureConfig.PictureStyle.FEED) {
                    resId = PictureConfig.styleBackgrounds[selectedIndex];
                }
                resultBitmap = ImageUtils.cropResourceBitmap(context, resId, customCropImage.getCroppedBitmap(), customCropImage.getCropRect());
                saveShowImage.setImageBitmap(resultBitmap);
                AdManager.getInstance().showAdInContainer("image_completion", this, adLayout, new PhotoAdTouchListenerAlt(this));
            }
        }

        // 换头
        if (v == changeHeadImage) {
            Intent getAlbum = new Intent(Intent.ACTION_PICK);
            getAlbum.setType("image/*");
            // Request code 1000 is the one onActivityResult checks for.
            startActivityForResult(getAlbum, 1000);
        }

        // 保存图片
        if (v == saveButton) {
            // On failure nothing changes, so the save button stays visible and can be pressed
            // again; on success the finished-save pane replaces it.
            boolean success;
            if (handleType == PictureConfig.PictureStyle.AGE || handleType == PictureConfig.PictureStyle.REPAIR || handleType == PictureConfig.PictureStyle.CARTOON) {
                success = ImageUtils.saveBitmapToMediaStore(context, customCropImage.getCroppedBitmap(), handleType.name(), handleType.name());
            } else {
                success = ImageUtils.saveBitmapToMediaStore(context, resultBitmap, handleType.name(), handleType.name());
            }
            if (success) {
                finishSaveLayout.setVisibility(View.VISIBLE);
                saveButton.setVisibility(View.GONE);
            }
        }

        // 关闭结果页面
        if (v == closeImage) {
            // Closing only hides the result layer, and the continue button below does the same, so
            // the current photo and selection stay in place.
            if (saveLayout.getVisibility() == View.VISIBLE) {
                saveLayout.setVisibility(View.GONE);
            }
        }

        if (v == screenImage) {
            // The full-screen view receives the picture as bytes, taken from the same source that
            // save uses for the style.
            if (handleType == PictureConfig.PictureStyle.AGE || handleType == PictureConfig.PictureStyle.REPAIR || handleType == PictureConfig.PictureStyle.CARTOON) {
                ImageScreenActivity.start(context, ImageUtils.bitmapToBytes(customCropImage.getCroppedBitmap()));
            } else {
                ImageScreenActivity.start(context, ImageUtils.bitmapToBytes(resultBitmap));
            }
        }

        // 继续制作图片
        if (v == continueButton) {
            if (saveLayout.getVisibility() == View.VISIBLE) {
                saveLayout.setVisibility(View.GONE);
            }
        }

        //返回首页
        if (v == returnHomeButton) {
            finish();
        }

        // 图片修复
        if (v == repairButton && handleType == PictureConfig.PictureStyle.REPAIR) {
            if (processed) {
                ToastUtil.show("图片已处理");
            } else {
                startAnim(animImage, requestLoadingLayout);
                presenter.enhanceImage(ImageUtils.uriToBase64(Uri.parse(photoUri), context));
            }
        }
    }

    /**
     * Recycles the two bitmaps this activity holds after the base teardown and clears processed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (originalBitmap != null) {
            originalBitmap.recycle();
        }
        if (resultBitmap != null) {
            resultBitmap.recycle();
        }
        processed = false;
    }

    @Override
    public void onProcessResult(String result) {
        // Presenter callbacks may arrive off the UI thread, so the result string is handled by
        // DecodeImageTask through runOnUiThread.
        runOnUiThread(new DecodeImageTask(this, result));
    }

    /**
     * Applies strip item position for the current style and records it in selectedIndex. ID_PHOTO
     * and FEED only swap photoBgImage's background, and CHANGE_HAIR posts SetPlaceholderTask. AGE
     * shows the original photo for item 0; otherwise it starts the animation and calls changeAge
     * with ageValues[position], so item 3 sends ageValues[3]. CARTOON sends a new cartoon request
     * unless skipNextLoad is set. position must be a valid index into the arrays of the style.
     */
    private void updateBackground(int position) {
        selectedIndex = position;
        if (handleType == PictureConfig.PictureStyle.ID_PHOTO) {
            photoBgImage.setBackgroundResource(PictureConfig.frameBackgrounds[position]);
        }
        if (handleType == PictureConfig.PictureStyle.FEED) {
            photoBgImage.setBackgroundResource(PictureConfig.styleBackgrounds[position]);
        }
        if (handleType == PictureConfig.PictureStyle.CHANGE_HAIR) {
            customCropImage.post(new SetPlaceholderTask(this, position));
        }
        if (handleType == PictureConfig.PictureStyle.AGE) {
            // 第一项显示原图
            if (position == 0) {
                customCropImage.post(new CropImageLoader(this));
                return;
            }
            startAnim(animImage, requestLoadingLayout);
            presenter.changeAge(ImageUtils.uriToBase64(Uri.parse(photoUri), this), PictureConfig.ageValues[position]);
        }
        if (handleType == PictureConfig.PictureStyle.CARTOON) {
            if (skipNextLoad) {
                skipNextLoad = false;
                return;
            }
            startAnim(animImage, requestLoadingLayout);
            presenter.toCartoon(ImageUtils.uriToBase64(Uri.parse(photoUri), context));
        }
    }

    @Override
    public void onProcessError(String message) {
        // Error messages also reach the UI thread through runOnUiThread, this time with
        // HandleFailTask.
        runOnUiThread(new HandleFailTask(this, message));
    }

    /**
     * handleType must be a PictureStyle ordinal, because initView indexes values() with it.
     */
    public static void start(Context context, String photoUri, int handleType) {
        Intent intent = new Intent(context, PhotoHandleActivity.class);
        intent.putExtra("photoUri", photoUri);
        intent.putExtra("handleType", handleType);
        context.startActivity(intent);
    }

    @Override
    public void onItemClick(View view, int position) {
        // setSelectedPosition redraws the strip itself; the gender is passed again before
        // updateBackground applies the item.
        adapter.setSelectedPosition(position);
        adapter.setGender(gender);

        updateBackground(position);
    }

    /**
     * Holds the three views of one strip item; rootView is the view that onCreateViewHolder gives
     * a click listener.
     */
    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        private View rootView;

        private RelativeLayout selectLayout;
        private ImageView idPhotoImage;
        private ImageView selectedImage;

        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);

            this.rootView = itemView;
            selectLayout = itemView.findViewById(R.id.relative_select_id_photo);
            idPhotoImage = itemView.findViewById(R.id.image_id_photo);
            selectedImage = itemView.findViewById(R.id.image_selected);
        }
    }

    /**
     * Feeds the horizontal strip from PictureConfig arrays chosen by the style and, for
     * CHANGE_HAIR, by gender. The item count comes from one array of the style, while binding
     * reads a second, parallel icon array at the same position, so every array of a style must be
     * at least as long as its count. Any style not listed here, such as REPAIR, has no items.
     */
    public static class PhotoTypeAdapter extends RecyclerView.Adapter<PhotoViewHolder> {


        OnItemClickListener listener = null;
        /**
         * Defaults to 0, so the first item shows the selected mark before any tap.
         */
        private int selectedPosition;

        private PictureConfig.PictureStyle handleType;
        /**
         * Null until setGender; a null value counts as boy, because only GIRL selects the girl
         * arrays.
         */
        private PictureConfig.Gender gender;

        public PhotoTypeAdapter(PictureConfig.PictureStyle pictureStyle) {
            this.handleType = pictureStyle;
        }

        @Override
        public int getItemCount() {
            if (handleType == PictureConfig.PictureStyle.ID_PHOTO) {
                return PictureConfig.baseFrameIcons.length;
            } else if (handleType == PictureConfig.PictureStyle.FEED) {
                return PictureConfig.styleBaseIcons.length;
            } else if (handleType == PictureConfig.PictureStyle.CHANGE_HAIR) {
                if (gender == PictureConfig.Gender.GIRL) {
                    return PictureConfig.girlHairBackgrounds.length;
                } else {
                    return PictureConfig.boyHairBackgrounds.length;
                }
            } else if (handleType == PictureConfig.PictureStyle.AGE) {
                return PictureConfig.ageBaseIcons.length;
            } else if (handleType == PictureConfig.PictureStyle.CARTOON) {
                return PictureConfig.cartoonBaseIcons.length;
            }
            return 0;
        }

        public void setGender(PictureConfig.Gender gender) {
            this.gender = gender;
        }

        @NonNull
        @Override
        public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.module_picture_item_id_photo, parent, false);

            PhotoViewHolder photoVH = new PhotoViewHolder(view);
            setItemClick(photoVH);
            return photoVH;
        }

        public void setItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * notifyDataSetChanged redraws every item, so both the old and the new selection mark are
         * updated.
         */
        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }

        /**
         * viewholder设置点击监听
         *
         * @param photoVH viewholder
         */
        private void setItemClick(PhotoViewHolder photoVH) {
            photoVH.rootView.setOnClickListener(new ViewTagClickListener(this));
        }

        @Override
        public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
            // The tag is rewritten on every bind, so it always holds the item's current position
            // even when a holder is reused.
            holder.itemView.setTag(position);

            if (handleType == PictureConfig.PictureStyle.ID_PHOTO) {
                holder.selectLayout.setBackgroundResource(PictureConfig.baseFrameIcons[position]);
                holder.idPhotoImage.setBackgroundResource(PictureConfig.frameIcons[position]);
                if (getSelectedPosition() == position) {
                    holder.selectedImage.setVisibility(View.VISIBLE);
                } else {
                    holder.selectedImage.setVisibility(View.GONE);
                }
            }

            if (handleType == PictureConfig.PictureStyle.FEED) {
                holder.selectLayout.setBackgroundResource(PictureConfig.styleBaseIcons[position]);
                holder.idPhotoImage.setBackgroundResource(PictureConfig.styleIcons[position]);

                if (getSelectedPosition() == position) {
                    holder.selectedImage.setVisibility(View.VISIBLE);
                } else {
                    holder.selectedImage.setVisibility(View.GONE);
                }
            }

            // CHANGE_HAIR sets only the icon, leaving selectLayout with its layout background, and
            // reads the icon array of the adapter's gender.
            if (handleType == PictureConfig.PictureStyle.CHANGE_HAIR) {
                if (gender == PictureConfig.Gender.GIRL) {
                    holder.idPhotoImage.setBackgroundResource(PictureConfig.girlHairIcons[position]);
                } else {
                    holder.idPhotoImage.setBackgroundResource(PictureConfig.boyHairIcons[position]);
                }
                if (getSelectedPosition() == position) {
                    holder.selectedImage.setVisibility(View.VISIBLE);
                } else {
                    holder.selectedImage.setVisibility(View.GONE);
                }
            }


            if (handleType == PictureConfig.PictureStyle.AGE) {
                holder.selectLayout.setBackgroundResource(PictureConfig.ageBaseIcons[position]);
                holder.idPhotoImage.setBackgroundResource(PictureConfig.ageIcons[position]);

                if (getSelectedPosition() == position) {
                    holder.selectedImage.setVisibility(View.VISIBLE);
                } else {
                    holder.selectedImage.setVisibility(View.GONE);
                }
            }


            if (handleType == PictureConfig.PictureStyle.CARTOON) {
                holder.selectLayout.setBackgroundResource(PictureConfig.cartoonBaseIcons[position]);
                holder.idPhotoImage.setBackgroundResource(PictureConfig.cartoonIcons[position]);

                if (getSelectedPosition() == position) {
                    holder.selectedImage.setVisibility(View.VISIBLE);
                } else {
                    holder.selectedImage.setVisibility(View.GONE);
                }
            }
        }
    }

}
