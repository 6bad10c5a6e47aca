/*
 * Callbacks for a complaint screen: loading started or failed, submit, and the submit reply,
 * failed or successful.
 */
package com.lanbefen.addComplaint;

public interface ComplaintContract {
    void onLoadStarted();

    void onLoadFailed(String message);

    void submit();

    void handleSubmitError(String response);

    void handleSubmitSuccess(String response);
}
