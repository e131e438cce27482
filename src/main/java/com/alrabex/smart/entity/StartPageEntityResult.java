/*
 * Pairs the inherited status and status-content strings with a list of StartPageEntity items. The
 * getter returns the stored list itself, which is null until setList is called.
 */
package com.alrabex.smart.entity;

import com.alrabex.smart.api.interner.Result;

import java.util.List;

public class StartPageEntityResult extends Result {

    private static final long serialVersionUID = 702579130263940263L;

    private List<StartPageEntity> list;

    public StartPageEntityResult(String ks_status, String ks_status_content) {
        super(ks_status, ks_status_content);
    }

    public List<StartPageEntity> getList() {
        return list;
    }

    public void setList(List<StartPageEntity> list) {
        this.list = list;
    }
}
