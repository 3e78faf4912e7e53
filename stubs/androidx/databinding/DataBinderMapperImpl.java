// Stand-in for the app build's generated androidx.databinding.DataBinderMapperImpl: the merged mapper over the app module's mapper.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() { addMapper(new com.sytania.ygf.shop.DataBinderMapperImpl()); }
}
