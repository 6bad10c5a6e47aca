/*
 * Maps each BalanceReportItem to a report row: the name with the mobile in parentheses as the
 * title, then the formatted amount, the date, and the remark in the status slot.
 */
package com.lanbefen.adapter;

import com.lanbefen.model.BalanceReportItem;

import java.util.List;

public class BalanceReportAdapter extends RowAdapter<BalanceReportItem> {

    public BalanceReportAdapter(List<? extends BalanceReportItem> items) {
        super(items);
    }

    @Override
    protected String[] texts(BalanceReportItem item) {
        return new String[]{item.getName() + " (" + item.getMobile() + ")", rupees(item.getAmount()), item.getDate(), item.getRemark()};
    }
}
