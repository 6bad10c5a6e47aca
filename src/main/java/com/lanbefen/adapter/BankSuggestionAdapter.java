/*
 * Keeps two lists. The field banks holds the full list given at construction, while the adapter's
 * own list, a copy, holds what the last filter kept. Filtering always reads the full list, so both
 * narrowing and widening the typed text work.
 */
package com.lanbefen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.lanbefen.mMoneyTransfer.mAddSenderBeneficiary.model.BeneficiaryBankInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The banks offered while the user types a bank name: each row shows a bank's name, the typed
 * text keeps the banks whose name contains it, and picking one puts its name in the field.
 */
public class BankSuggestionAdapter extends ArrayAdapter<BeneficiaryBankInfo> {

    private final List<BeneficiaryBankInfo> banks;

    public BankSuggestionAdapter(Context context, int layout, ArrayList<BeneficiaryBankInfo> banks) {
        // A copy is passed because publishResults clears and refills the adapter's list. Passing
        // banks itself would empty the full list on the first filter.
        super(context, layout, new ArrayList<>(banks));
        this.banks = banks;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast needs the row layout's root to be a TextView, since ArrayAdapter uses that root
        // as the text view when no field id is given.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getBankName());
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence typed) {
                // Matching ignores case under the root locale. A null or empty text becomes "",
                // which every name contains, so all banks come back. Typing "AB" keeps any name
                // with "ab" anywhere in it.
                String text = typed == null ? "" : typed.toString().toLowerCase(Locale.ROOT);
                List<BeneficiaryBankInfo> found = new ArrayList<>();
                for (BeneficiaryBankInfo bank : banks) {
                    // Every bank needs a non-null name, or this call throws.
                    if (bank.getBankName().toLowerCase(Locale.ROOT).contains(text)) {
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
            protected void publishResults(CharSequence typed, FilterResults results) {
                clear();
                addAll((List<BeneficiaryBankInfo>) results.values);
            }

            @Override
            public CharSequence convertResultToString(Object bank) {
                return ((BeneficiaryBankInfo) bank).getBankName();
            }
        };
    }
}
