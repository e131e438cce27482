/*
 * Pair of string key and value that is read-only once parsed. Being Serializable, it can be passed
 * in an intent extra or a bundle.
 */
package com.alrabex.smart.entity;

import java.io.Serializable;

public class KeyValueEntity implements Serializable {
	private static final long serialVersionUID = 1876632572181650306L;

	private String key;
	private String value;

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
