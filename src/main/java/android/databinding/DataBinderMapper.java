/*
 * Tells the data binding runtime which binding to build for a layout id: activity_main gets an
 * ActivityMainBinding over the given root view, while any other layout id, any view array and any
 * tag give null or 0.
 */
package android.databinding;

import android.view.View;

import com.ixriren.paryushan.BR;
import com.ixriren.paryushan.databinding.ActivityMainBinding;
import com.quavanix.paryushan.R;

/** Maps layouts to their bindings, as data binding's build would generate it. */
public class DataBinderMapper {
    static int TARGET_MIN_SDK = 14;

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return layoutId == R.layout.activity_main ? new ActivityMainBinding(bindingComponent, view) : null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        return 0;
    }

    String convertBrIdToString(int id) {
        return id == BR._all ? "_all" : null;
    }
}
