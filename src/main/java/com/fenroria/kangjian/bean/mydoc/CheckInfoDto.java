/*
 * Holds one check entry: an id, a parent id string and a charge item name, together with the list
 * of CheckItem results under it. Its getters and setters do no checking.
 */
package com.fenroria.kangjian.bean.mydoc;

import com.fenroria.kangjian.bean.report.CheckItem;

import java.util.List;

public class CheckInfoDto {
		private String id;
		private String parent;
		private String chargeItemName;
		/**
		 * The setter keeps the list reference it is given, so later changes to that list show
		 * through getPhyListDtos.
		 */
		private List<CheckItem> phyListDtos;
		
		public String getChargeItemName() {
			return chargeItemName;
		}
		public String getId() {
			return id;
		}
		public String getParent() {
			return parent;
		}
		public List<CheckItem> getPhyListDtos() {
			return phyListDtos;
		}
		public void setChargeItemName(String chargeItemName) {
			this.chargeItemName = chargeItemName;
		}
		public void setId(String id) {
			this.id = id;
		}
		public void setParent(String parent) {
			this.parent = parent;
		}
		public void setPhyListDtos(List<CheckItem> phyListDtos) {
			this.phyListDtos = phyListDtos;
		}
		
		
	}
