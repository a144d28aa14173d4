package com.ralrobex.lib_common.service;

import com.ralrobex.lib_common.AppConfig;
import com.ralrobex.lib_common.util.SpUtil;

/**
 * Entry point to the user and report services.
 */
public class ServiceManager {
    private static final UserService USER_SERVICE = new UserService();
    private static final ReportService REPORT_SERVICE = new ReportService();

    public static UserService getUserService() {
        return USER_SERVICE;
    }

    public static ReportService getReportService() {
        return REPORT_SERVICE;
    }

    public static class UserService {

        /**
         * The balance stored by the account code, 0 when none.
         */
        public int getBalance() {
            return (int) SpUtil.get(AppConfig.context, "sp_user_balance", 0);
        }
    }
}
