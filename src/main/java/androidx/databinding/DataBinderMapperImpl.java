package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by this name. It merges the mappers of the app's
 * modules; each one brings in its own dependencies through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    addMapper(new com.chad.library.DataBinderMapperImpl());
    addMapper(new com.ch999.soldalin.DataBinderMapperImpl());
  }
}
