/*
 * Inflates one row layout per holder. On bind it asks the subclass's texts for four strings, which
 * go by index into the title, amount, detail and status views. Subclasses supply only that mapping
 * and the list.
 */
package com.lanbefen.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivorio.app.R;

import java.util.List;

/**
 * Report rows on one layout, adapter_report_row: a title and an amount on the first line, a detail
 * and a status under them. Each report's adapter says what its rows show.
 */
public abstract class RowAdapter<T> extends RecyclerView.Adapter<RowAdapter.RowHolder> {
    private final List<? extends T> items;

    protected RowAdapter(List<? extends T> items) {
        this.items = items;
    }

    /** The row's title, amount, detail and status, in that order. */
    protected abstract String[] texts(T item);

    /** Two decimals after the rupee sign, as the other reports show amounts. */
    public static String rupees(Double amount) {
        // The decimal mark follows the device's default locale. For example, 99.5 becomes "₹
        // 99.50".
        return "\u20B9 " + String.format("%.2f", amount);
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_report_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        String[] texts = texts(items.get(position));
        // The loop runs over the holder's four views, so texts must return at least four strings
        // or the bind throws.
        for (int i = 0; i < holder.views.length; i++) {
            holder.views[i].setText(texts[i]);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        final TextView[] views;

        RowHolder(View view) {
            super(view);
            // The views are looked up once per holder, in the same order texts fills them.
            views = new TextView[]{view.findViewById(R.id.txtRowTitle), view.findViewById(R.id.txtRowAmount),
                    view.findViewById(R.id.txtRowDetail), view.findViewById(R.id.txtRowStatus)};
        }
    }
}
