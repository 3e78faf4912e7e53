package com.wangxing.code.base;

/** A screen's model: the calls it makes. */
public interface BaseModelInterface {
}
