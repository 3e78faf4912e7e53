package com.wangxingTrain.code.mvvmTrain.binding.command;

/** A bound action with no argument. */
public interface BindingAction {
    void call();
}
