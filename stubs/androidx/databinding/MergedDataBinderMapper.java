// Stand-in for androidx.databinding.MergedDataBinderMapper: asks each added mapper (and the mappers it depends on) in turn.
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library class, this stub never loads feature-module mappers by class name when a
 * lookup misses. Only mappers given to addMapper, and their dependencies, are asked.
 */
public class MergedDataBinderMapper extends DataBinderMapper {
    private final List<DataBinderMapper> mMappers = new ArrayList<>();
    private final List<Class<?>> mAdded = new ArrayList<>();

    public void addMapper(DataBinderMapper mapper) {
        if (mAdded.contains(mapper.getClass())) return;
        mAdded.add(mapper.getClass());
        mMappers.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) addMapper(dependency);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        for (DataBinderMapper m : mMappers) { ViewDataBinding b = m.getDataBinder(component, view, layoutId); if (b != null) return b; }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        for (DataBinderMapper m : mMappers) { ViewDataBinding b = m.getDataBinder(component, views, layoutId); if (b != null) return b; }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        for (DataBinderMapper m : mMappers) { int id = m.getLayoutId(tag); if (id != 0) return id; }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        for (DataBinderMapper m : mMappers) { String s = m.convertBrIdToString(id); if (s != null) return s; }
        return null;
    }
}
