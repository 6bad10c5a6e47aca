package com.lanbefen.model;

/** A row of the purchase report, which lists the same transfers as the balance report. */
public class PurchaseReportEntry extends BalanceReportItem {
}
