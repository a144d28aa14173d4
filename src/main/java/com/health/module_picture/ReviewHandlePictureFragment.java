/*
 * Hosts a pager of four fragments under custom tabs, plus five buttons that each choose a picture
 * style and then open the system image picker. The chosen style is held in selectedType and saved
 * and restored through the instance state, because it is read again only when the picker returns.
 * onActivityResult passes the picked image Uri and the style's ordinal to PhotoHandleActivity. Tab
 * selection changes go to ReviewTabListener.
 */
package com.health.module_picture;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrobex.lib_base.base.BaseFragment;
import com.health.module_picture.tipdata.PictureConfig;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/picture/fragment_review_handle_picture")
public class ReviewHandlePictureFragment extends BaseFragment implements View.OnClickListener {
    private static final String logTag = ReviewHandlePictureFragment.class.getCanonicalName();
    private RelativeLayout cartoonButton;
    private RelativeLayout repairButton;
    private RelativeLayout idPhotoButton;
    private RelativeLayout changeHairButton;
    private RelativeLayout ageButton;
    private ViewPager pager;
    private TabLayout tabLayout;
    private TextView balanceText;
    // 图片类型
    private PictureConfig.PictureStyle selectedType;

    /**
     * Titles by tab position; their order must match the fragments list built in initView, which
     * also has four entries.
     */
    String[] tabTitles = {"热门", "宝贝", "古典国风", "节日祝福"};
    List<BaseFragment> fragments;
    /**
     * Index of the tab drawn as selected when the tabs are first built; both createTabView and
     * initView use it.
     */
    private final int defaultTab = 0;

    /**
     * Builds one tab's custom view: only the default tab gets the selected colour and background,
     * every other tab the white variant.
     */
    private View createTabView(int position) {
        View tabView = LayoutInflater.from(getActivity()).inflate(R.layout.module_picture_tab, null);
        TextView tabTv = tabView.findViewById(R.id.text_tab);
        tabTv.setText(this.tabTitles[position]);
        if (position == this.defaultTab) {
            // 热门
            tabTv.setTextColor(tabView.getResources().getColor(R.color.module_picture_btn_select));
            tabTv.setBackgroundResource(R.drawable.module_picture_button_radius);
        } else {
            tabTv.setTextColor(tabView.getResources().getColor(R.color.module_picture_btn_unselect));
            tabTv.setBackgroundResource(R.drawable.module_picture_button_radius_white);
        }
        return tabView;
    }

    private void pickImage() {
        Intent picIntent = new Intent(Intent.ACTION_PICK);
        picIntent.setType("image/*");
        // Request code 1000 links this call to onActivityResult, which checks for the same number.
        this.startActivityForResult(picIntent, 1000);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.module_review_picture_fragment;
    }

    /**
     * The picker may outlive this page, so selectedType is kept for the result.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // On a first start there is no saved state and selectedType stays null until a button
            // is clicked.
            this.selectedType = (PictureConfig.PictureStyle) savedInstanceState.getSerializable("selectedType");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("selectedType", this.selectedType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no image address, is skipped.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri uriImage = data.getData(); //获取到的图片Uri对象
            Log.i(logTag, "uri:" + uriImage);
            // The style travels as its position in PictureStyle, so the receiver has to map it
            // back with the same enum order.
            PhotoHandleActivity.start(getContext(), uriImage.toString(), this.selectedType.ordinal());
        }
    }

    /**
     * A click on any of the five buttons sets the style. The picker opens only when checkPermission()
     * allows it.
     */
    @Override
    public void onClick(View v) {
        // 图片类型
        if (v == this.idPhotoButton) {
            // These are separate ifs rather than else-ifs, but v can equal only one button, so at
            // most one assignment runs.
            this.selectedType = PictureConfig.PictureStyle.ID_PHOTO;
        }
        if (v == this.changeHairButton) {
            this.selectedType = PictureConfig.PictureStyle.CHANGE_HAIR;
        }
        if (v == this.ageButton) {
            this.selectedType = PictureConfig.PictureStyle.AGE;
        }
        if (v == this.cartoonButton) {
            this.selectedType = PictureConfig.PictureStyle.CARTOON;
        }
        if (v == this.repairButton) {
            this.selectedType = PictureConfig.PictureStyle.REPAIR;
        }
        if (checkPermission()) {
            this.pickImage();
        }
    }

    @Override
    protected void initView(View rootView) {
        this.pager = rootView.findViewById(R.id.pager_photo);
        this.tabLayout = rootView.findViewById(R.id.tab_layout);
        this.balanceText = rootView.findViewById(R.id.text_balance);

        this.idPhotoButton = rootView.findViewById(R.id.relative_id_photo);
        this.idPhotoButton.setOnClickListener(this);
        this.changeHairButton = rootView.findViewById(R.id.relative_change_hair);
        this.changeHairButton.setOnClickListener(this);
        this.ageButton = rootView.findViewById(R.id.relative_age);
        this.ageButton.setOnClickListener(this);
        this.cartoonButton = rootView.findViewById(R.id.relative_cartoon);
        this.cartoonButton.setOnClickListener(this);
        this.repairButton = rootView.findViewById(R.id.relative_old_repair);
        this.repairButton.setOnClickListener(this);

        // Same order as tabTitles: position 0 is AutumnFragment under the first title, and so on.
        this.fragments = new ArrayList<>();
        this.fragments.add(new AutumnFragment());
        this.fragments.add(new MagazineFragment());
        this.fragments.add(new StreetFragment());
        this.fragments.add(new SandFragment());

        this.pager.setCurrentItem(defaultTab);
        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        this.pager.setAdapter(new ReviewPagerAdapter(this, this.getChildFragmentManager()));
        // setupWithViewPager creates one tab per page, which is why the custom views are set only
        // after this call.
        this.tabLayout.setupWithViewPager(this.pager, true);
        for (int index = 0; index < tabLayout.getTabCount(); index++) {
            TabLayout.Tab tab = tabLayout.getTabAt(index);
            // getTabAt returns null for an index outside the tab range, hence the check.
            if (tab != null) {
                tab.setCustomView(createTabView(index));
            }
        }

        // Added after the custom views exist, so the listener always finds them on the tabs.
        this.tabLayout.addOnTabSelectedListener(new ReviewTabListener(this));
    }

    @Override
    public String getPath() {
        return "review_picture";
    }

    @Override
    protected List initPresenter() {
        return null;
    }

}
