/*
 * The contract the complaint screen fulfils for ComplaintPresenter: getters supply current form
 * values, and show methods report validation failures, success or server errors.
 */
package com.lanbefen.addComplaint;

public interface ComplaintView {
    String getSubject();
    String getDescription();
    String getCustomerNumber();
    String getOperator();
    String getTransactionNo();
    void showSubjectRequired();
    void showResult(String message);
    void showDescriptionRequired();
    void showCustomerNumberRequired();
    void showOperatorRequired();
    void showTransactionNoRequired();
    void showMessage(String message);
}
