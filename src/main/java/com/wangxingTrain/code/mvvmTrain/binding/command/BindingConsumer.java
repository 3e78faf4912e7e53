package com.wangxingTrain.code.mvvmTrain.binding.command;

/** A bound action that takes a value. */
public interface BindingConsumer<T> {
    void call(T t);
}
