package androidx.databinding;

/**
 * The app-level mapper, written as the data-binding compiler writes it: DataBindingUtil creates it, and it merges the
 * app's mapper (which brings in the libraries' mappers).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.example.smartgencloud.DataBinderMapperImpl());
    }
}
