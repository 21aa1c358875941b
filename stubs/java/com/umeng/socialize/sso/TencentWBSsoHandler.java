// Stand-in for Umeng Share (not served): TencentWBSsoHandler keeps its settings only.
package com.umeng.socialize.sso;

public class TencentWBSsoHandler extends UMSsoHandler {
}
