/*
 * Keeps one shared copy of an exam center's items and materials and builds lookups over it that
 * store positions in the item and material lists rather than objects. Once reInited has set the
 * entry mode and mHecKnowledges holds data, parseKnowledge locks required items and groups items
 * by mutex ID, by comma-separated knowledge IDs and by top-level parent. It then derives the
 * material maps and, in mode 2, pre-checks recommended items. Because the lookups hold positions,
 * the loaded lists must not be reordered between parsing and lookup. Selection changes go through
 * changeProjectChecked, which keeps material counters and base-item mutex state in step, and the
 * price and selection getters read those flags and counters.
 */
package com.fenroria.kangjian.common.manager;

import android.content.Context;
import android.util.SparseIntArray;

import com.framework.gloria.util.BigDecimalUtil;
import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.bean.packages.HealthExamCenterAllItems;
import com.fenroria.kangjian.bean.packages.HealthExamItemExclusion;
import com.fenroria.kangjian.bean.packages.HealthExamItemGroupByParent;
import com.fenroria.kangjian.bean.packages.KnowledgeHealthExamItem;
import com.fenroria.kangjian.bean.packages.KnowledgeItem;
import com.fenroria.kangjian.bean.packages.KnowledgeMaterial;
import com.fenroria.kangjian.bean.packages.KnowledgeRequest;
import com.fenroria.kangjian.callback.ValueCallback;
import com.fenroria.kangjian.common.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 套餐体检项目业务管理器
 */
public enum ItemKnowledgeManager {

	/**
	 * The single instance behind every static method, so all callers read and change one shared
	 * set of fields.
	 */
	INSTANCE;
	
	/**
	 * Entry mode, set only by reInited. Mode 0 locks packable items and uses the package material
	 * path. Any other value locks base items instead, and mode 2 also applies recommendations.
	 */
	private int from = 0; //进入的方式
	
	/**
	 * Source of the project, material and knowledge lists. getProject reads from it directly, so
	 * it must be non-null before any index lookup.
	 */
	HealthExamCenterAllItems mHecKnowledges;
	
	/**
	 * Assigned from mHecKnowledges in parseKnowledge. Every index list and map in this class
	 * points into it.
	 */
	private List<KnowledgeHealthExamItem> projectList;  //原始体检项目
	
	/**
	 * Filled only in mode 0 with the items whose packable flag is "1". Unlike the other
	 * collections, it holds item objects rather than indices.
	 */
	private List<KnowledgeHealthExamItem> packageProjectList; //必选项目

	/**
	 * The num field of each material acts as a counter that rises and falls as linked items are
	 * checked and unchecked.
	 */
	private List<KnowledgeMaterial> materialList; //原始材料
	
	
	/**
	 *  材料映射，key=材料ID，value=材料在{@link #materialList}中的索引
	 */
	private Map<String, Integer> materialMap;
	
	/**
	 * 基础项目
	 */
	private List<Integer> baseProjectList;
	/**
	 * 基础项目材料映射
	 */
	private Map<String, Integer> baseMaterialMap;
	
	
	/**
	 * 套餐项目材料映射
	 */
	private Map<String, Integer> pagMaterialMap;
	
	/**
	 * 所有互斥项目分组
	 * key=mutexId, value=该互斥组内项目的索引列表
	 */
	private Map<String, List<Integer>> exclusionAllMap = null;
	

	
	/**
	 * 知识体系映射
	 * key=知识ID， value= 所归类的体检项目索引的列表
	 */
	private Map<String, List<Integer>> knoledgeMap = null;
	/**
	 * 套餐体检知识
	 * {@link #knoledgeMap} 和 {@link #exclusionAllMap}的交集
	 * key=知识体系ID，值 = 根据互斥情况分类的体检项目列表，单个不互斥的单独一个{@link HealthExamItemExclusion}
	 */
	private Map<String, List<HealthExamItemExclusion>> knoledgeExclusionMap = null;
	
	
	/**
	 * 按体检科室进行映射
	 * key=父项目ID，值=其下体检项目的索引列表
	 */
	private Map<String, List<Integer>> officeMap = null;
	/**
	 * 套餐体检科室组，{@link #officeMap}，{@link #exclusionAllMap}的交集
	 * key=机构科室项目ID，值=根据互斥情况分类的体检项目列表，单个不互斥的单独一个{@link HealthExamItemExclusion}
	 */
	private Map<String, List<HealthExamItemExclusion>> officeExclusionMap = null;
	
	
	/**
	 * 顶级父项目（科室）列表
	 */
	private List<HealthExamItemGroupByParent> officeList;
	
	
	/**
	 * 推荐项目，保存的是{@link #projectList}的索引号
	 */
	private List<Integer> recommendList;
	
	private Map<String, Integer> recommendMap;
	
	
	
	/**
	 * 获取自由状态的互斥项目组
	 */
	public static List<HealthExamItemExclusion> getProjectList(String knoledgeTypeId){
		// Returns null before parsing and for an unknown ID. Each element is either a single item,
		// with projectIndex set, or a mutex group, with exclusions set.
		return INSTANCE.knoledgeExclusionMap == null? null: INSTANCE.knoledgeExclusionMap.get(knoledgeTypeId);
	}
	/**
	 * 获取自由状态的互斥项目组
	 */
	public static List<HealthExamItemExclusion> getGroupProjectList(String officeId){
		// Same shape as getProjectList, but keyed by the ID of a top-level parent item.
		return INSTANCE.officeExclusionMap == null? null: INSTANCE.officeExclusionMap.get(officeId);
	}
	
	/**
	 * 获取所有体检项目列表，包括限制状态
	 */
	public static HealthExamCenterAllItems getCenterAllItems(String centerId){
	
		// The argument is not read. The result is whatever is currently loaded, which is null
		// after reInited.
		return INSTANCE.mHecKnowledges;
	}
	
	public static List<KnowledgeItem> getKnowledgeItems(String knowledgeTypeCode){
		// Returns null when nothing is loaded or the list is empty. An empty code returns the
		// loaded list itself. Otherwise it returns a new list of exact code matches, which may be
		// empty.
		List<KnowledgeItem> items = getKnowledgeItems();
		int size = items==null ? 0: items.size();
		if (size==0) return null;
		if (StringUtil.isEmpty(knowledgeTypeCode)){
			return items;
		}
		
		List<KnowledgeItem> filterItems = new ArrayList<KnowledgeItem>();
		for(int i=0; i<size; i++){
			KnowledgeItem item = items.get(i);
			if (knowledgeTypeCode.equals(item.getKnowledgeTypeCode())){
				filterItems.add(item);
			}
		}
		return filterItems;
	}
	
	public static List<KnowledgeItem> getKnowledgeItems(){
		return INSTANCE.mHecKnowledges != null? INSTANCE.mHecKnowledges.getKnowledgeList() : null;
	}
	
	
	/**
	 * 获取各科室项目
	 */
	public static List<HealthExamItemGroupByParent> getAllGroupItems(){
		return INSTANCE.officeList;
	}
	
	public static int getFrom(){
		return INSTANCE.from;
	}
	
	/**
	 * 统计一个知识分类下的项目总数
	 */
	public static int countProject(String relationship){
		// A group entry adds the size of its exclusions, which after parsing is the whole mutex
		// group, including members filed elsewhere. For example, a category holding items 3 and 7
		// of mutex group [3,7,9] plus a lone item 5 counts 3 + 1 = 4.
		List<HealthExamItemExclusion> list = getProjectList(relationship);
		if (list == null) return 0;
		int count = 0;
		for(HealthExamItemExclusion item : list){
			if (item.getExclusions() != null){
				count += item.getExclusions().size();
			}else{
				count++;
			}
		}
		return count;
	}
	
	/**
	 * 统计一个科室组的项目总数
	 * @param groupId
	 */
	public static int countGroupProject(String groupId){
		// Counts the same way as countProject, using the department grouping built by
		// parentExclusion.
		List<HealthExamItemExclusion> list = getGroupProjectList(groupId);
		if (list == null) return 0;
		int count = 0;
		for(HealthExamItemExclusion item : list){
			if (item.getExclusions() != null){
				count += item.getExclusions().size();
			}else{
				count++;
			}
		}
		return count;
	}
	
	
	
	
	/**
	 * Builds exclusionAllMap, which maps a mutex ID to item indices in ascending order. In mode 0
	 * it runs after lockPackageItem, so packable items are already checked, and any group holding
	 * a checked item has all of its members locked. For example, in group [2,4] with item 4
	 * packable, both 2 and 4 become unchangeable.
	 */
	private static void exclusionAllItems() {
		List<KnowledgeHealthExamItem> items = INSTANCE.mHecKnowledges.getProjectList();
		if (items == null){
			LogUtil.debug("\u4F53\u68C0\u9879\u76EE\u4E3A\u7A7A....");
			return;
		}
		int size = items.size();
		//各种互斥原始组，
		INSTANCE.exclusionAllMap = new HashMap<String, List<Integer>>();
		for(int i=0; i<size; i++){
			KnowledgeHealthExamItem item = items.get(i);
			String mid = item.getMutexId();
			// Items without a mutex ID never enter exclusionAllMap.
			if (StringUtil.isEmpty(mid)) continue;
			
			if (INSTANCE.exclusionAllMap.containsKey(mid)){
				INSTANCE.exclusionAllMap.get(mid).add(i);
			}else{
				List<Integer> list = new ArrayList<Integer>();
				list.add(i);
				INSTANCE.exclusionAllMap.put(mid, list);
			}
		}
		
		//互斥组内已有选中项目时，整组不可修改
		if (INSTANCE.from == 0)
		for(String mid : INSTANCE.exclusionAllMap.keySet()){
			List<Integer> mutexList = INSTANCE.exclusionAllMap.get(mid);
			Iterator<Integer> it = mutexList.iterator();
			boolean free = true;
			while(it.hasNext()){
				// getProject reads the same list that was indexed above, so these indices match.
				KnowledgeHealthExamItem subItem = getProject(it.next());
				if (subItem.isChecked()){
					free = false;
					break;
				}
			}
			if (!free){
				Iterator<Integer> it2 = mutexList.iterator();
				while(it2.hasNext()){
					KnowledgeHealthExamItem subItem = getProject(it2.next());
					subItem.setChangeable(false);
				}
			}
		}
		
	}
	
	/**
	 * 将映射的值转换成列表
	 * @param map
	 */
	public static List<Integer> integerMapToList(Map<String, Integer> map){
		// Values come out in HashMap iteration order, not insertion order. A null or empty map
		// gives null rather than an empty list.
		if (map == null || map.size()==0) return null;
		List<Integer> list = new ArrayList<Integer>();
		Iterator<String> it = map.keySet().iterator();
		
		while(it.hasNext()){
			String key = it.next();
			list.add(map.get(key));
		}
		
		return list;
	}
	
	
	/**
	 * Needs knoledgeMap and exclusionAllMap already built. For each knowledge ID it splits that
	 * ID's items into lone items and one entry per mutex ID, widens each mutex entry to its full
	 * group, and then turns any one-member group into a lone item. The order of each list follows
	 * HashMap iteration.
	 */
	private static void knoledgeExclusion(){
		INSTANCE.knoledgeExclusionMap = new HashMap<String, List<HealthExamItemExclusion>>();
		
		
		//进行互斥统一归类
		for(String key : INSTANCE.knoledgeMap.keySet()){
			List<Integer> knoledgeList = INSTANCE.knoledgeMap.get(key);
			if (knoledgeList == null) continue;
			int size = knoledgeList.size();
			Map<String, HealthExamItemExclusion> groupsMap = new HashMap<String, HealthExamItemExclusion>();
			for(int i=0; i<size; i++){
				//行索引
				int index = knoledgeList.get(i);
				//体检项目
				KnowledgeHealthExamItem healthItem = getProject(index);
				
				String mutexId = healthItem.getMutexId();
				//没有互斥，单独一个分类
				if (StringUtil.isEmpty(mutexId)){
					HealthExamItemExclusion single = new HealthExamItemExclusion();
					//直接是项目索引
					single.setProjectIndex(index+"");
					// Keying a lone item by its index string keeps each one as its own entry.
					groupsMap.put(index+"", single);
					continue;
				}
				//互斥的项目相同分类
				if (groupsMap.containsKey(mutexId)){
					groupsMap.get(mutexId).addExclusions(index);
				}else{
					HealthExamItemExclusion item = new HealthExamItemExclusion();
					//记录关联名
					item.setMutexName(healthItem.getMutexName());
					//组项目列表
					item.addExclusions(index);
					//记录分类
					item.setMutexId(mutexId);
					groupsMap.put(mutexId, item);
				}
			}
			List<HealthExamItemExclusion> exclusions = new ArrayList<HealthExamItemExclusion>();
			for(String subKey: groupsMap.keySet()){
				exclusions.add(groupsMap.get(subKey));
			}
			
			//用所有互斥项目替换组内列表
			for(int subIndex=0; subIndex < exclusions.size();subIndex++){
				HealthExamItemExclusion exc = exclusions.get(subIndex);
				String mutexId = exc.getMutexId();
				if (StringUtil.isEmpty(mutexId)){
					continue;
				}
				// The full group from exclusionAllMap can include items that are not filed under
				// this knowledge ID, so the UI can offer every alternative in the group.
				List<Integer> mutexList = INSTANCE.exclusionAllMap.get(mutexId);
				if (mutexList == null || mutexList.size() <= 0) continue;
				exc.setExclusions(mutexList);
			}
			for(int subIndex=0; subIndex < exclusions.size();subIndex++){
				HealthExamItemExclusion exc = exclusions.get(subIndex);
				List<Integer> secList = exc.getExclusions();
				int sized = secList==null? 0: secList.size();
				//只有一个项目
				if (sized==1){
					exc.setProjectIndex(secList.get(0)+ "");
					exc.setExclusions(null);
				}
			}
			INSTANCE.knoledgeExclusionMap.put(key, exclusions);
		}
	}
	
	/**
	 * Splits each item's knowledges on commas and adds the item's index under every token. An item
	 * listing "k1,k2" lands under both keys. Tokens are not trimmed, so "k1, k2" creates the key "
	 * k2", and a repeated token adds the index twice.
	 */
	private static void knoledgeGroup(){
		INSTANCE.knoledgeMap = new HashMap<String, List<Integer>>();
		
		int size = INSTANCE.projectList.size();
		for(int i=0 ;i<size; i++){
			KnowledgeHealthExamItem item = INSTANCE.projectList.get(i);
			
			String knoledges = item.getKnowledges();
			if (StringUtil.isEmpty(knoledges)) continue;
			
			String[] arrays = knoledges.split(",");
			int len = arrays.length;
			for(int j=0 ; j<len; j++){
				String kid = arrays[j];
				if (INSTANCE.knoledgeMap.containsKey(kid)){
					INSTANCE.knoledgeMap.get(kid).add(i);
				}else{
					List<Integer> kslist = new ArrayList<Integer>();
					kslist.add(i);
					INSTANCE.knoledgeMap.put(kid, kslist);
				}
			}
			
			
		}
	}
	
	/**
	 * 按顶级父项目（科室）分组
	 */
	private static void groupByParent(){
		// parentGroup must run first, because parentExclusion iterates officeMap.
		parentGroup();
		parentExclusion();
	}
	
	/**
	 * Runs the same partition, widening and collapse steps as knoledgeExclusion, but over
	 * officeMap. It needs officeMap and exclusionAllMap to exist.
	 */
	public static void parentExclusion(){
		INSTANCE.officeExclusionMap = new HashMap<String, List<HealthExamItemExclusion>>();
		
		for( String key : INSTANCE.officeMap.keySet()){
			List<Integer> subList = INSTANCE.officeMap.get(key);
			if (subList == null) continue;
			Map<String, HealthExamItemExclusion> exMap = new HashMap<String, HealthExamItemExclusion>();
			
			for( Integer subIndex : subList){
				KnowledgeHealthExamItem item = getProject(subIndex);
				String exId = item.getMutexId();
				if (StringUtil.isEmpty(exId)){
					HealthExamItemExclusion exc = new HealthExamItemExclusion();
					exc.setProjectIndex(subIndex+"");
					
					exMap.put(subIndex+"", exc);
					continue;
				}
				
				if ( exMap.containsKey(exId)){
					exMap.get(exId).addExclusions(subIndex);
				}else{
					HealthExamItemExclusion exc = new HealthExamItemExclusion();
					exc.setMutexName(item.getMutexName());
					exc.addExclusions(subIndex);
					exc.setMutexId(exId);
					
					exMap.put(exId, exc);
				}
			}
			
			List<HealthExamItemExclusion> dcList = new ArrayList<HealthExamItemExclusion>();
			for( String dcKey : exMap.keySet()){
				dcList.add(exMap.get(dcKey));
			}
			for(HealthExamItemExclusion item:dcList){
				String exId = item.getMutexId();
				if (StringUtil.isEmpty(exId)) continue;
				// A group is widened only when exclusionAllMap has a non-empty list for its ID.
				// Otherwise it keeps the members found under this parent.
				List<Integer> multexList = INSTANCE.exclusionAllMap.get(exId);
				if (multexList != null && multexList.size() > 0){
					item.setExclusions(multexList);
				}
			}
			
			for(int k=0; k<dcList.size(); k++){
				HealthExamItemExclusion hei = dcList.get(k);
				
				List<Integer> temp = hei.getExclusions();
				// A group left with exactly one member is turned into a lone item, the same way as
				// in knoledgeExclusion.
				if (temp != null && temp.size()==1){
					hei.setProjectIndex(temp.get(0)+ "");
					hei.setExclusions(null);
				}
			}
			
			
			INSTANCE.officeExclusionMap.put(key, dcList);
		}
		
	}
	
	/**
	 * 科室节点分组，生成科室列表{@link #officeList}和科室映射{@link #officeMap}
	 */
	private static void parentGroup(){
		// A department is an item with an empty parentId and typable "1". If two departments share
		// an id, the first one wins and later ones are only logged. officeList follows HashMap
		// order, not list order.
		int size = INSTANCE.projectList.size();
		
		//找到所有父节点，几乎也是科室项目
		Map<String, HealthExamItemGroupByParent> parentMap = new HashMap<String, HealthExamItemGroupByParent>();
		
		for(int i=0 ;i<size; i++){
			KnowledgeHealthExamItem subItem  = INSTANCE.projectList.get(i);
			String parentId = subItem.getParentId();
			String typable = subItem.getTypable();
			String id = subItem.getId();
			if (StringUtil.isEmpty(parentId) && "1".equals(typable)){
				if (parentMap.containsKey(id)){
					LogUtil.debug("\u6570\u636e\u9519\u8BEF\uFF0C\u51FA\u73B0\u76F8\u540C\u7684\u9876\u7EA7\u76EE\u5F55 ---\u003Eid=" + id);
				}else{
					HealthExamItemGroupByParent item = new HealthExamItemGroupByParent();
					//记录索引
					item.setIndex(i);
					//记录ID
					item.setId(id);
					//记录名称
					item.setName(subItem.getItem());
					//保存
					parentMap.put(id, item);
				}
			}
		}
		//填充科室列表
		INSTANCE.officeList = new ArrayList<HealthExamItemGroupByParent>();
		for(String key : parentMap.keySet()){
			HealthExamItemGroupByParent item = parentMap.get(key);
			INSTANCE.officeList.add(item);
		}
		
		//科室映射保存
		INSTANCE.officeMap = new HashMap<String, List<Integer>>();
		
		// Only direct children of a known department are filed. An item whose parent is itself a
		// child, or whose parent is unknown, is left out of officeMap, and the unknown-parent case
		// is logged.
		for(int i=0 ;i<size; i++){
			KnowledgeHealthExamItem subItem  = INSTANCE.projectList.get(i);
			String parentId = subItem.getParentId();
			if (StringUtil.isEmpty(parentId)) continue;
			
			
			//父节点有效
			if (parentMap.containsKey(parentId)){
				//存放父节点的列表
				if (INSTANCE.officeMap.containsKey(parentId)){
					INSTANCE.officeMap.get(parentId).add(i);
				}else{
					List<Integer> list = new ArrayList<Integer>();
					list.add(i);
					INSTANCE.officeMap.put(parentId, list);
				}
			}else{
				LogUtil.debug("\u6570\u636e\u9519\u8BEF\uFF0C\u6CA1\u6709\u627E\u5230\u7236\u8282\u70B9--\u003EparentId=" + parentId);
			}
		}
		
	}
	
	/**
	 * 以知识清单来建立组合映射
	 */
	private static void groupByKnoledge(){
		//知识映射分组
		knoledgeGroup();
		//分组汇总
		knoledgeExclusion();
	}
	
	/**定制自由模式初始化基础项目
	 *  
	 */
	private static void initBaseProject(){
		// Collects indices of items whose baseProject is "1", in ascending order. These are later
		// locked and used for base material lookup.
		INSTANCE.baseProjectList = new ArrayList<Integer>();
		int size = INSTANCE.projectList.size();
		
		for(int i=0; i<size; i++){
			KnowledgeHealthExamItem item = getProject(i);
			String base = item.getBaseProject();
			if ("1".equals(base)){
				INSTANCE.baseProjectList.add(i);
			}
		}
	}
	
	/**
	 * Maps each material ID to its position. If an ID appears twice, the later position overwrites
	 * the earlier one.
	 */
	private static void initMateriaMap(){
		INSTANCE.materialMap = new HashMap<String, Integer>();
		int size = INSTANCE.materialList.size();
		for(int i=0; i<size ; i++){
			INSTANCE.materialMap.put(INSTANCE.materialList.get(i).getId(), i);
		}
	}
	
	/**
	 * The order of calls matters. Locking must precede exclusionAllItems, which in mode 0 reads
	 * checked flags. exclusionAllMap must exist before both groupings and before doRecommend, and
	 * baseProjectList must exist before doMaterial. A null or empty project list returns early and
	 * leaves every derived field as it was.
	 */
	static void parseKnowledge(){
		INSTANCE.projectList = INSTANCE.mHecKnowledges.getProjectList();
		
		int count = INSTANCE.projectList != null? INSTANCE.projectList.size(): 0;
		if (count == 0){
			return;
		}
		// Materials are optional. When there are none, materialMap is not rebuilt and doMaterial
		// returns at once.
		INSTANCE.materialList = INSTANCE.mHecKnowledges.getMaterialList();
		
		if (INSTANCE.materialList != null && INSTANCE.materialList.size() > 0){
			initMateriaMap();
		}
		
		//完全不同的业务逻辑，对必选项目的锁定处理
		lockIetms();
		
		exclusionAllItems();
		
		groupByKnoledge();
		
		groupByParent();
		
		doMaterial();
		
		if (INSTANCE.from == 2)  doRecommend();
	}
	
	/**
	 * 锁定选择中的必选项目
	 */
	private static void lockIetms(){
		// Mode 0 locks the package's required items. Every other mode builds and locks the base
		// items.
		if (INSTANCE.from != 0){
			initBaseProject();
			lockBaseItem();
		}else{
			lockPackageItem();
		}
	}
	
	/**
	 * Packable items are forced checked and locked without touching material counters. Their
	 * materials are handled separately by doPackageMaterial.
	 */
	private static void lockPackageItem(){
		INSTANCE.packageProjectList = new ArrayList<KnowledgeHealthExamItem>();
		for(KnowledgeHealthExamItem item: INSTANCE.projectList){
			String packable = item.getPackable();
			if ("1".equals(packable)){
				item.setChangeable(false);
				item.setChecked(true);
				
				INSTANCE.packageProjectList.add(item);
			}
		}
	}
	
	private static void lockBaseItem(){
		// Base items are checked and locked here without material counting, in the same way as
		// lockPackageItem.
		if (INSTANCE.baseProjectList != null){
			Iterator<Integer> it = INSTANCE.baseProjectList.iterator();
			while(it.hasNext()){
				int index = it.next();
				KnowledgeHealthExamItem item = getProject(index);
				item.setChangeable(false);
				item.setChecked(true);
			}
		}
	}
	
	private static void doMaterial(){
		if (INSTANCE.materialList == null || INSTANCE.materialList.size() <=0) return;
		if (INSTANCE.from == 0){
			doPackageMaterial();
		}else{
			doPrivateMaterial();
		}
		
	}
	
	/**
	 * Records each material linked from a package item in pagMaterialMap with its current num,
	 * then sets num to 0 so it does not count toward getMaterialPrice. The second loop does the
	 * same for materials whose own packable flag is "1". The containsKey guard keeps the first
	 * saved count. For example, a material with num 2 shared by two package items is stored as 2,
	 * not as the 0 left after the first pass.
	 */
	private static void doPackageMaterial(){
		if (INSTANCE.packageProjectList == null){
			return;
		}
		INSTANCE.pagMaterialMap = new HashMap<String, Integer>();
		for(KnowledgeHealthExamItem item: INSTANCE.packageProjectList){
			String ids = item.getRelationships();
			if (!StringUtil.isEmpty(ids)){
				String[] arrays = ids.split(",");
				for(int j=0; j<arrays.length; j++){
					String materialId = arrays[j];
					if (!INSTANCE.pagMaterialMap.containsKey(materialId)){
						// The Integer is unboxed, so every ID in relationships must be present in
						// materialMap.
						int materialIndex = INSTANCE.materialMap.get(materialId);
						KnowledgeMaterial material = getMaterial(materialIndex);
						INSTANCE.pagMaterialMap.put(materialId, material.getNum());
						material.setNum(0);
					}
				}
			}
		}
		//套餐内材料处理
		if (INSTANCE.materialList != null && INSTANCE.materialList.size() > 0)
			for(int i=0; i<INSTANCE.materialList.size(); i++){
				KnowledgeMaterial subItem = INSTANCE.materialList.get(i);
				String packable = subItem.getPackable();
				if ("1".equals(packable)){
					String mid = subItem.getId();
					if (!INSTANCE.pagMaterialMap.containsKey(mid)){
						int nn = subItem.getNum();
						INSTANCE.pagMaterialMap.put(mid, nn);
						subItem.setNum(0);
					}
				}
			}
	}
	
	/**
	 * Maps each material ID used by a base item to its material index. No counters change.
	 */
	private static void doPrivateMaterial(){
		if (INSTANCE.baseProjectList == null){
			return;
		}
		INSTANCE.baseMaterialMap = new HashMap<String, Integer>();
		for(Integer subIndex : INSTANCE.baseProjectList){
			KnowledgeHealthExamItem item = getProject(subIndex);
			String ids = item.getRelationships();
			if (!StringUtil.isEmpty(ids)){
				String[] arrays = ids.split(",");
				for(int j=0; j<arrays.length; j++){
					String materialId = arrays[j];
					if (!INSTANCE.baseMaterialMap.containsKey(materialId)){
						INSTANCE.baseMaterialMap.put(materialId,INSTANCE.materialMap.get(materialId) );
					}
				}
			}
		}
	}
	
	/**
	 * Selects items with recommend == 1 that are not base items, in ascending order. Each one is
	 * checked, its material counters are raised and the base members of its mutex group are
	 * unchecked. For example, recommending item 8 in group [3,8], where base item 3 is checked,
	 * checks 8 and unchecks 3, moving the material counts from 3 to 8.
	 */
	private static void doRecommend(){
		INSTANCE.recommendList = new ArrayList<Integer>();
		int size = INSTANCE.projectList.size();
		for(int i=0; i< size; i++){
			KnowledgeHealthExamItem item = getProject(i);
			if (item.getRecommend() == 1){
				String baseProject = item.getBaseProject();
				if ("1".equals(baseProject)) continue;
				INSTANCE.recommendList.add(i);
			}
		}
		
		Iterator<Integer> it = INSTANCE.recommendList.iterator();
		while(it.hasNext()){
			int itemIndex = it.next();
			getProject(itemIndex).setChecked(true);
			materialChecked(itemIndex, true);
			exclusionWithBaseProject(itemIndex, true);
		}
	}
	
	
	
	/**
	 * 获取推荐项目索引列表
	 */
	public static List<Integer> getRecommendList(){
		return INSTANCE.recommendList;
	}
	
	
	
	
	
	/**
	 * Returns material indices of base items in HashMap order, or null when there are none.
	 */
	public static List<Integer> getBaseMaterList(){
		return INSTANCE.baseMaterialMap != null && INSTANCE.baseMaterialMap.size() > 0 ? integerMapToList(INSTANCE.baseMaterialMap): null;
	}
	
	public static List<Integer> getBaseProjects(){
		return INSTANCE.baseProjectList;
	}
	
	/**
	 * 根据项目索引映射获得材料索引列表
	 * @param projectIndex
	 */
	public static List<Integer> getMaterialList(int projectIndex){
		// Adds one entry per comma token, so a repeated ID appears twice and an unknown ID adds
		// null. Returns null when the item lists no materials or materialMap is absent.
		List<Integer> projectMaterialIndexList = new ArrayList<Integer>();
		
		KnowledgeHealthExamItem item = getProject(projectIndex);
		//材料有效
		if (!StringUtil.isEmpty(item.getRelationships()) && INSTANCE.materialMap != null){
			//材料映射分组
			String[] arrays = item.getRelationships().split(",");
			
			for(int j=0; j<arrays.length; j++){
				String materialId = arrays[j];
				projectMaterialIndexList.add(INSTANCE.materialMap.get(materialId));
			}
			return projectMaterialIndexList;
		}
		return null;
	}
	
	/**
	 * 获取所有计数不为0的材料总价
	 */
	public static String getMaterialPrice(){
		// Adds up getMaterialPrice for every material with a nonzero counter, using decimal
		// arithmetic on strings. A negative counter also counts because the test is != 0.
		if (INSTANCE.materialList == null || INSTANCE.materialList.size()==0) return "0";
		
		String all = "0";
		for(int i=0; i<INSTANCE.materialList.size(); i++){
			KnowledgeMaterial material  = INSTANCE.materialList.get(i);
			int num = material.getNum();
			if (num != 0){
				all = BigDecimalUtil.stringAdd(all, getMaterialPrice(material));
			}
		}
		return all;
	}
	
	/**
	 * The entries are material indices, not item indices. The same nonzero-counter rule as the
	 * no-argument version applies.
	 */
	public static String getMaterialPrice(List<Integer>  partial){
		if (partial == null || partial.size()==0) return "0";
		
		String all = "0";
		for(int i=0; i<partial.size(); i++){
			int id = partial.get(i).intValue();
			KnowledgeMaterial material  = INSTANCE.materialList.get(id);
			int num = material.getNum();
			if (num != 0){
				all = BigDecimalUtil.stringAdd(all, getMaterialPrice(material));
			}
		}
		return all;
	}
	
	public static String getMaterialPriceForproject(List<Integer>  projectIndexList){
		if (projectIndexList == null || projectIndexList.size()==0) return "0";
		
		// Counts how many of the given items reference each material, ignoring stored counters.
		// For example, three items sharing material X (recalculate 1, price 10) and material Y
		// (recalculate 0, price 5) give 3 × 10 + 5 = 35.
		SparseIntArray materialKeys = new SparseIntArray();
		//遍历所有项目包含的材料，
		//key=材料索引号， value=项目数量，用于计算材料数目的重要依据
		for(Integer projectIndex : projectIndexList){
			KnowledgeHealthExamItem item = getProject(projectIndex);
			if (!StringUtil.isEmpty(item.getRelationships()) && INSTANCE.materialMap != null){
				String[] arrays = item.getRelationships().split(",");
				for(int j=0; j<arrays.length; j++){
					String materialCode = arrays[j];
					int materialIndex = INSTANCE.materialMap.get(materialCode);
					if (materialKeys.indexOfKey(materialIndex) < 0){
						materialKeys.put(materialIndex, 1);
					}else{
						materialKeys.put(materialIndex, materialKeys.get(materialIndex)+1);
					}
				}
			}
		}
		
		
		String all = "0";
		for(int i=0; i<materialKeys.size(); i++){
			int materialPosition = materialKeys.keyAt(i);//材料索引
			int count = materialKeys.get(materialPosition);//项目对应数量
			KnowledgeMaterial material  = getMaterial(materialPosition);
			
			String single = material.getRecalculate() == 1 ? 
					BigDecimalUtil.stringMultiply(count+"", material.getPrice()) 
					: material.getPrice();
			all = BigDecimalUtil.stringAdd(all, single);
		}
		return all;
	}
	
	public static String getMaterialPrice(KnowledgeMaterial material){
		// With recalculate 1 the price is scaled by the counter, so num 2 at price 12.5 gives 25.
		// Otherwise the listed price is used once.
		return material.getRecalculate() == 1 ? 
				BigDecimalUtil.stringMultiply(material.getNum()+"", material.getPrice()) 
				: material.getPrice();
	}
	
	
	/**
	 * 项目选中状态变化时，增减其关联材料的计数
	 * @param item 体检项目
	 * @param checked
	 */
	public static void materiaChecked(KnowledgeHealthExamItem item, boolean checked){
		// Works the same way as materialChecked but takes the item object and does not log.
		// Counters are not held at zero.
		List<Integer> mList = new ArrayList<Integer>();
		
		if ( !StringUtil.isEmpty(item.getRelationships()) && INSTANCE.materialMap != null){
			//材料映射分组
			String[] arrays = item.getRelationships().split(",");
			
			for(int j=0; j<arrays.length; j++){
				String materialId = arrays[j];
				mList.add(INSTANCE.materialMap.get(materialId));
			}
		}
		int size = mList.size();
		if (size == 0) return;
		
		for(Integer mIndex : mList){
			KnowledgeMaterial material = getMaterial(mIndex);
			int num = material.getNum();
			if (checked){
				num += 1;
			}else{
				num -= 1;
			}
			material.setNum(num);
		}
	}
	
	/**
	 * 项目选中状态变化时，增减其关联材料的计数
	 * <li>如果多个项目共用一个材料，计数会累加</li>
	 * @param projectIndex 项目索引
	 * @param checked
	 */
	public static void materialChecked(int projectIndex, boolean checked){
		// Each token raises or lowers its material's counter by one. For example, two checked
		// items sharing material M bring M to 2, and unchecking one leaves 1, so M still counts as
		// selected.
		List<Integer> mList = getMaterialList(projectIndex);
		int size = mList==null ? 0: mList.size();
		if (size == 0) return;
		
		for(Integer mIndex : mList){
			KnowledgeMaterial material = getMaterial(mIndex);
			int num = material.getNum();
			if (checked){
				num += 1;
			}else{
				num -= 1;
			}
			LogUtil.debug("---->" + material.getItem() + " num="+num);
			material.setNum(num);
		}
	}
	
	public static KnowledgeMaterial getMaterial(int materialIndex){
		// Returns null when no material list is loaded. An out-of-range index throws.
		return INSTANCE.materialList != null ? INSTANCE.materialList.get(materialIndex): null;
		
	}
	
	public static Map<String, Integer> getPackageMarterialMap(){
		return INSTANCE.pagMaterialMap;
	}
	
	/**
	 * 互斥与基础项目
	 * @param item
	 * @param checked
	 */
	public static void exclusionWithBaseProject(int item, boolean checked){
		// The item argument is an index. Within the item's mutex group of two or more, each base
		// member is moved to the opposite state, so checking the item unchecks those members and
		// unchecking it rechecks them. Material counters change only for members whose flag
		// actually flips.
		KnowledgeHealthExamItem project = getProject(item);
		String mutexName = project.getMutexId();
		if (StringUtil.isEmpty(mutexName)){
			return;
		}
		List<Integer> mutexList = INSTANCE.exclusionAllMap.get(mutexName);
		//无互斥项目
		if (mutexList == null || mutexList.size() == 0 || mutexList.size() == 1){
			return;
		}
		Iterator<Integer> it = mutexList.iterator();
		while(it.hasNext()){
			int mutexIndex = it.next();
			KnowledgeHealthExamItem mutexItem = getProject(mutexIndex);
			String baseProject = mutexItem.getBaseProject();
			if ("1".equals(baseProject)){
				LogUtil.debug("---->\u6709\u4E92\u65A5\u7684\u57FA\u7840\u9879\u76EE,"+ mutexItem.getItem() +",to " + !checked);
				if (checked){
					if (mutexItem.isChecked()){
						mutexItem.setChecked(false);
						materialChecked(mutexIndex, false);
					}
				}else{
					if (!mutexItem.isChecked()){
						mutexItem.setChecked(true);
						materialChecked(mutexIndex, true);
					}
				}
			}
		}
	}
	
	
	/**
	 * 改变项目选中状态，同时更新关联材料计数，
	 * 非套餐直接购买时处理与基础项目的互斥
	 */
	public static void changeProjectChecked(int subIndex, boolean value){
		// The changeable flag is not consulted here. Calling twice with the same value moves the
		// material counters twice, so it should be called only on a real toggle.
		KnowledgeHealthExamItem subItem = getProject( subIndex);
		subItem.setChecked(value);
		
		LogUtil.debug("---->" + subItem.getItem()  + " checked:" +  value);
		/**
		 * 处理关联材料，主要是材料基础数据的统计，
		 */
		materialChecked(subIndex,  value);
		
		if (getFrom() != 0){
			exclusionWithBaseProject(subIndex, value);
		}
	}
	
	
	/**
	 * 返回体检项目
	 * @param index
	 */
	public static KnowledgeHealthExamItem getProject(int index){
		// Reads the list from mHecKnowledges instead of projectList, so it works before
		// parseKnowledge. An out-of-range index throws IndexOutOfBoundsException.
		return INSTANCE.mHecKnowledges.getProjectList().get(index);
	}
	
	
	
	public static void requestConfigInfo(Context context, String centerId, String groupId, ValueCallback callback){
		// String.format expands this to "/1/appointment/configInfo.json". The packageId parameter
		// is sent only when groupId is non-empty.
		String path = String.format("/%s/appointment/configInfo.json", Integer.valueOf(1));
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("_BIZCODE", "0001");
		params.put("sysCenterId", centerId);
		if (!StringUtil.isEmpty(groupId)){
			params.put("packageId", groupId);
		}
		JsonApiClient.requestJsonWithQuery(path, params, new ExamConfigListener(context, callback));
	}
	
	/**
	 * 请求所有体检项目知识
	 * @param context
	 * @param request
	 * @param callback
	 */
	public static void requestKnoledgeItems(Context context, KnowledgeRequest request, ValueCallback callback){
		String path = "/app/mec/center.json";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("_BIZCODE", "0022");
		// putAll runs after _BIZCODE is set, so a request parameter with the same key overrides
		// it.
		if (request != null) params.putAll(request.getParameters());
		JsonApiClient.requestJsonWithQuery(path, params, new AllItemsListener(context, callback));
	}
	
	/**
	 * 执行重新初始化，加入不同套餐进入权限
	 */
	public static void reInited(int _from){
		// exclusionAllMap and the recommend fields are not cleared here.
		INSTANCE.mHecKnowledges = null;
		//所有基础项目
		INSTANCE.baseProjectList = null;
		//默认套餐必须的
		INSTANCE.packageProjectList = null;
		//所有体检原始项目列表
		INSTANCE.projectList = null;
		// The mode is stored before any parse, so lockIetms, exclusionAllItems, doMaterial and the
		// recommendation step take the branch for the new mode.
		INSTANCE.from = _from;
		//parentId互斥分组，二级筛选HealthExamItemExclusion结构
		INSTANCE.officeExclusionMap = null;
		//顶级父项目
		INSTANCE.officeList = null;
		//原始含父节点项目映射，便于级联增减
		INSTANCE.officeMap = null;
		INSTANCE.baseMaterialMap = null;
		INSTANCE.pagMaterialMap = null;
		//二级筛选
		INSTANCE.knoledgeExclusionMap = null;
		//原始含关注映射，便于级联增减
		INSTANCE.knoledgeMap = null;
		//核心数据
		INSTANCE.materialList = null;
		INSTANCE.materialMap = null;
	}
	
	
	
	
	
	
	/**
	 * 将选中的项目索引填入selectedOut
	 * @return 所有选中的项目总计金额	
	 */
	public static String getSelectedProject(List<Integer> selectedOut){
		// Returns null with selectedOut left unchanged when nothing is loaded. For example, in
		// mode 0 with a checked packable item priced 100 and a checked ordinary item priced 50,
		// only the second is listed and the total is "50".
		if (INSTANCE.mHecKnowledges == null) return null;
		
		selectedOut.clear();
		String all = "0";
		if (INSTANCE.projectList != null)
		for(int i=0; i<INSTANCE.projectList.size(); i++){
			KnowledgeHealthExamItem subItem = INSTANCE.projectList.get(i);
			if (projectSelected(subItem)){
				selectedOut.add(i);
				all = BigDecimalUtil.stringAdd(all, subItem.getPrice());
			}
		}
	
		return all;
	}
	
	/**
	 * Locked items are left out of selection totals: packable items in mode 0, base items in every
	 * other mode.
	 */
	private static boolean projectSelected(KnowledgeHealthExamItem item){
		return item.isChecked() && (
				((INSTANCE.from == 0 && !"1".equals(item.getPackable())) 
				|| (INSTANCE.from != 0 && !"1".equals(item.getBaseProject()))));
	}
	
	/**
	 * 获取选中的材料索引列表
	 */
	public static List<Integer> getSelectMaterial(){
		if (INSTANCE.materialList == null) return null;
		List<Integer> materials = new ArrayList<Integer>();
		for(int i=0; i<INSTANCE.materialList.size(); i++){
			KnowledgeMaterial material = INSTANCE.materialList.get(i);
			// In mode 0 a package material with recalculate 0 is already covered by the package
			// and is skipped. A recalculated one is still listed when its counter is above 0. This
			// relies on pagMaterialMap having been built.
			if (INSTANCE.from == 0 && material.getRecalculate() == 0 && INSTANCE.pagMaterialMap.containsKey(material.getId())){
				continue;
			}
			if (material.getNum() > 0) materials.add(i);
		}
		return materials;
	}
	
	/**
	 * 获取计数大于0的所有材料索引列表
	 */
	public static List<Integer> getSelectMaterial2(){
		// Applies the same counter test as getSelectMaterial without the mode-0 package exclusion.
		if (INSTANCE.materialList == null) return null;
		List<Integer> materials = new ArrayList<Integer>();
		for(int i=0; i<INSTANCE.materialList.size(); i++){
			KnowledgeMaterial material = INSTANCE.materialList.get(i);
			if (material.getNum() > 0) materials.add(i);
		}
		return materials;
	}
	
	/**
	 * 获取项目选中的材料索引列表
	 * @param projectIndexList
	 */
	public static List<Integer> getSelectMaterialList(List<Integer>  projectIndexList){
		if (projectIndexList == null) return null;
		// Returns the indices from getSelectMaterialMap in HashMap order, or null when no
		// materials qualify.
		return integerMapToList(getSelectMaterialMap(projectIndexList));
	}
	
	/**
	 * 获取项目关联的已选材料映射，key=材料ID，value=材料索引
	 * @param projectIndexList
	 */
	public static Map<String, Integer> getSelectMaterialMap(List<Integer>  projectIndexList){
		if (projectIndexList == null) return null;
		Map<String, Integer> mMap = new HashMap<String, Integer>();
		for( Integer projectIndex:projectIndexList){
			KnowledgeHealthExamItem subItem = getProject(projectIndex);
			if (!StringUtil.isEmpty(subItem.getRelationships())){
				String[] arrays = subItem.getRelationships().split(",");
				for(int j=0; j<arrays.length; j++){
					String mid = arrays[j];
					// Each material ID is added once, even when several items reference it, and
					// only while its counter is above 0.
					if (INSTANCE.materialList.get(INSTANCE.materialMap.get(mid)).getNum() > 0 &&  !mMap.containsKey(mid)){
						mMap.put(mid, INSTANCE.materialMap.get(mid));
					}
				}
			}
		}
		
		return mMap;
	}
	
	public static List<KnowledgeItem> searchList(List<KnowledgeItem> list, String keyword){
		if (list == null){
			 return null ;
		}
		if (StringUtil.isEmpty(keyword)){
			return list;
		}
		List<KnowledgeItem> temp = new ArrayList<KnowledgeItem>();
		// Only second-level children are matched, by case-sensitive substring, so a top-level item
		// never appears in the result. An empty keyword returns the same list unchanged.
		for(KnowledgeItem item: list){
			if (item.getChildren() != null && item.getChildren().size() != 0){
				for( KnowledgeItem subItem : item.getChildren()){
					int index = subItem.getName().indexOf(keyword);
					if (index != -1){
						temp.add(subItem);
					}
				}
			}
		}
		
		return temp;
		
	}
	
	/**
	 * 计算项目中一种互斥分组的所有项目符合条件的花费（保证只有一个被选择）
	 * @param exclusionProject
	 * @param exclusionIndex 互斥分类索引
	 * @param outMap 实际发挥作用的互斥索引和互斥项目索引映射
	 */
	public static String sumSelectPrice(HealthExamItemExclusion exclusionProject, int exclusionIndex, SparseIntArray outMap){
		String all = "0";
		if (exclusionProject == null) return all;
		//互斥组，只取第一个被选中的项目
		if (StringUtil.isEmpty(exclusionProject.getProjectIndex())){
			List<Integer> mutexList = exclusionProject.getExclusions();
			for(int i=0 ;i<mutexList.size(); i++){
				KnowledgeHealthExamItem item = getProject(mutexList.get(i));
				if (projectSelected(item)){
					all = BigDecimalUtil.stringAdd("0", item.getPrice());
					outMap.put(exclusionIndex, mutexList.get(i));
					break;
				}
			}
		}else{
			//实际只有数目为1的才会有这种情况
			int index = Integer.parseInt(exclusionProject.getProjectIndex());
			KnowledgeHealthExamItem item = getProject(index);
			if (projectSelected(item)){
				all = BigDecimalUtil.stringAdd("0", item.getPrice());
				outMap.put(exclusionIndex, index);
			}
		}
		
		return all;
	}

}
