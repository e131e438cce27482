// Stand-in for SubmitInvestigateListener of the 7moor customer-service SDK, which no Maven registry
// serves: how a survey submission ended.
package com.moor.imkf;

public interface SubmitInvestigateListener {
    void onSuccess();

    void onFailed();
}
