/*
 * Wraps a list of KeyValueEntity values. Nothing in the class assigns it, so getList returns null
 * on a plain new instance.
 */
package com.alrabex.smart.entity;

import java.io.Serializable;
import java.util.List;

public class KeyValueParent implements Serializable {
    private static final long serialVersionUID = -3330521330549996481L;
    private List<KeyValueEntity> list;

    public List<KeyValueEntity> getList() {
        return list;
    }
}
