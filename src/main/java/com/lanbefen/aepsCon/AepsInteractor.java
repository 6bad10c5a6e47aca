/*
 * AepsPresenter implements this interface. The screens call startAeps on Proceed, and again once a
 * location arrives.
 */
package com.lanbefen.aepsCon;

/**
 * Starts an AEPS transaction on the device and bank side; its result arrives in the screen's
 * onActivityResult under request code 4.
 */
public interface AepsInteractor {
    void startAeps();
}
