/*
 * Implemented by AccountStatementActivity; showStatement and showFailure receive encrypted
 * payloads that it decrypts, while showError takes text ready to display.
 */
package com.lanbefen.report.accountStatement.service;

/** The screen that AccountStatementFetcher reports to. */
public interface StatementView {
    void showError(String message);

    /** The statement rows, still encrypted. */
    void showStatement(String response);

    /** The service's refusal, still encrypted. */
    void showFailure(String response);
}
