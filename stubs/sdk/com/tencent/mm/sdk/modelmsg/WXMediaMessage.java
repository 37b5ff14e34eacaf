// Stand-in for the WeChat SDK (com.tencent.mm.sdk): only the members the app calls.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
	public String title;
	public WXWebpageObject mediaObject;
	public byte[] thumbData;
	public String messageAction;
}
