/*
 * A plain ArrayAdapter: each row shows a MemberSuggestion's toString text, and the adapter works
 * on the list passed in, not a copy.
 */
package com.lanbefen.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.lanbefen.model.MemberSuggestion;

import java.util.ArrayList;

public class MemberSuggestionAdapter extends ArrayAdapter<MemberSuggestion> {

    public MemberSuggestionAdapter(Context context, int layout, ArrayList<MemberSuggestion> members) {
        super(context, layout, members);
    }
}
