package com.ralrobex.lib_common.channel;

import com.ralrobex.wanplus_api.BuildConfig;

public class ChannelUtil {

    /**
     * The build's channel, which is its flavor.
     */
    public static String getChannel() {
        return BuildConfig.FLAVOR;
    }
}
