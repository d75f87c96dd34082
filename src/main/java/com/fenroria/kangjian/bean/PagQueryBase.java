package com.fenroria.kangjian.bean;

/**
 * 分页查询条件的基类
 */
public class PagQueryBase {
}
