package androidx.databinding;

/**
 * The app's merged binder mapper, which the data binding compiler generates into the app.
 * DataBindingUtil creates it by this name and asks it for every layout's binding.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.velnedor.hita.DataBinderMapperImpl());
    }
}
