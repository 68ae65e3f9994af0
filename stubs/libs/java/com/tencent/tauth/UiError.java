/*
 * Stand-in for the QQ SDK (com.tencent.tauth.UiError): the error type of IUiListener.onError.
 * The stand-in never reports one.
 */
package com.tencent.tauth;

public class UiError {
}
