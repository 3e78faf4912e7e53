package com.wangxing.code.base;

/** A screen's view: what its presenter tells it. */
public interface BaseViewInterface {
}
