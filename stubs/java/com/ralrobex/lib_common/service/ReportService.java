/*
 * Stand-in for the click report service: the report server is not part of this program, so the
 * reported click is only logged.
 */
package com.ralrobex.lib_common.service;

import com.ralrobex.lib_common.util.LogUtil;

import java.util.Map;

public class ReportService {

    public void reportClick(Map<String, String> params) {
        LogUtil.log("reportClick " + params);
    }
}
