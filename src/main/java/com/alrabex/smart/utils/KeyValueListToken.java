package com.alrabex.smart.utils;

import com.alrabex.smart.entity.KeyValueParent;
import com.google.gson.reflect.TypeToken;

/**
 * Gson type of the {"list": [...]} wrapper read by HelpUtils.getKeyValue.
 */
public class KeyValueListToken extends TypeToken<KeyValueParent> {
}
