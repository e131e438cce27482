/*
 * Adds a system name string to the inherited status fields. There is no setter here, so it reads
 * null unless it is assigned elsewhere.
 */
package com.alrabex.smart.entity;

import com.alrabex.smart.api.interner.Result;

/**
 * @Description 系统名称
 */
public class SystemSettingValueEntity extends Result{

    private static final long serialVersionUID = -225312656528587290L;

    private String systemName;

    public SystemSettingValueEntity(String ks_status, String ks_status_content) {
        super(ks_status, ks_status_content);
    }

    public String getSystemName() {
        return systemName;
    }
}
