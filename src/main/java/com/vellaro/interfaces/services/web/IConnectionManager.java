/*
 * Declares one check that reports whether a connection is available.
 */
package com.vellaro.interfaces.services.web;

public interface IConnectionManager
{
    boolean checkConnection();
}
