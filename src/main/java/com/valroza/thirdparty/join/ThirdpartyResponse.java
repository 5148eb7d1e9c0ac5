package com.valroza.thirdparty.join;

/** Receives every answer that a supporter gives to the game's requests. */
public interface ThirdpartyResponse {

	void handlePlatformResponse(int platformMessageCode, String msgData, int msgID);
}
