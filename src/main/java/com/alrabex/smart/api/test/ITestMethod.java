package com.alrabex.smart.api.test;

/**
 * Test calls; none at present.
 */
public interface ITestMethod {
}
