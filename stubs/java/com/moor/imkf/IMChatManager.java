// Stand-in for IMChatManager of the 7moor customer-service SDK, which no Maven registry serves.
// There is no customer-service server here: the survey options are the ones the service was given
// through setInvestigate (none until then), and a submission is kept as the session's answer. A
// submission succeeds only for one of the offered options.
package com.moor.imkf;

import com.moor.imkf.model.entity.Investigate;

import java.util.ArrayList;
import java.util.List;

public class IMChatManager {
    private static IMChatManager instance;

    private final List<Investigate> investigates = new ArrayList<Investigate>();
    private Investigate submitted;

    public static synchronized IMChatManager getInstance() {
        if (instance == null) {
            instance = new IMChatManager();
        }
        return instance;
    }

    /** The options the service offers for the satisfaction survey; replaces the earlier ones. */
    public synchronized void setInvestigate(List<Investigate> options) {
        investigates.clear();
        investigates.addAll(options);
        submitted = null;
    }

    public synchronized List<Investigate> getInvestigate() {
        return new ArrayList<Investigate>(investigates);
    }

    public void submitInvestigate(Investigate investigate, SubmitInvestigateListener listener) {
        boolean offered;
        synchronized (this) {
            offered = investigates.contains(investigate);
            if (offered) {
                submitted = investigate;
            }
        }
        if (offered) {
            listener.onSuccess();
        } else {
            listener.onFailed();
        }
    }

    /** The option submitted for the current survey, or null. */
    public synchronized Investigate getSubmittedInvestigate() {
        return submitted;
    }
}
