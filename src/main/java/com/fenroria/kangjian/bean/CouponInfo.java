/*
 * Serializable data holder for one coupon: its id, name, amount, description, validity times, hint
 * and status, all kept as Strings, plus the conditions under which it may be used. Those
 * conditions sit in the nested CouponLimit, where most restrictions are lists of allowed values,
 * while useLimitStr carries a separate string form. The accessors only store and return
 * references, so no field is checked, converted or defaulted and each stays null until set.
 */
package com.fenroria.kangjian.bean;

import java.io.Serializable;
import java.util.List;

public class CouponInfo implements Serializable {

	/**
	 * Pinned at 1 so Java serialization does not derive a value from the class shape; changing it
	 * makes previously serialized coupons fail to load.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 优惠券id
	 */
	private String id;

	/**
	 * 优惠券名称
	 */
	private String couponName;

	/**
	 * 优惠券金额
	 */
	private String amount;

	/**
	 * 描述
	 */
	private String description;

	/**
	 * 过期时间
	 */
	private String expiredEnd;

	/**
	 * 过期提示
	 */
	private String expiredHint;

	/**
	 * 开始时间
	 */
	private String expiredStart;

	/**
	 * 状态
	 */
	private String status;

	/**
	 * 使用限制
	 */
	private CouponLimit useLimit;

	/**
	 * 使用限制字符串
	 */
	private String useLimitStr;

	public String getAmount() {
		return amount;
	}

	public String getCouponName() {
		return couponName;
	}

	public String getDescription() {
		return description;
	}

	public String getExpiredEnd() {
		return expiredEnd;
	}

	public String getExpiredHint() {
		return expiredHint;
	}

	public String getExpiredStart() {
		return expiredStart;
	}

	public String getId() {
		return id;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * Returns the stored CouponLimit object itself, so changes made through it show up in this
	 * coupon; null until setUseLimit runs.
	 */
	public CouponLimit getUseLimit() {
		return useLimit;
	}

	/**
	 * Set independently of useLimit: nothing here builds this string from the CouponLimit, so the
	 * caller has to keep the two in step.
	 */
	public String getUseLimitStr() {
		return useLimitStr;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setExpiredEnd(String expiredEnd) {
		this.expiredEnd = expiredEnd;
	}

	public void setExpiredHint(String expiredHint) {
		this.expiredHint = expiredHint;
	}

	public void setExpiredStart(String expiredStart) {
		this.expiredStart = expiredStart;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setUseLimit(CouponLimit useLimit) {
		this.useLimit = useLimit;
	}

	public void setUseLimitStr(String useLimitStr) {
		this.useLimitStr = useLimitStr;
	}

	/**
	 * Being a non-static inner class, each CouponLimit keeps a reference to an enclosing
	 * CouponInfo, so it must be created through one, as in info.new CouponLimit(), and serializing
	 * it also writes that enclosing coupon.
	 */
	public class CouponLimit implements Serializable {

		private static final long serialVersionUID = 1L;

		/**
		 * 金额
		 */
		private String amount;

		/**
		 * 中心
		 */
		private List<String> centerArray;

		/**
		 * 性别
		 */
		private String gender;

		/**
		 * 发票
		 */
		private String invoice;

		/**
		 * 套餐
		 */
		private List<String> packageArray;

		/**
		 * 支付方式
		 */
		private String payMode;

		/**
		 * 年龄
		 */
		private List<String> ageArray;

		/**
		 * 使用渠道
		 */
		private List<String> useChannelArray;

		/**
		 * 场景
		 */
		private List<String> scopeArray;

		/**
		 * The list getters return the stored list itself, so a caller's edits change this limit;
		 * each list is null until its setter runs.
		 */
		public List<String> getAgeArray() {
			return ageArray;
		}

		public String getAmount() {
			return amount;
		}

		public List<String> getCenterArray() {
			return centerArray;
		}

		public String getGender() {
			return gender;
		}

		public String getInvoice() {
			return invoice;
		}

		public List<String> getPackageArray() {
			return packageArray;
		}

		public String getPayMode() {
			return payMode;
		}

		public List<String> getScopeArray() {
			return scopeArray;
		}

		public List<String> getUseChannelArray() {
			return useChannelArray;
		}

		public void setAgeArray(List<String> ageArray) {
			this.ageArray = ageArray;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}

		public void setCenterArray(List<String> centerArray) {
			this.centerArray = centerArray;
		}

		public void setGender(String gender) {
			this.gender = gender;
		}

		public void setInvoice(String invoice) {
			this.invoice = invoice;
		}

		public void setPackageArray(List<String> packageArray) {
			this.packageArray = packageArray;
		}

		public void setPayMode(String payMode) {
			this.payMode = payMode;
		}

		public void setScopeArray(List<String> scopeArray) {
			this.scopeArray = scopeArray;
		}

		public void setUseChannelArray(List<String> useChannelArray) {
			this.useChannelArray = useChannelArray;
		}
	}
}
