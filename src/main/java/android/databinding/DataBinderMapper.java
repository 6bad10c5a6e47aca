/*
 * Turns a layout id into a binding by asking a list of mappers in turn and returning the first
 * binding any of them makes. The list holds only the app's generated DataBinderMapperImpl, which
 * is built anew on every call.
 */
package android.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * What the data binding compiler would generate: the mapper that DataBindingUtil creates. It hands
 * each layout to the app's mapper and to the mappers that one depends on.
 */
public class DataBinderMapper {
    public static final int TARGET_MIN_SDK = 16;

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Order matters here. The first mapper that returns a non-null binding wins, and if no
        // mapper knows the layout id the result is null.
        for (DataBinderMapper mapper : collectDependencies()) {
            ViewDataBinding binding = mapper.getDataBinder(component, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        for (DataBinderMapper mapper : collectDependencies()) {
            ViewDataBinding binding = mapper.getDataBinder(component, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public int getLayoutId(String tag) {
        return 0;
    }

    public String convertBrIdToString(int id) {
        return null;
    }

    public List<DataBinderMapper> collectDependencies() {
        return Collections.<DataBinderMapper>singletonList(new com.mivorio.app.DataBinderMapperImpl());
    }
}
