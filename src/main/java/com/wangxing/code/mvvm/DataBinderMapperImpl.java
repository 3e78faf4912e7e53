/*
 * Data-binding mapper that supplies no layouts. Both getDataBinder methods return null,
 * getLayoutId returns 0 for every tag, and only property id 0 has a name.
 */
package com.wangxing.code.mvvm;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** The framework's binding mapper: it brings no bound layouts, only the "_all" property id. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Id 0 is data binding's "_all" property id. Any other id has no name from this mapper.
        return id == 0 ? "_all" : null;
    }
}
