/*
 * Holds the views of a number-search screen as final fields, each looked up once by id from the
 * given root when the binding is built. A field is null if the root has no view with that id.
 */
package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mivorio.app.R;

public class SearchNumberBinding extends BaseBinding {
    public final EditText etMobile;
    public final Button btnSearch;
    public final ListView listView;
    public final TextView txtEmpty;

    public SearchNumberBinding(DataBindingComponent component, View root) {
        super(component, root);
        etMobile = root.findViewById(R.id.etMobile);
        btnSearch = root.findViewById(R.id.btnSearch);
        listView = root.findViewById(R.id.listView);
        txtEmpty = root.findViewById(R.id.txtEmpty);
    }
}
