// Stand-in for Umeng update's UpdateResponse: the new version an update check found. The stand-in
// agent never finds one.
package com.umeng.update;

public class UpdateResponse {
}
