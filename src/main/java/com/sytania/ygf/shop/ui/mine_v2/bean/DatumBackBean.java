/*
 * Wraps a list of DataDownloadBean.ResultsDTO items in one object; the constructor and the setter
 * store the given list reference without copying it.
 */
package com.sytania.ygf.shop.ui.mine_v2.bean;

import java.util.List;

public class DatumBackBean {
    private List<DataDownloadBean.ResultsDTO> list;

    public DatumBackBean(List<DataDownloadBean.ResultsDTO> list) {
        this.list = list;
    }

    public List<DataDownloadBean.ResultsDTO> getList() {
        return list;
    }

    public void setList(List<DataDownloadBean.ResultsDTO> list) {
        this.list = list;
    }
}
