// Stand-in for Umeng Share (not served): SmsHandler keeps its settings only.
package com.umeng.socialize.sso;

public class SmsHandler extends UMSsoHandler {
}
