/*
 * Stand-in for the page router: the withdraw page belongs to the wallet module, which this
 * program does not hold, so the route is only logged.
 */
package com.ralrobex.lib_common.service;

import com.ralrobex.lib_common.util.LogUtil;

public class PageRouter {

    public static void toWithdraw(String from) {
        LogUtil.log("route /wallet/withdraw from " + from);
    }
}
