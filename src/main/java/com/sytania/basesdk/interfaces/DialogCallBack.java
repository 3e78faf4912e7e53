package com.sytania.basesdk.interfaces;

/** Button callbacks of the base dialogs. doselectOk returning true closes the dialog. */
public abstract class DialogCallBack {
    public boolean doselectOk() {
        return true;
    }

    public void doselectNo() {
    }
}
