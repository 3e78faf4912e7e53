/*
 * Pairs an id with a lucky bean amount; both are boxed Integers and stay null until set.
 */
package com.sytania.ygf.shop.ui.welfare.bean;

public class PutCompleteinformationsBean {

    private Integer id;
    private Integer luckyBean;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getLuckyBean() {
        return luckyBean;
    }

    public void setLuckyBean(Integer luckyBean) {
        this.luckyBean = luckyBean;
    }
}
