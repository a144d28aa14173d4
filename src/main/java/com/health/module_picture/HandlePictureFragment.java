/*
 * Main picture page at router path /picture/fragment_handle_picture. initView builds four tab
 * pages in a ViewPager linked to a TabLayout with custom tab views, and TabStyleListener restyles
 * tabs as the selection changes. Each feature tile sets selectedType and then opens the image
 * picker, and onActivityResult sends the picked Uri and that type's ordinal to
 * PhotoHandleActivity. Other taps post RxBus events or go to the withdraw page. The balance label
 * refreshes when a user_info_updated event arrives.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrobex.lib_base.base.BaseFragment;
import com.ralrobex.lib_common.rxbus.RxBus;
import com.ralrobex.lib_common.service.PageRouter;
import com.ralrobex.lib_common.service.ServiceManager;
import com.ralrobex.lib_common.util.ClickUtils;
import com.health.module_picture.tipdata.PictureConfig;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/picture/fragment_handle_picture")
public class HandlePictureFragment extends BaseFragment implements View.OnClickListener {
    private final static String TAG = HandlePictureFragment.class.getName();
    // 默认选中
    private final int defaultTab = 0;
    // tab布局
    private TabLayout tabLayout;
    // 滑动布局
    private ViewPager viewPager;
    // fragment集合
    List<BaseFragment> fragments;
    // 标题集合
    String[] tabTitles = {"金秋", "杂志", "街道", "沙滩"};
    // 余额text
    private TextView balanceText;
    // 证件照布局
    private RelativeLayout idPhotoLayout;
    // 刮刮卡布局
    private RelativeLayout scratchLayout;
    // 换发型布局
    private RelativeLayout changeHairLayout;
    // 年龄变换布局
    private RelativeLayout ageLayout;
    // 卡通布局
    private RelativeLayout cartoonLayout;
    // 老照片布局
    private RelativeLayout repairLayout;
    // 提现
    private ImageView withdrawButton;
    // 步数
    private ImageView walkButton;
    // 选择的类型
    private PictureConfig.PictureStyle selectedType;

    @Override
    protected int getLayoutId() {
        return R.layout.module_picture_fragment;
    }

    @Override
    protected void initView(View rootView) {
        viewPager = rootView.findViewById(R.id.pager_photo);
        tabLayout = rootView.findViewById(R.id.tab_layout);
        balanceText = rootView.findViewById(R.id.text_balance);

        idPhotoLayout = rootView.findViewById(R.id.relative_id_photo);
        idPhotoLayout.setOnClickListener(this);

        scratchLayout = rootView.findViewById(R.id.relative_scratch);
        scratchLayout.setOnClickListener(this);

        changeHairLayout = rootView.findViewById(R.id.relative_change_hair);
        changeHairLayout.setOnClickListener(this);

        ageLayout = rootView.findViewById(R.id.relative_age);
        ageLayout.setOnClickListener(this);

        cartoonLayout = rootView.findViewById(R.id.relative_cartoon);
        cartoonLayout.setOnClickListener(this);

        repairLayout = rootView.findViewById(R.id.relative_old_repair);
        repairLayout.setOnClickListener(this);

        withdrawButton = rootView.findViewById(R.id.image_withdraw);
        withdrawButton.setOnClickListener(this);

        walkButton = rootView.findViewById(R.id.image_walk);
        walkButton.setOnClickListener(this);

        // This order fixes the tab order: index 0 is AutumnFragment under the first title, 金秋.
        fragments = new ArrayList<>();
        fragments.add(new AutumnFragment());
        fragments.add(new MagazineFragment());
        fragments.add(new StreetFragment());
        fragments.add(new SandFragment());

        viewPager.setCurrentItem(defaultTab);
        // The adapter reads fragments and tabTitles back from this fragment, and the child
        // fragment manager ties the pages to this fragment's lifecycle.
        viewPager.setAdapter(new PicturePagerAdapter(this, getChildFragmentManager()));

        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so custom views can
        // only be attached after this call.
        tabLayout.setupWithViewPager(viewPager, true);

        // With four pages, i runs 0 to 3 and indexes tabTitles in createTabView.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(createTabView(i));
            }
        }
        // The starting style comes from createTabView; later selection changes are restyled by
        // this listener.
        tabLayout.addOnTabSelectedListener(new TabStyleListener(this));
    }

    @Override
    protected List initPresenter() {
        return null;
    }

    /**
     * Inflates the tab view with no parent. The default position gets the selected color and
     * rounded background and the others get the unselected ones, the same pair TabStyleListener
     * applies later.
     */
    private View createTabView(int position) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.module_picture_tab, null);
        TextView textView = v.findViewById(R.id.text_tab);
        textView.setText(tabTitles[position]);
        if (position == defaultTab) {
            textView.setTextColor(v.getResources().getColor(R.color.module_picture_btn_select));
            textView.setBackgroundResource(R.drawable.module_picture_button_radius);
        } else {
            textView.setTextColor(v.getResources().getColor(R.color.module_picture_btn_unselect));
            textView.setBackgroundResource(R.drawable.module_picture_button_radius_white);
        }

        return v;
    }

    @Override
    protected void onRxEvent(String what, Object obj) {
        super.onRxEvent(what, obj);
        // Only user_info_updated is handled; any other event name is ignored.
        switch (what) {
            case "user_info_updated":
                refreshBalance();
                break;
        }
    }

    private void refreshBalance() {
        int balance = ServiceManager.getUserService().getBalance();
        // The division by 100 is done in integers, then by 100f, so the last two digits are
        // dropped first: 12345 becomes 123, then 1.23, shown as 余额：1.23元.
        float money = balance / 100 / 100f;
        balanceText.setText("余额：" + money + "元");
    }

    /**
     * The picker may outlive this page, so selectedType is kept for the result.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a fresh start nothing is restored and selectedType stays null until a tile is tapped.
        if (savedInstanceState != null) {
            selectedType = (PictureConfig.PictureStyle) savedInstanceState.getSerializable("selectedType");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // PictureStyle is an enum and so Serializable; a null selectedType is saved as null.
        outState.putSerializable("selectedType", selectedType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            Log.i(TAG, "uri:" + uri);
            // The chosen tile's style reaches PhotoHandleActivity only as its ordinal.
            PhotoHandleActivity.start(getContext(), uri.toString(), selectedType.ordinal());
        }
    }

    @Override
    public void onClick(View v) {
        if (v == withdrawButton) {
            // Rapid repeat taps on withdraw are dropped before reporting or navigating.
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            // Reports the click with the fields built by WithdrawParams, then opens the withdraw
            // page with this page's path.
            ServiceManager.getReportService().reportClick(new WithdrawParams(this));
            PageRouter.toWithdraw(getPath());
        }

        if (v == scratchLayout) {
            // Scratch and walk taps only post RxBus events for whatever subscribes to them; only
            // the five feature tiles below use the picker.
            RxBus.getDefault().post("to_card_page",false);
        }

        if(v == walkButton){
            RxBus.getDefault().post("to_new_walk",null);
        }

        if(v == idPhotoLayout){
            // selectedType is set before the permission check, so a refused permission still
            // leaves this type in place.
            selectedType = PictureConfig.PictureStyle.ID_PHOTO;
            if(checkPermission()){
                pickImage();
            }
        }

        if(v == changeHairLayout){
            selectedType = PictureConfig.PictureStyle.CHANGE_HAIR;
            if(checkPermission()){
                pickImage();
            }
        }

        if(v == ageLayout){
            selectedType = PictureConfig.PictureStyle.AGE;
            if(checkPermission()){
                pickImage();
            }
        }

        if(v == cartoonLayout){
            selectedType = PictureConfig.PictureStyle.CARTOON;
            if(checkPermission()){
                pickImage();
            }
        }


        if(v == repairLayout){
            selectedType = PictureConfig.PictureStyle.REPAIR;
            if(checkPermission()){
                pickImage();
            }
        }
    }

    @Override
    public String getPath() {
        // Used both as the report path in WithdrawParams and as the source passed to the withdraw
        // page.
        return "picture";
    }

    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 1000);
    }

    @Override
    protected boolean useRxBus() {
        // Returns true so the base class's RxBus handling is switched on and onRxEvent can refresh
        // the balance.
        return true;
    }
}
