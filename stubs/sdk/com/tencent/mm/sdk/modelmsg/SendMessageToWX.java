// Stand-in for the WeChat SDK (com.tencent.mm.sdk): only the members the app calls.
package com.tencent.mm.sdk.modelmsg;

public class SendMessageToWX {
	public static class Req {
		public static final int WXSceneTimeline = 1;
		public String transaction;
		public int scene;
		public WXMediaMessage message;
	}
}
