/*
 * Entry of the prepaid balance history whose amount is stored raw and read back scaled down by
 * 100, and whose type code is turned into a Chinese label.
 */
package com.sytania.ygf.shop.bean;

/**
 * 描 述：预储余额的明细bean
 */
public class BalanceDetailBean {
    private int id;
    private String type;
    private String operationTime;
    private float delta;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getOperationTime() {
        return operationTime;
    }

    public void setOperationTime(String operationTime) {
        this.operationTime = operationTime;
    }

    public float getDelta() {
        // Only the getter divides; a stored 1250 reads as 12.5, so passing the getter's result
        // back into setDelta shrinks the value by another factor of 100.
        return delta/100f;
    }

    public void setDelta(float delta) {
        this.delta = delta;
    }

    public String getTypeTxt(){
        String ret = "";
        // A null or empty type, or any code not listed below, yields an empty label.
        if( type!= null&&type.length() >0 ){
            switch (type) {
                case "DELETED":
                    ret = "删除";
                    break;
                case "WRITE_OFF":
                    ret = "冲销";
                    break;
                case "PREPAID":
                    ret = "代垫";
                    break;
                case "REWARD":
                    ret = "返利";
                    break;
                case "RECHARGE":
                    ret = "充值";
                    break;
                case "CONSUMPTION":
                    ret = "消费";
                    break;
            }
        }
        return ret;
    }
}
