/*
 * Carries the data of one repair or after-sales order: ids, dates kept as strings, contact details
 * of the people involved, product and billing sub-objects, and a history of operation records.
 * Most members are plain accessors, but a few getters turn null into "" and two translate the
 * status code into Chinese display text, one for repair orders and one for after-sales orders.
 * Three inner classes hold the rating, the product and each history entry; a history entry keeps
 * its detail as JSON text, from which getDetailStr pulls the remark with Gson. The inner classes
 * are non-static, so building one by hand needs an enclosing instance.
 */
package com.sytania.ygf.shop.bean;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RepairOrderBean {

    /**
     * Primitive ids default to 0 when never set, so 0 cannot be told apart from an id that was not
     * supplied.
     */
    private int id;
    private int orderId;
    private int supplierId;
    private float quantity;
    private int orderItemId; //订单项id
    private String type; //返修单类型
    private String orderTime; //下单时间
    private String orderCode; //订单编码

    private String arrivalDate; // 预计到货时间
    private String afterSalesDate; // 售后单创建时间
    /**
     * Read and written through getExpireDate and setExpireDate, whose names differ from the
     * field's.
     */
    private String expiryDate;
    private String applyDate; // 售后单申请时间
    /**
     * Both audit remarks are kept and returned as raw JSON text; nothing in this class parses
     * them.
     */
    private String auditV1Remark; // 审核证明图片 JSON数据
    private String auditV2Remark; // 审核证明图片 JSON数据

    /**
     * These two differ from repairmanMobile and repairmanName below only by letter case; each pair
     * is a separate field with its own getters and setters.
     */
    private String repairManMobile; /// 送修人电话
    private String repairManName; // 送修人名称
    private String qrBaseUrl; //二维码根链接
    /**
     * A list of items, while repairInfo below holds a single item of the same type; the two are
     * set independently.
     */
    private List<RepairOrderItemBean> items;

    //创建时间
    private String createdAt;

    private RepairOrderRemarkBean remark; //评价内容


    private String trackingNumber;  //快递单号
    private ArrayList<RepairOderBillBean> billDetails; //账单信息

    private String relatedFormCode; 			//关联单号
    private List<RepairOrderOperationRecord> operationRecords; //历史记录

    //详情数据
    private RepairOrderItemBean repairInfo; //返修items


    private String repairmanMobile; // 维修人电话
    private String repairmanName; // 维修人姓名
    private String repairmanQRCode; // 维修人二维码
    private String clientAddress; // 客户地址
    private String clientMobile; // 客户电话
    private String clientName; // 客户姓名

    private RepairOrderSkuBean sku; // 产品信息
    /**
     * getStatusStr and getStatusStrAfterSale map this code to display text, and codes they do not
     * list fall to a default label.
     */
    private String status; // AWAITING_REMARK 待评价 REMARKED 已评价 CANCEL 已取消
    private String supplierRemarks; // 供应商备注
    private String note; // 备注
    private boolean isSendMessage; //是否已发送信息
    private boolean isMailing; //是否在邮寄期间
    private String skuCode; //返修产品的sku编码：
    private int skuId;
    private String skuName; //返修产品的sku名称：
    private String imageUrl;
    /**
     * Public, so callers can read or write it directly as well as through getCode and setCode.
     */
    public String code; //生成返修单的编码
    private String specName; //规格

    /**
     * Public flags with no accessors; nothing in this class reads or writes them.
     */
    public boolean isTop;
    public boolean isBottom;

    public List<RepairOrderOperationRecord> getOperationRecords() {
        return operationRecords;
    }

    public void setOperationRecords(List<RepairOrderOperationRecord> operationRecords) {
        this.operationRecords = operationRecords;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(int supplierId) {
        this.supplierId = supplierId;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getQrBaseUrl() {
        return qrBaseUrl;
    }

    public void setQrBaseUrl(String qrBaseUrl) {
        this.qrBaseUrl = qrBaseUrl;
    }

    public void setItems(List<RepairOrderItemBean> items) {
        this.items = items;
    }

    public List<RepairOrderItemBean> getItems() {
        return items;
    }

    public String getAfterSalesDate() {
        return afterSalesDate;
    }

    public void setAfterSalesDate(String afterSalesDate) {
        this.afterSalesDate = afterSalesDate;
    }


    public String getAuditV1Remark() {
        return auditV1Remark;
    }

    public String getAuditV2Remark() {
        return auditV2Remark;
    }

    public void setAuditV1Remark(String auditV1Remark) {
        this.auditV1Remark = auditV1Remark;
    }

    public void setAuditV2Remark(String auditV2Remark) {
        this.auditV2Remark = auditV2Remark;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }


    public void setQuantity(float quantity) {
        this.quantity = quantity;
    }

    public float getQuantity() {
        return quantity;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public int getSkuId() {
        return skuId;
    }

    /**
     * Every field starts at its Java default: 0 for numbers, false for booleans, null for objects.
     */
    public RepairOrderBean() {

    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getSkuName() {
        return skuName;
    }


    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }


    public String getExpireDate() {
        return expiryDate;
    }

    public void setExpireDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }


    public int getOrderItemId() {
        return orderItemId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderItemId(int orderItemId) {
        this.orderItemId = orderItemId;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }


    public String getRepairManMobile() {
        return repairManMobile;
    }

    public String getRepairManName() {
        return repairManName;
    }

    public void setRepairManMobile(String repairManMobile) {
        this.repairManMobile = repairManMobile;
    }

    public void setRepairManName(String repairManName) {
        this.repairManName = repairManName;
    }

    /**
     * Returns "" instead of null so callers can display or concatenate without a null check.
     */
    public String getNote() {
        return note == null ? "" : note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public boolean isMailing() {
        return isMailing;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }

    public boolean isSendMessage() {
        return isSendMessage;
    }

    public String getSupplierRemarks() {
        return supplierRemarks;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Same null-to-empty rule as getNote.
     */
    public String getType() {
        return type == null ? "" : type;
    }

    public void setSendMessage(boolean sendMessage) {

    }

    public void setSupplierRemarks(String supplierRemarks) {
        this.supplierRemarks = supplierRemarks;
    }

    //总部售后单的评价内容
    public RepairOrderRemarkBean getRemark() {
        return remark;
    }

    public void setRemark(RepairOrderRemarkBean remark) {
        this.remark = remark;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by this bean.
     */
    public ArrayList<RepairOderBillBean> getBillDetails() {
        return billDetails;
    }

    public String getRelatedFormCode() {
        return relatedFormCode;
    }

    public void setRelatedFormCode(String relatedFormCode) {
        this.relatedFormCode = relatedFormCode;
    }

    public void setBillDetails(ArrayList<RepairOderBillBean> billDetails) {
        this.billDetails = billDetails;
    }


    public RepairOrderItemBean getRepairInfo() {
        return repairInfo;
    }

    public void setRepairInfo(RepairOrderItemBean repairInfo) {
        this.repairInfo = repairInfo;
    }

    public String getRepairmanMobile() {
        return repairmanMobile;
    }

    public String getRepairmanName() {
        return repairmanName;
    }

    public String getRepairmanQRCode() {
        return repairmanQRCode;
    }

    public void setRepairmanMobile(String repairmanMobile) {
        this.repairmanMobile = repairmanMobile;
    }

    public void setRepairmanName(String repairmanName) {
        this.repairmanName = repairmanName;
    }

    public void setRepairmanQRCode(String repairmanQRCode) {
        this.repairmanQRCode = repairmanQRCode;
    }

    public String getClientAddress() {
        return clientAddress;
    }

    public void setClientAddress(String clientAddress) {
        this.clientAddress = clientAddress;
    }

    public String getClientMobile() {
        return clientMobile;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientMobile(String clientMobile) {
        this.clientMobile = clientMobile;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }


    public void setSku(RepairOrderSkuBean sku) {
        this.sku = sku;
    }

    public RepairOrderSkuBean getSku() {
        return sku;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }


    //获取状态
    public String getStatusStr() {
        // A null status gives "" rather than the default label. DISPATCHING and AWAITING_DISPATCH
        // share one label, and any code not listed, including after-sales codes such as COMPLETE,
        // falls through to "待审核".
        if (status == null) return "";
        switch (status) {
            case "AWAITING_REMARK":
                return "待评价";
            case "REMARKED":
                return "已评价";
            case "CANCEL":
                return "已取消";
            case "DISPATCHING":
                return "待分配";
            case "AWAITING_DISPATCH":
                return "待分配";
            case "AWAITING_ARRIVAL":
                return "待上门";
            default:
                return "待审核";
        }
    }


    //获取状态(售后单)
    public String getStatusStrAfterSale() {
        // COMPLETE and CONFIRM_DATA share one label and the three refusal codes share another. Any
        // other code, such as AWAITING_REMARK, shows as "申请审核中", while null gives "".
        if (status == null) return "";
        switch (status) {
            case "NEED_CONFIRM_DATA":
                return "资料确认中";
            case "OA_APPROVED":
                return "待上传资料";
            case "CANCEL":
                return "已取消";
            case "COMPLETE":
            case "CONFIRM_DATA":
                return "确认完成";
            case "OA_REFUSED":
            case "AUDITV1_REFUSED":
            case "AUDITV2_REFUSED":
                return "申请已拒绝";
            default:
                return "申请审核中";
        }
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    /**
     * Rating for an order: an integer score and free text, with points left at 0 when not set.
     */
    public class RepairOrderRemarkBean {
        private int points;
        private String content;

        public int getPoints() {
            return points;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Product summary nested in the order, kept apart from the order's own skuId, skuCode, skuName
     * and imageUrl, which are set independently.
     */
    public class RepairOrderSkuBean {
        private int id;
        private String name;
        private String code;
        private String imageUrl;

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getCode() {
            return code;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }

    /**
     * One history entry: a timestamp string and a detail object whose text is JSON.
     */
    public class RepairOrderOperationRecord {
        private String createdAt;

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        /**
         * Returns the nested detail object rather than its text, and it may be null. Call
         * getDetailStr on it to get the remark.
         */
        public OperationRecordDetail getDetail() {
            return detail;
        }

        /**
         * Non-static, so each instance belongs to an enclosing RepairOrderOperationRecord.
         */
        public class OperationRecordDetail {
            private String detail;

            public String getDetail() {
                return detail;
            }

            // 从 JSON 格式的 detail 中取出 remark 字段
            public String getDetailStr() {
                // Starting from "" means null detail, malformed JSON, a JSON null or a missing
                // remark key all return the empty string.
                String remark = "";
                if (detail != null) {
                    Gson gson = new Gson();
                    try {
                        // Parsing into a raw Map makes Gson turn JSON numbers into Double, so
                        // {"remark":5} yields "5.0". A missing key makes get return null and
                        // toString throw, which the catch turns into "".
                        Map map = gson.fromJson(detail, Map.class);
                        remark = map.get("remark").toString();
                    } catch (Exception e) {


                    }
                }

                return remark;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }
        }

        private OperationRecordDetail detail;
    }


    public static void main(String[] args) {
    }
}
