/*
 * Represents one repair or after-sale line item, built from selected goods or filled field by
 * field through its setters. RepairItemsForGoods expands each RepairGoodBean into one item per
 * unit, and the constructor copies SKU fields and a formatted purchase date. After the attachment
 * strings are set, a caller runs initImgs for a repair order or initImgsAfterSale for an
 * after-sale order. Both methods rebuild imgs and videos, so whichever runs later decides their
 * contents. getAmount and getPaidAmount divide the stored values by 100, and the countdown getter
 * substitutes 12 for an unset value. Three inner classes hold nested attachment, logistics and
 * refund data, and initImgsAfterSale reads the first and the last of them.
 */
package com.sytania.ygf.shop.bean;

import com.sytania.ygf.shop.util.TimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Repair or after-sale line item. The String attachment fields hold "|"- or ";"-separated URL
 * lists, which initImgs and initImgsAfterSale split into the public lists below.
 */
public class RepairOrderItemBean {
    /**
     * These lists are filled only by initImgs or initImgsAfterSale. Both replace them with new
     * instances on each call, so a reference held elsewhere stops seeing later results.
     */
    public ArrayList<String> imgs= new ArrayList<>();//问题图片
    /**
     * Built by initImgs from billImages; initImgsAfterSale does not touch it.
     */
    public ArrayList<String> billImgs = new ArrayList<>();
    /**
     * Built by initImgs from images; initImgsAfterSale does not touch it.
     */
    public ArrayList<String> repairImgs = new ArrayList<>();//维修

    /**
     * Both init methods rebuild this list and imgs, but from different sources: initImgs splits
     * videoProblemAttachments, while initImgsAfterSale splits the video URLs of
     * problemAttachments.
     */
    public ArrayList<String> videos = new ArrayList<>();//问题视频
    /**
     * No method in this class assigns or fills imgsUpload or videosUpload, so they stay empty
     * unless code outside changes these public fields.
     */
    public ArrayList<String> imgsUpload = new ArrayList<>();
    public ArrayList<String> videosUpload = new ArrayList<>();

    /**
     * dateImgs, outImgs, numImgs and stockImgs come from the production-date, external-packing,
     * problem-SKU and delivery-order image strings of problemAttachments, in that order, and only
     * initImgsAfterSale rebuilds them.
     */
    public ArrayList<String> dateImgs= new ArrayList<>();
    public ArrayList<String> outImgs = new ArrayList<>();
    public ArrayList<String> numImgs = new ArrayList<>();
    public ArrayList<String> stockImgs = new ArrayList<>();
    /**
     * destoryImgs and destoryVideos come from the image and video URLs of destroyAttachments in
     * initImgsAfterSale.
     */
    public ArrayList<String> destoryImgs = new ArrayList<>();
    public ArrayList<String> destoryVideos = new ArrayList<>();
    /**
     * Built by initImgsAfterSale from the logistics image string of refundInfo.
     */
    public ArrayList<String> logisImgs = new ArrayList<>();

    public String orderTime;
    private int id;
    private int skuId;
    private String skuBrand;
    private String skuCode;
    private String skuImageUrl;
    private String skuName;
    /**
     * This is the source for the destroy lists in initImgsAfterSale, and a null value leaves them
     * empty after that call.
     */
    private ProblemAttachmentBean destroyAttachments;
    /**
     * Raw separated image URLs for initImgs, which overwrites this field with its "|"-to-";"
     * normalized form, so the getter returns the normalized string afterwards.
     */
    private String imageProblemAttachments;
    private String videoProblemAttachments;
    /**
     * The constructor sets this to an empty string, so items built from goods start with "" rather
     * than null.
     */
    private String problem;
    private String note;
    /**
     * Right after construction this holds either the TimeUtil.getDate2 result or "";
     * setPurchaseDate stores its argument unchanged.
     */
    private String purchaseDate;
    private float quantity;
    private float orderQuantity;
    private LogisticsBean logisticsInfo;
    private RefundInfoBean refundInfo;
    public int orderItemId;
    /**
     * Stored at 100 times the value getAmount reports, so setAmount(1999) makes getAmount return
     * about 19.99. Passing getAmount back into setAmount therefore leaves a value a hundred times
     * smaller.
     */
    private float amount ;
    /**
     * Scaled the same way as amount: getPaidAmount returns this value times 0.01.
     */
    private float paidAmount;
    /**
     * Zero means unset, and the getter then reports 12.
     */
    private int repairStartCountDownHours;

    /**
     * Besides its getter, only problemLabelStr reads this list.
     */
    private List<RepairProblemLabelBean> problemLabels;
    private String arrivalDate;






    private String productionDate;//生产日期
    private int supplierId;//供应商ID
    /**
     * billImages and images are raw separated strings that initImgs normalizes in place and splits
     * into billImgs and repairImgs.
     */
    private String billImages;
    private String images;

    //根据商品数量创建维修明细，每件一条
    public static ArrayList<RepairOrderItemBean> RepairItemsForGoods(ArrayList<RepairGoodBean> goods){
        // Emits goods in list order, each one repeated getNum() times; goods A with num 3 and B
        // with num 1 give four separate objects A, A, A, B. A count of zero or less adds nothing,
        // and a null list throws NullPointerException at the loop.
        ArrayList<RepairOrderItemBean> items = new ArrayList<>();
        for (RepairGoodBean good : goods) {
            for (int i = 0; i < good.getNum(); i++) {
                RepairOrderItemBean item = new RepairOrderItemBean(good);
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Copies only identity and display fields. id, quantities, amounts, labels and attachments
     * keep their defaults of zero or null.
     */
    public RepairOrderItemBean(RepairGoodBean good) {
        this.skuId = good.getId();
        this.skuBrand = good.getBrandName();
        //格式化购买日期
        if (good.getPurchaseDate() != null && good.getPurchaseDate().length() > 0){
            // Only a non-empty date reaches TimeUtil.getDate2, and a null or empty one is stored
            // as "".
            this.purchaseDate = TimeUtil.getDate2(good.getPurchaseDate());
        }else {
            this.purchaseDate = "";
        }
        this.skuCode = good.getCode();
        this.skuImageUrl = good.getImageUrl();
        this.skuName = good.getName();
        this.problem = "";
    }

    /**
     * Joins label titles with commas, so titles "A" and "B" give "A,B". A null or empty list gives
     * the fixed text "无", and a null title is appended as "null" by string concatenation.
     */
    public String problemLabelStr(){
        String str = "";
        if (problemLabels != null && problemLabels.size() > 0) {
            for (RepairProblemLabelBean problem : problemLabels) {
                str += problem.getTitle();
                str += ",";
            }
            // Removes the comma the loop leaves after the last title; the list is non-empty here,
            // so at least one comma is present.
            if (str.length()>0){
                str = str.substring(0,str.length()-1);
            }
        }else {
            str = "无";
        }
        return str;
    }

    public String getProductionDate() {
        return productionDate;
    }

    public void setProductionDate(String productionDate) {
        this.productionDate = productionDate;
    }

    public int getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(int supplierId) {
        this.supplierId = supplierId;
    }



    public ProblemAttachmentBean getDestroyAttachments() {
        return destroyAttachments;
    }

    /**
     * Problem-side attachments read by initImgsAfterSale; the destroy attachments are split into
     * their own lists.
     */
    public ProblemAttachmentBean getProblemAttachments() {
        return problemAttachments;
    }

    public void setProblemAttachments(ProblemAttachmentBean problemAttachments) {
        this.problemAttachments = problemAttachments;
    }

    /**
     * When this is null, all six problem-side lists are empty after initImgsAfterSale.
     */
    private ProblemAttachmentBean problemAttachments;//这个是问题图片
    public void setDestroyAttachments(ProblemAttachmentBean destroyAttachments) {
        this.destroyAttachments = destroyAttachments;
    }

    public LogisticsBean getLogisticsInfo() {
        return logisticsInfo;
    }

    public void setLogisticsInfo(LogisticsBean logisticsInfo) {
        this.logisticsInfo = logisticsInfo;
    }

    public RefundInfoBean getRefundInfo() {
        return refundInfo;
    }

    public void setRefundInfo(RefundInfoBean refundInfo) {
        this.refundInfo = refundInfo;
    }

    public float getQuantity() {
        return quantity;
    }

    public void setQuantity(float quantity) {
        this.quantity = quantity;
    }

    public float getOrderQuantity() {
        return orderQuantity;
    }

    public void setOrderQuantity(float orderQuantity) {
        this.orderQuantity = orderQuantity;
    }

    public List<RepairProblemLabelBean> getProblemLabels() {
        return problemLabels;
    }

    public void setProblemLabels(List<RepairProblemLabelBean> problemLabels) {
        this.problemLabels = problemLabels;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public String getSkuBrand() {
        return skuBrand;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public String getSkuImageUrl() {
        return skuImageUrl;
    }

    public String getSkuName() {
        return skuName;
    }

    public int getRepairStartCountDownHours() {
        // Returns the stored value unless it is 0: unset gives 12 and 24 gives 24, while negative
        // values pass through unchanged.
        return this.repairStartCountDownHours == 0 ?12:this.repairStartCountDownHours;
    }

    public void setRepairStartCountDownHours(int repairStartCountDownHours) {
        this.repairStartCountDownHours = repairStartCountDownHours;
    }

    public void setSkuBrand(String skuBrand) {
        this.skuBrand = skuBrand;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setSkuImageUrl(String skuImageUrl) {
        this.skuImageUrl = skuImageUrl;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setPaidAmount(float paidAmount) {
        this.paidAmount = paidAmount;
    }

    public float getPaidAmount() {
        // Multiplies by 0.01 in double and then narrows to float, so a result such as 19.99 is
        // approximate.
        return (float) (this.paidAmount * 0.01);
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public float getAmount() {
        return (float) (this.amount * 0.01);
    }

    public String getImageProblemAttachments() {
        return imageProblemAttachments;
    }

    public String getProblem() {
        return problem;
    }

    public String getVideoProblemAttachments() {
        return videoProblemAttachments;
    }

    public void setImageProblemAttachments(String imageProblemAttachments) {
        this.imageProblemAttachments = imageProblemAttachments;
    }

    public void setVideoProblemAttachments(String videoProblemAttachments) {
        this.videoProblemAttachments = videoProblemAttachments;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;

    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public String getBillImages() {
        return billImages;
    }

    public void setBillImages(String billImages) {
        this.billImages = billImages;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }


    //维修单
    public void initImgs(){
        // Rebuilds only imgs, videos, billImgs and repairImgs; the after-sale lists keep whatever
        // an earlier initImgsAfterSale put there.
        imgs = new ArrayList<>();
        videos = new ArrayList<>();
        billImgs = new ArrayList<>();
        repairImgs = new ArrayList<>();
        // Each source is normalized and then split, so "a.jpg|b.jpg;c.jpg" gives three entries.
        // String.split drops trailing empty pieces but keeps leading or inner ones, so ";a.jpg"
        // yields an empty first entry.
        if (imageProblemAttachments != null && imageProblemAttachments.length()!=0){
            // Writing the normalized string back keeps repeated calls consistent, since replacing
            // "|" a second time changes nothing.
            imageProblemAttachments = imageProblemAttachments.replace("|",";");
            imgs.addAll(Arrays.asList(imageProblemAttachments.split(";")));
        }
        if (videoProblemAttachments != null && videoProblemAttachments.length()!=0){
            videoProblemAttachments = videoProblemAttachments.replace("|",";");
            videos.addAll(Arrays.asList(videoProblemAttachments.split(";")));
        }
        if (images != null && images.length()!=0){
            images = images.replace("|",";");
            repairImgs.addAll(Arrays.asList(images.split(";")));
        }
        if (billImages != null && billImages.length()!=0){
            billImages = billImages.replace("|",";");
            billImgs.addAll(Arrays.asList(billImages.split(";")));
        }

    }

    //售后单
    public void initImgsAfterSale(){
        // After-sale variant. It resets every after-sale list first, so a null attachment bean
        // leaves its lists empty rather than holding old entries. Unlike initImgs, it does not
        // rewrite the source strings.
        imgs = new ArrayList<>();
        // Videos, like imgs, come only from problemAttachments here and not from
        // videoProblemAttachments.
        videos = new ArrayList<>();
        destoryImgs = new ArrayList<>();
        dateImgs = new ArrayList<>();
        outImgs = new ArrayList<>();
        stockImgs = new ArrayList<>();
        numImgs = new ArrayList<>();

        destoryVideos = new ArrayList<>();
        logisImgs = new ArrayList<>();
        // Each non-empty attachment string goes through the same "|"-to-";" split as in initImgs,
        // and null or empty strings leave their list empty.
        if (problemAttachments !=null){

            if (problemAttachments.getImageUrls() != null && problemAttachments.getImageUrls().length() > 0){
                imgs.addAll(Arrays.asList(problemAttachments.getImageUrls().replace("|",";").split(";")));
            }
            if (problemAttachments.getVideoUrls() != null && problemAttachments.getVideoUrls().length() > 0){
                videos.addAll(Arrays.asList(problemAttachments.getVideoUrls().replace("|",";").split(";")));
            }
            if (problemAttachments.getProductionDateImage() != null && problemAttachments.getProductionDateImage().length() > 0){
                dateImgs.addAll(Arrays.asList(problemAttachments.getProductionDateImage().replace("|",";").split(";")));
            }
            if (problemAttachments.getExternalPackingImage() != null && problemAttachments.getExternalPackingImage().length() > 0){
                outImgs.addAll(Arrays.asList(problemAttachments.getExternalPackingImage().replace("|",";").split(";")));
            }
            if (problemAttachments.getProblemSkuImage() != null && problemAttachments.getProblemSkuImage().length() > 0){
                numImgs.addAll(Arrays.asList(problemAttachments.getProblemSkuImage().replace("|",";").split(";")));
            }
            if (problemAttachments.getDeliveryOrderImage() != null && problemAttachments.getDeliveryOrderImage().length() > 0){
                stockImgs.addAll(Arrays.asList(problemAttachments.getDeliveryOrderImage().replace("|",";").split(";")));
            }

        }

        // Only the image and video URLs of destroyAttachments are read; its other four fields are
        // ignored here.
        if (destroyAttachments !=null){

            if (destroyAttachments.getImageUrls() != null && destroyAttachments.getImageUrls().length() > 0){
                destoryImgs.addAll(Arrays.asList(destroyAttachments.getImageUrls().replace("|",";").split(";")));
            }
            if (destroyAttachments.getVideoUrls() != null && destroyAttachments.getVideoUrls().length() > 0){
                destoryVideos.addAll(Arrays.asList(destroyAttachments.getVideoUrls().replace("|",";").split(";")));
            }
        }

        // Only the logistics image of refundInfo is read; its imageUrls field is not used by this
        // method.
        if (refundInfo !=null){
            if (refundInfo.getLogisticsImage() != null && refundInfo.getLogisticsImage().length() > 0){
                logisImgs.addAll(Arrays.asList(refundInfo.getLogisticsImage().replace("|",";").split(";")));
            }
        }
    }




    /**
     * Holds separated URL strings for one attachment set and serves both problemAttachments and
     * destroyAttachments. As a non-static inner class, each instance needs an enclosing
     * RepairOrderItemBean to be created.
     */
    public class ProblemAttachmentBean {
        private String imageUrls;
        private String videoUrls;
        private String productionDateImage;
        private String externalPackingImage;
        private String problemSkuImage;
        private String deliveryOrderImage;

        public String getImageUrls() {
            return imageUrls;
        }

        public void setImageUrls(String imageUrls) {
            this.imageUrls = imageUrls;
        }

        public String getVideoUrls() {
            return videoUrls;
        }

        public void setVideoUrls(String videoUrls) {
            this.videoUrls = videoUrls;
        }

        public void setProductionDateImage(String productionDateImage) {
            this.productionDateImage = productionDateImage;
        }

        public String getProductionDateImage() {
            return productionDateImage;
        }

        public String getExternalPackingImage() {
            return externalPackingImage;
        }

        public void setExternalPackingImage(String externalPackingImage) {
            this.externalPackingImage = externalPackingImage;
        }

        public String getProblemSkuImage() {
            return problemSkuImage;
        }

        public void setProblemSkuImage(String problemSkuImage) {
            this.problemSkuImage = problemSkuImage;
        }

        public String getDeliveryOrderImage() {
            return deliveryOrderImage;
        }

        public void setDeliveryOrderImage(String deliveryOrderImage) {
            this.deliveryOrderImage = deliveryOrderImage;
        }
    }


    /**
     * Plain holder for logistics contact data. remark and mobile are public fields without
     * accessors, and nothing in this file reads any of its fields.
     */
    public class LogisticsBean {
        private String name;
        private String address;
        public String remark;
        public String mobile;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Refund account, return address and logistics data, of which initImgsAfterSale reads only
     * logisticsImage. Like the other inner classes, it needs an enclosing item instance.
     */
    public class RefundInfoBean {
        private String account;
        private String accountBank;
        private String accountName;
        private String address;
        private String logisticsCode;
        public String addressProvince;//收货地址省
        public String addressCity;//收货地址市
        public String accountBankBranch;//开户行支行
        private String logisticsImage;
        private String imageUrls;

        public String getImageUrls() {
            return imageUrls;
        }

        public void setImageUrls(String imageUrls) {
            this.imageUrls = imageUrls;
        }

        public String getLogisticsCode() {
            return logisticsCode;
        }

        public String getLogisticsImage() {
            return logisticsImage;
        }

        public void setLogisticsCode(String logisticsCode) {
            this.logisticsCode = logisticsCode;
        }

        public void setLogisticsImage(String logisticsImage) {
            this.logisticsImage = logisticsImage;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAccount() {
            return account;
        }

        public String getAccountBank() {
            return accountBank;
        }

        public String getAccountName() {
            return accountName;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setAccountBank(String accountBank) {
            this.accountBank = accountBank;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        //历史账号信息
        public String historyAccount;
        /**
         * historyAccount and the history fields below are public and kept apart from the current
         * account fields; no method in this file copies between them.
         */
        public String historyAccountBank;
        public String historyAccountBankBranch;//开户行支行
        public String historyAddressProvince;//收货地址省
        public String historyAddressCity;//收货地址市
    }


}
