package com.fenroria.kangjian.ui.selfcheck;

import com.fenroria.kangjian.ui.base.BaseActivity;

/**
 * 功能：我的体检
 */
public class MySelfCheck extends BaseActivity{
}
