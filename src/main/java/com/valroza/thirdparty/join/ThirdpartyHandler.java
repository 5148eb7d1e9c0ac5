package com.valroza.thirdparty.join;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The game's requests: what is the message code, arg1 the handler id and obj the extras string.
 */
public class ThirdpartyHandler extends Handler {

	public ThirdpartyHandler() {
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		ThirdpartySupporter.getThirdpartySupporter().handlePlatformRequest(msg.arg1, msg.what, (String) msg.obj);
	}
}
