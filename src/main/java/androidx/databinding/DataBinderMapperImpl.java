package androidx.databinding;

/**
 * The mapper an app's data-binding build generates for DataBindingUtil, which creates it by this
 * name. It hands every lookup on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.mideno.deliprint.yxq.DataBinderMapperImpl());
  }
}
