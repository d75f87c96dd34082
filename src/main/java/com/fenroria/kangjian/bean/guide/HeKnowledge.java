/*
 * Wraps a list of KnowledgeItem in one private field that has no getter or setter.
 */
package com.fenroria.kangjian.bean.guide;

import com.fenroria.kangjian.bean.packages.KnowledgeItem;

import java.util.List;

public class HeKnowledge {
	private List<KnowledgeItem> dataList;
}
