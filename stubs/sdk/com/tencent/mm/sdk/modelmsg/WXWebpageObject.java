// Stand-in for the WeChat SDK (com.tencent.mm.sdk): only the members the app calls.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject {
	public String webpageUrl;
}
