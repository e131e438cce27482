// Stand-in for Investigate of the 7moor customer-service SDK, which no Maven registry serves: one
// option of the satisfaction survey, shown by its name (offered through IMChatManager).
package com.moor.imkf.model.entity;

public class Investigate {
    private final String name;

    public Investigate(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
