/*
 * Serializable province in the signed city list; it declares no fields.
 */
package com.fenroria.kangjian.bean.mec;

import java.io.Serializable;

/**
 * 已签约城市列表中的省份
 */
public class SupportProvince implements Serializable {
	private static final long serialVersionUID = 1L;
}
