/*
 * Wrapper around the list of data-center items returned by the endpoint.
 */
package com.sytania.ygf.shop.bean;

import com.sytania.ygf.shop.ui.data_cntr.bean.DataCntrMainBean;

import java.util.List;

/**
 * 描 述： 接口返回列表的bean
 */
public class DataCntrMainListBean {
    public  List<DataCntrMainBean> list;
}
