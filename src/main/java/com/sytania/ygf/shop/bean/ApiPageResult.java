/*
 * Paged response wrapper: totalCount holds the overall total, dataList a page of type T.
 */
package com.sytania.ygf.shop.bean;

import com.google.gson.annotations.SerializedName;

public class ApiPageResult<T> {
    @SerializedName("totalCount")
    public long totalCount;
    @SerializedName("dataList")
    public T dataList;
}
