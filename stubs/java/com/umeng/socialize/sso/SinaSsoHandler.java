// Stand-in for Umeng Share (not served): SinaSsoHandler keeps its settings only.
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {
}
