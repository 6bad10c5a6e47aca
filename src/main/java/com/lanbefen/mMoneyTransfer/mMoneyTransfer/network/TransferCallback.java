/*
 * Receives the outcome of TransferRepository.transfer: a success payload, a failure payload, or
 * error text.
 */
package com.lanbefen.mMoneyTransfer.mMoneyTransfer.network;

public interface TransferCallback {

    void onTransferResponse(String encryptedResponse);

    void onTransferFailure(String encryptedResponse);

    void onTransferError(String error);
}
