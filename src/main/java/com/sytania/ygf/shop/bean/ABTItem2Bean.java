package com.sytania.ygf.shop.bean;

/**
 * 描述：AB测试添加项目Bean
 */
public class ABTItem2Bean {

}
