package com.valroza.thirdparty.join;

import android.content.Context;
import android.content.Intent;

/**
 * Base of the supporters: keeps what create gets, passes requests that a supporter does not
 * handle back as answers, and hands every answer to the ThirdpartyResponse.
 */
public class ThirdpartySupporter {

	private static Context sContext;

	private static ThirdpartyHelper sThirdpartyHelper;

	private static ThirdpartySupporter sThirdpartySupporter;

	private ThirdpartyResponse mThirdpartyResponse;

	private ThirdpartyHandler mThirdpartyHandler;

	public void create(Context context, ThirdpartyResponse thirdpartyResponse, ThirdpartyHandler thirdpartyHandler, ThirdpartyHelper thirdpartyHelper, String[] data) {
		sContext = context;
		sThirdpartyHelper = thirdpartyHelper;
		sThirdpartySupporter = this;
		mThirdpartyResponse = thirdpartyResponse;
		mThirdpartyHandler = thirdpartyHandler;
	}

	public static Context getContext() {
		return sContext;
	}

	public static ThirdpartyHelper getThirdpartyHelper() {
		return sThirdpartyHelper;
	}

	public static ThirdpartySupporter getThirdpartySupporter() {
		return sThirdpartySupporter;
	}

	/** Requests that no supporter handles come back to the game as answers with the same code. */
	public void handlePlatformRequest(int handlerID, int platformMessageCode, String extras) {
		handlePlatformResponse(platformMessageCode, extras, handlerID);
	}

	public void handlePlatformResponse(int platformMessageCode, String msgData, int msgID) {
		mThirdpartyResponse.handlePlatformResponse(platformMessageCode, msgData, msgID);
	}

	public void start() {
	}

	public void stop() {
	}

	public void resume() {
	}

	public void pause() {
	}

	public void destroy() {
	}

	public void activityResult(int requestCode, int resultCode, Intent data) {
	}
}
