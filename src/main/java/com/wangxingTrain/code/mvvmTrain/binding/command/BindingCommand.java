package com.wangxingTrain.code.mvvmTrain.binding.command;

/** A command a layout binds to a view: run with no argument (a click) or with a value (the view). */
public class BindingCommand<T> {
    private BindingAction mExecute;
    private BindingConsumer<T> mConsumer;

    public BindingCommand(BindingAction execute) {
        mExecute = execute;
    }

    public BindingCommand(BindingConsumer<T> execute) {
        mConsumer = execute;
    }

    public void execute() {
        if (mExecute != null) mExecute.call();
    }

    public void execute(T parameter) {
        if (mConsumer != null) mConsumer.call(parameter);
    }
}
