package com.alrabex.smart.utils;

import com.alrabex.smart.entity.KeyValueParent;
import com.google.gson.reflect.TypeToken;

/**
 * Gson type of the {"list": [...]} wrapper read by HelpUtils.getValue.
 */
public class ValueListToken extends TypeToken<KeyValueParent> {
}
