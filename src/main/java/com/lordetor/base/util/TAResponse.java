package com.lordetor.base.util;

/**
 * A reply handed to a screen's preProcessData and processData, and to TAIResponseListener.
 */
public class TAResponse {
}
