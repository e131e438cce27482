/*
 * Extends Result with a list of ProvinceEntity values, which can be set after construction.
 */
package com.alrabex.smart.entity;

import com.alrabex.smart.api.interner.Result;

import java.util.ArrayList;

public class ProvinceCityAreaEntity extends Result {
    private static final long serialVersionUID = -1286126383362716320L;

    private ArrayList<ProvinceEntity> list;

    public ProvinceCityAreaEntity(String rescode, String message) {
        super(rescode, message);
    }

    public ArrayList<ProvinceEntity> getList() {
        return list;
    }

    /**
     * Stores the given list reference as is, null included, so later edits to that ArrayList show
     * through getList.
     */
    public void setList(ArrayList<ProvinceEntity> list) {
        this.list = list;
    }
}
