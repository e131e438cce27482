/*
 * Carries a service Result status plus a list of search keys that callers read by index. There is
 * no setter here, so the list stays null until something outside this class assigns the field.
 */
package com.alrabex.smart.entity;

import com.alrabex.smart.api.interner.Result;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 搜索得到的key实体
 */
public class SearchKeyWordsEntity extends Result implements Serializable{

    private static final long serialVersionUID = 810865731695950767L;

    /**
     * 存在多少key 根据索引 取出相应值
     */
    private List<String> list;

    public SearchKeyWordsEntity(String result, String status_content) {
        super(result, status_content);
    }

    public List<String> getList() {
        return list;
    }
}
