/*
 * Serializable self-check indicator item that declares no fields of its own.
 */
package com.fenroria.kangjian.bean.selfcheck;

import java.io.Serializable;

/**
 * 自测的指标项
 */
public class QuestionIndex implements Serializable {
	private static final long serialVersionUID = 1L;
}
