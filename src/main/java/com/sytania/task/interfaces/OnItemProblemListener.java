package com.sytania.task.interfaces;

/**
 * Told when the answer of the problem at a list position changes.
 */
public interface OnItemProblemListener {
    void onContentChanges(int position);
}
