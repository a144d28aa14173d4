package com.ralrobex.wanplus_api.bean.luck_draw;

import com.ralrobex.lib_common.db.DBHelper.TurntableDBHelper;

/**
 * One row of the question list: the question and whether it is the selected one.
 */
public class ItemTurntableEditBean {
    public boolean checked;
    public TurntableDBHelper.Model model;
}
