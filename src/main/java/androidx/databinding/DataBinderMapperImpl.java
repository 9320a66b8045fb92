package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil looks up by this name: the app's mapper, which adds the
 * mappers of the libraries it names.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Registers the app's own mapper, so its layouts resolve through this merged mapper.
    addMapper(new com.raltarex.leisure.DataBinderMapperImpl());
  }
}
