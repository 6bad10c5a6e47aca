/*
 * Shows banks as clickable text rows and hands the tapped bank to the listener. Rows always come
 * from shown, while filtering always reads banks, and each filter result replaces shown. Filtering
 * runs on the Filter's worker thread and publishes on the main thread, where notifyDataSetChanged
 * redraws every row.
 */
package com.solnonia.minkspayaepslibrary;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The bank list. It shows the caller's list as the caller fills it; the filter narrows it to the
 * banks whose name contains the query, ignoring case.
 */
public class BankListAdapter extends RecyclerView.Adapter<BankListAdapter.BankHolder> implements Filterable {

    public interface BankSelectListener {
        void onBankSelected(BankItem bank);
    }

    private final ArrayList<BankItem> banks;
    private final BankSelectListener listener;
    private List<BankItem> shown;

    /**
     * At first shown is the caller's own list, so banks added later appear once the caller
     * notifies the adapter. After the first filter, shown is a separate list, and later additions
     * wait for the next filter.
     */
    public BankListAdapter(ArrayList<BankItem> banks, BankSelectListener listener) {
        this.banks = banks;
        this.listener = listener;
        this.shown = banks;
    }

    @Override
    public BankHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BankHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bank_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BankHolder holder, int position) {
        // The row layout's root must be a TextView for the cast below. The bank is captured per
        // bind, so a recycled row reports the bank it now shows.
        final BankItem bank = shown.get(position);
        ((TextView) holder.itemView).setText(bank.getBankName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBankSelected(bank);
            }
        });
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    /** One filter for all searches, so that a newer search drops the older ones still waiting. */
    private final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence query) {
            // A null query counts as no text and matches every bank. Example: the query " State "
            // becomes "state" and matches "First State Bank".
            String text = query == null ? "" : query.toString().trim().toLowerCase();
            List<BankItem> found = new ArrayList<>();
            for (BankItem bank : new ArrayList<>(banks)) {
                if (bank.getBankName().toLowerCase().contains(text)) {
                    found.add(bank);
                }
            }
            FilterResults results = new FilterResults();
            results.values = found;
            results.count = found.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence query, FilterResults results) {
            // Runs on the main thread. The cast holds because performFiltering always stores a
            // list of BankItem in values.
            shown = (List<BankItem>) results.values;
            notifyDataSetChanged();
        }
    };

    @Override
    public Filter getFilter() {
        return filter;
    }

    static class BankHolder extends RecyclerView.ViewHolder {
        BankHolder(View itemView) {
            super(itemView);
        }
    }
}
