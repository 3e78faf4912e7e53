/*
 * Holds a balance summary: three float amounts whose getters scale them down by 100, a text amount
 * parsed on each read, and a list of detail records.
 */
package com.sytania.ygf.shop.bean;

import java.util.ArrayList;

/*
*
* 余额
* */
public class RemainderBean {
	private float  balance;
	private float  allBalance;
	private float  rewardBalance;
	private String  amount;
	private ArrayList<BalanceDetailBean>records;

	/**
	 * Null, empty or unparseable text and any negative result all give 0, so "-3" reads as 0 and
	 * "7.5" as 7.5; getAmount2 does the same with double precision.
	 */
	public float getAmount() {
		float value=0;
		try{
			if(amount!=null && amount.length()>0){
				value=Float.parseFloat(amount);
			}
		}catch (Exception e){

		}
		if(value<0) value=0;
		return value;
	}


	public double getAmount2() {
		double value=0.00;
		try{
			if(amount!=null && amount.length()>0){
				value=Double.parseDouble(amount);
			}
		}catch (Exception e){

		}
		if(value<0) value=0;
		return value;
	}

	/**
	 * Setters store raw values but getters divide by 100, so setAllBalance(250) reads back as 2.5.
	 */
	public float getAllBalance() {
		return allBalance/100;
	}

	public void setAllBalance(float allBalance) {
		this.allBalance = allBalance;
	}

	public ArrayList<BalanceDetailBean> getRecords() {
		return records;
	}

	public float getBalance() {
		return balance/100f;
	}

	public float getRewardBalance() {
		return rewardBalance/100f;
	}

	public void setBalance(float balance) {
		this.balance = balance;
	}

	public void setRewardBalance(float rewardBalance) {
		this.rewardBalance = rewardBalance;
	}

	public void setRecords(ArrayList<BalanceDetailBean> records) {
		this.records = records;
	}
}
