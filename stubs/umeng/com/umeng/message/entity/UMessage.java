// Stand-in for Umeng push's UMessage: a pushed message, with its key-value extras and its custom
// text.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {

	public Map<String, String> extra = new HashMap<String, String>();

	public String custom;
}
