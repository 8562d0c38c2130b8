// Stand-in for Umeng social's SocializeEntity: the shared item a share result refers to.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
