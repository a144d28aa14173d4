/*
 * Holds fixed settings and resource-id tables for the picture screens. It defines credentials and
 * a timeout as constants, parallel arrays of drawable ids for each picker, the age values that go
 * with the age icons, and enums naming the picture styles and genders. The arrays are read by
 * index, so related arrays share length and order. Adding an entry means adding it at the same
 * index in each related array.
 */
package com.health.module_picture.tipdata;

import com.health.module_picture.R;

public class PictureConfig {
    public static final String cloudSecretId = "YOUR_SECRET_ID";
    public static final String cloudSecretKey = "YOUR_SECRET_KEY";
    public static final int timeoutMillis = 1000;

    /**
     * Nine tip images at indices 0 to 8, in file-name order.
     */
    public static final int[] tipImages = {R.mipmap.module_picture_tips_0,
            R.mipmap.module_picture_tips_1,
            R.mipmap.module_picture_tips_2,
            R.mipmap.module_picture_tips_3,
            R.mipmap.module_picture_tips_4,
            R.mipmap.module_picture_tips_5,
            R.mipmap.module_picture_tips_6,
            R.mipmap.module_picture_tips_7,
            R.mipmap.module_picture_tips_8
    };

    /**
     * The frame arrays hold four entries each in the same colour order (red, blue, blue-white,
     * grey-white), so one index picks an icon, its base version and its background.
     */
    public static final int[] baseFrameIcons = {R.mipmap.module_picture_icon_red_base,
            R.mipmap.module_picture_icon_blue_base,
            R.mipmap.module_picture_icon_blue_white_base,
            R.mipmap.module_picture_icon_grey_white_base
    };

    public static final int[] frameIcons = {R.mipmap.module_picture_icon_red,
            R.mipmap.module_picture_icon_blue,
            R.mipmap.module_picture_icon_blue_white,
            R.mipmap.module_picture_icon_grey_white
    };

    public static final int[] frameBackgrounds = {R.mipmap.module_picture_bg_red,
            R.mipmap.module_picture_bg_blue,
            R.mipmap.module_picture_bg_blue_white,
            R.mipmap.module_picture_bg_grey_white
    };

    /**
     * The style arrays likewise hold four entries each in one order: magazine, autumn, arcade,
     * tropic.
     */
    public static final int[] styleBaseIcons = {R.mipmap.module_picture_icon_magazine_base,
            R.mipmap.module_picture_icon_autumn_base,
            R.mipmap.module_picture_icon_arcade_base,
            R.mipmap.module_picture_icon_tropic_base
    };

    public static final int[] styleIcons = {R.mipmap.module_picture_icon_magazine,
            R.mipmap.module_picture_icon_autumn,
            R.mipmap.module_picture_icon_arcade,
            R.mipmap.module_picture_icon_tropic
    };

    public static final int[] styleBackgrounds = {R.mipmap.module_picture_bg_magazine,
            R.mipmap.module_picture_bg_autumn,
            R.mipmap.module_picture_bg_arcade,
            R.mipmap.module_picture_bg_tropic
    };

    /**
     * Hair icons and backgrounds come four per gender, with an icon and its background sharing an
     * index.
     */
    public static final int[] girlHairIcons = {R.mipmap.module_picture_icon_girl_hair1,
            R.mipmap.module_picture_icon_girl_hair2,
            R.mipmap.module_picture_icon_girl_hair3,
            R.mipmap.module_picture_icon_girl_hair4
    };

    public static final int[] boyHairIcons = {R.mipmap.module_picture_icon_boy_hair1,
            R.mipmap.module_picture_icon_boy_hair2,
            R.mipmap.module_picture_icon_boy_hair3,
            R.mipmap.module_picture_icon_boy_hair4
    };

    public static final int[] girlHairBackgrounds = {R.mipmap.module_picture_bg_girl_hair1,
            R.mipmap.module_picture_bg_girl_hair2,
            R.mipmap.module_picture_bg_girl_hair3,
            R.mipmap.module_picture_bg_girl_hair4
    };

    public static final int[] boyHairBackgrounds = {R.mipmap.module_picture_bg_boy_hair1,
            R.mipmap.module_picture_bg_boy_hair2,
            R.mipmap.module_picture_bg_boy_hair3,
            R.mipmap.module_picture_bg_boy_hair4
    };

    /**
     * Both age icon arrays and ageValues hold seven entries in matching order. Index 0 is the
     * origin icon with value 0, and index 4 is the 70 icon with value 70. There are no entries
     * between 30 and 70.
     */
    public static final int[] ageBaseIcons = {R.mipmap.module_picture_icon_origin_base,
            R.mipmap.module_picture_icon_10_base,
            R.mipmap.module_picture_icon_20_base,
            R.mipmap.module_picture_icon_30_base,
            R.mipmap.module_picture_icon_70_base,
            R.mipmap.module_picture_icon_80_base,
            R.mipmap.module_picture_icon_90_base
    };

    public static final int[] ageIcons = {R.mipmap.module_picture_icon_origin,
            R.mipmap.module_picture_icon_10,
            R.mipmap.module_picture_icon_20,
            R.mipmap.module_picture_icon_30,
            R.mipmap.module_picture_icon_70,
            R.mipmap.module_picture_icon_80,
            R.mipmap.module_picture_icon_90
    };

    public static final int[] ageValues = {
            0,
            10,
            20,
            30,
            70,
            80,
            90
    };

    /**
     * There is one cartoon entry, so 0 is the only valid index here and in cartoonIcons.
     */
    public static final int[] cartoonBaseIcons = {
            R.mipmap.module_picture_icon_cartoon1_base
    };

    public static final int[] cartoonIcons = {
            R.mipmap.module_picture_icon_cartoon1
    };

    public enum PictureStyle {
        ID_PHOTO,
        FEED,
        CHANGE_HAIR,
        AGE,
        CARTOON,
        REPAIR
    }

    /**
     * Two genders, matching the girl and boy hair arrays by name.
     */
    public enum Gender {
        GIRL,
        BOY
    }
}
