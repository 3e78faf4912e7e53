package com.sytania.ygf.shop.bean;

import java.util.List;

/**
 * Search result page: the skus list plus the pt value returned with it. Neither field is converted
 * here.
 */
public class SearchListBean {
    private List<RecommendGoodsBean> skus;

    private String pt;

    public List<RecommendGoodsBean> getSkus() {
        return skus;
    }

    public void setSkus(List<RecommendGoodsBean> skus) {
        this.skus = skus;
    }

    public String getPt() {
        return pt;
    }

    public void setPt(String pt) {
        this.pt = pt;
    }
}
