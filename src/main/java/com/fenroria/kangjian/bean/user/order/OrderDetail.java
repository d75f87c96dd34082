/*
 * Carries the full detail of one examination order: the examinee's identity, state and refund
 * history, money totals, the chosen package with its item lists, invoice and delivery data, and
 * booking and centre information. Two inner classes hold the nested parts, one entry of refund
 * history and the package's own item lists, and OrderDetail keeps one TestPackage and a list of
 * RefundRecords next to its three flat HealthExamItem lists. The accessors compute nothing, so
 * totals, dates, counts and codes are stored as the values given and must arrive already formed.
 */
package com.fenroria.kangjian.bean.user.order;

import com.fenroria.kangjian.bean.CouponInfo;
import com.fenroria.kangjian.bean.packages.HealthExamItem;
import com.fenroria.kangjian.common.util.ToastUtil2;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情
 */
public class OrderDetail implements Serializable {

	/**
	 * An explicit id means adding or removing fields does not by itself change the id that older
	 * serialized copies are checked against.
	 */
	private static final long serialVersionUID = 1L;
	
	private String orderNo; // 订单号
	private String name;    // 体检人姓名
	private String sexId;
	private String sexCode;
	private String sexName;  
	private String identityCardNo; 
	private String marryStateCode;
	private String age;
	private String stateCode;
	private String stateName;
	private CouponInfo couponInfo;
	private String refundReason;
	private String refundAmount;
	/**
	 * Each element is a RefundRecords, which can only be created through an enclosing OrderDetail
	 * instance because it is an inner class.
	 */
	private List<RefundRecords> refundRecords;;
	/**
	 * Money values are kept as text; code that adds or compares them has to parse them and handle
	 * null, since nothing here gives them a default.
	 */
	private String tradeAmount; // 交易总金额
	/**
	 * A primitive int, so it reads 0 when never set, unlike OrderInfo, which keeps exportTimes as
	 * a String.
	 */
	private int exportTimes; //报告导出次数
	private String differenceTotal; 
	private String discountPriceTotal;
	private String orderAmount; // 应付总金额
	private String packageId; // 套餐项目id
	private String packageName; //  套餐名称
	private String leftDays; // 剩余天数
	/**
	 * Holds the package's item lists apart from the flat lists below, and stays null until
	 * setTestPackage is called.
	 */
	private TestPackage testPackage;
	/**
	 * These three lists are stored and returned by reference, so a caller that edits the list it
	 * got from a getter changes this order's list too.
	 */
	private List<HealthExamItem> baseProjects;
	private List<HealthExamItem> customProjects; // 自选项目
	private List<HealthExamItem> recommendProjects;
	private String consignee; // 收件人
	private String mobile; //收件人电话
	private String invoiceType;
	private String invoiceTitleType;
	private String companyName;
	private String postAddress;// 邮寄地址
	/**
	 * Kept as text rather than a boolean, so callers have to compare its string value.
	 */
	private String isDeliver; // 是否需要发货
	private String deliverPrice; // 配送费用
	private String deliverCompany; //配送机构
	private String boExaminationDate; // bo预约时间
	private String boCellPhoneNo; // bo联系电话
	private String acExaminationDate; //体检时间
	private String sysCenterId;
	private String sysCenterName; //体检地点
	private String sysCenterPhone;
    private String pictureUrl;
    private String customTypeCode; //套餐类型
    private String paymentCode; //支付状态
    private String autoBind;
    private String submitDate;
    private String id; 
	/**
	 * One refund entry of reason, content and time text. As a non-static inner class, each
	 * instance holds a reference to its enclosing OrderDetail, so serializing a record also writes
	 * that order.
	 */
	public class RefundRecords implements Serializable {
		private static final long serialVersionUID = 1L;
		private String reason; // 原因
		private String content;
		private String time;
		public String getContent() {
			return content;
		}
		public String getReason() {
			return reason;
		}
		public String getTime() {
			return time;
		}
		public void setContent(String content) {
			this.content = content;
		}
		public void setReason(String reason) {
			this.reason = reason;
		}
		public void setTime(String time) {
			this.time = time;
		}
	}
	
	/**
	 * Splits the package's items into ordinary projects and gift projects. Like RefundRecords, it
	 * is an inner class tied to an enclosing OrderDetail, and both lists are kept by reference.
	 */
	public class TestPackage implements Serializable {
		private static final long serialVersionUID = 1L;
		private List<HealthExamItem> packageProjects;
		private List<HealthExamItem> packageProjectsForGift;
		public List<HealthExamItem> getPackageProjects() {
			return packageProjects;
		}
		/**
		 * Returns null when no gift list was set, which looks the same as a package that has no
		 * gifts.
		 */
		public List<HealthExamItem> getPackageProjectsForGift() {
			return packageProjectsForGift;
		}
		
		public void setPackageProjects(List<HealthExamItem> packageProjects) {
			this.packageProjects = packageProjects;
			ToastUtil2.show("packageProjects_order");
		}
		public void setPackageProjectsForGift(
				List<HealthExamItem> packageProjectsForGift) {
			this.packageProjectsForGift = packageProjectsForGift;
		}
		
	}
	public String getAcExaminationDate() {
		return acExaminationDate;
	}
	public String getAge() {
		return age;
	}
	public String getAutoBind() {
		return autoBind;
	}
	public List<HealthExamItem> getBaseProjects() {
		return baseProjects;
	}
	public String getBoCellPhoneNo() {
		return boCellPhoneNo;
	}
	public String getBoExaminationDate() {
		return boExaminationDate;
	}
	public String getCompanyName() {
		return companyName;
	}
	public String getConsignee() {
		return consignee;
	}
	public CouponInfo getCouponInfo() {
		return couponInfo;
	}
	public List<HealthExamItem> getCustomProjects() {
		return customProjects;
	}
	public String getCustomTypeCode() {
		return customTypeCode;
	}
	public String getDeliverCompany() {
		return deliverCompany;
	}
	public String getDeliverPrice() {
		return deliverPrice;
	}
	public String getDifferenceTotal() {
		return differenceTotal;
	}
	public String getDiscountPriceTotal() {
		return discountPriceTotal;
	}
	/**
	 * Returns 0 both when the count is zero and when it was never set.
	 */
	public int getExportTimes() {
		return exportTimes;
	}
	public String getId() {
		return id;
	}
	public String getIdentityCardNo() {
		return identityCardNo;
	}
	public String getInvoiceTitleType() {
		return invoiceTitleType;
	}
	public String getInvoiceType() {
		return invoiceType;
	}
	public String getIsDeliver() {
		return isDeliver;
	}
	public String getLeftDays() {
		return leftDays;
	}
	public String getMarryStateCode() {
		return marryStateCode;
	}
	public String getMobile() {
		return mobile;
	}
	public String getName() {
		return name;
	}
	public String getOrderAmount() {
		return orderAmount;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public String getPackageId() {
		return packageId;
	}
	public String getPackageName() {
		return packageName;
	}
	public String getPaymentCode() {
		return paymentCode;
	}
	public String getPictureUrl() {
		return pictureUrl;
	}
	public String getPostAddress() {
		return postAddress;
	}
	public List<HealthExamItem> getRecommendProjects() {
		return recommendProjects;
	}
	public String getRefundAmount() {
		return refundAmount;
	}
	public String getRefundReason() {
		return refundReason;
	}
	/**
	 * Returns the stored list itself, or null when none was set; an empty list and a missing one
	 * both have to be handled by the caller.
	 */
	public List<RefundRecords> getRefundRecords() {
		return refundRecords;
	}
	public String getSexCode() {
		return sexCode;
	}
	public String getSexId() {
		return sexId;
	}
	public String getSexName() {
		return sexName;
	}
	public String getStateCode() {
		return stateCode;
	}
	public String getStateName() {
		return stateName;
	}
	public String getSubmitDate() {
		return submitDate;
	}
	public String getSysCenterId() {
		return sysCenterId;
	}
	public String getSysCenterName() {
		return sysCenterName;
	}
	public String getSysCenterPhone() {
		return sysCenterPhone;
	}
	/**
	 * Returns null until setTestPackage has run, so callers reading its item lists need to check
	 * for that first.
	 */
	public TestPackage getTestPackage() {
		return testPackage;
	}
	public String getTradeAmount() {
		return tradeAmount;
	}
	public void setAcExaminationDate(String acExaminationDate) {
		this.acExaminationDate = acExaminationDate;
	}
	public void setAge(String age) {
		this.age = age;
	}
	public void setAutoBind(String autoBind) {
		this.autoBind = autoBind;
	}
	public void setBaseProjects(List<HealthExamItem> baseProjects) {
		this.baseProjects = baseProjects;
	}
	public void setBoCellPhoneNo(String boCellPhoneNo) {
		this.boCellPhoneNo = boCellPhoneNo;
	}
	public void setBoExaminationDate(String boExaminationDate) {
		this.boExaminationDate = boExaminationDate;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}
	public void setCouponInfo(CouponInfo couponInfo) {
		this.couponInfo = couponInfo;
	}
	public void setCustomProjects(List<HealthExamItem> customProjects) {
		this.customProjects = customProjects;
	}
	public void setCustomTypeCode(String customTypeCode) {
		this.customTypeCode = customTypeCode;
	}
	public void setDeliverCompany(String deliverCompany) {
		this.deliverCompany = deliverCompany;
	}
	public void setDeliverPrice(String deliverPrice) {
		this.deliverPrice = deliverPrice;
	}
	public void setDifferenceTotal(String differenceTotal) {
		this.differenceTotal = differenceTotal;
	}
	public void setDiscountPriceTotal(String discountPriceTotal) {
		this.discountPriceTotal = discountPriceTotal;
	}
	public void setExportTimes(int exportTimes) {
		this.exportTimes = exportTimes;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIdentityCardNo(String identityCardNo) {
		this.identityCardNo = identityCardNo;
	}
	public void setInvoiceTitleType(String invoiceTitleType) {
		this.invoiceTitleType = invoiceTitleType;
	}
	public void setInvoiceType(String invoiceType) {
		this.invoiceType = invoiceType;
	}
	public void setIsDeliver(String isDeliver) {
		this.isDeliver = isDeliver;
	}
	public void setLeftDays(String leftDays) {
		this.leftDays = leftDays;
	}
	public void setMarryStateCode(String marryStateCode) {
		this.marryStateCode = marryStateCode;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setOrderAmount(String orderAmount) {
		this.orderAmount = orderAmount;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	public void setPaymentCode(String paymentCode) {
		this.paymentCode = paymentCode;
	}
	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}
	public void setPostAddress(String postAddress) {
		this.postAddress = postAddress;
	}
	public void setRecommendProjects(List<HealthExamItem> recommendProjects) {
		this.recommendProjects = recommendProjects;
	}
	public void setRefundAmount(String refundAmount) {
		this.refundAmount = refundAmount;
	}
	public void setRefundReason(String refundReason) {
		this.refundReason = refundReason;
	}
	/**
	 * Replaces the whole list; no method here appends a single record, so callers build the full
	 * list before setting it.
	 */
	public void setRefundRecords(List<RefundRecords> refundRecords) {
		this.refundRecords = refundRecords;
	}
	public void setSexCode(String sexCode) {
		this.sexCode = sexCode;
	}
	public void setSexId(String sexId) {
		this.sexId = sexId;
	}
	public void setSexName(String sexName) {
		this.sexName = sexName;
	}
	public void setStateCode(String stateCode) {
		this.stateCode = stateCode;
	}
	public void setStateName(String stateName) {
		this.stateName = stateName;
	}
	public void setSubmitDate(String submitDate) {
		this.submitDate = submitDate;
	}
	public void setSysCenterId(String sysCenterId) {
		this.sysCenterId = sysCenterId;
	}
	public void setSysCenterName(String sysCenterName) {
		this.sysCenterName = sysCenterName;
	}
	public void setSysCenterPhone(String sysCenterPhone) {
		this.sysCenterPhone = sysCenterPhone;
	}
	/**
	 * The given package replaces any earlier one; its lists are not copied, so later edits to them
	 * show through this order.
	 */
	public void setTestPackage(TestPackage testPackage) {
		this.testPackage = testPackage;
	}
	public void setTradeAmount(String tradeAmount) {
		this.tradeAmount = tradeAmount;
	}
	
	
	
}
