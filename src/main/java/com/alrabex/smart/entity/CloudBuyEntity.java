/*
 * Result subclass carrying the cloud-buy flag and entry tab name. Both fields have only getters,
 * so callers can read them but cannot change them after the object is populated.
 */
package com.alrabex.smart.entity;

import com.alrabex.smart.api.interner.Result;

import java.io.Serializable;

/**
 * 云购续命和入口名称
 */
public class CloudBuyEntity extends Result implements Serializable {
  private static final long serialVersionUID = 3365429541374094249L;
  /** 云购短描述(1:续命Ⅰ 2:续命Ⅱ) */
  private String cloudBuyFlg;

  /** 云购入口名称 */
  private String cloudBuyTabName;

  public CloudBuyEntity(String result, String message) {
    super(result, message);
  }

  public String getCloudBuyFlg() {
    return cloudBuyFlg;
  }

  public String getCloudBuyTabName() {
    return cloudBuyTabName;
  }

}
