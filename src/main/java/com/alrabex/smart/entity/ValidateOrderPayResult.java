/*
 * Adds a single type string to the inherited status fields of Result, with plain accessors. It
 * stays null until setType runs.
 */
package com.alrabex.smart.entity;

import com.alrabex.smart.api.interner.Result;

public class ValidateOrderPayResult extends Result{

    private static final long serialVersionUID = -7110043034424212029L;

    private String type;

    public ValidateOrderPayResult(String ks_status, String ks_status_content) {
        super(ks_status, ks_status_content);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
