/*
 * Pairs one ResaleEBean record with a list of ReturnFormOrderSkuBean entries.
 */
package com.sytania.ygf.shop.ui.enterprise.bean;

import com.sytania.ygf.shop.bean.ReturnFormOrderSkuBean;

import java.util.List;

public class ResaleESkusBean {

    public ResaleEBean data;
    public List<ReturnFormOrderSkuBean> skus;
}
