package com.valroza.thirdparty.join;

/** The game's side: where answers leave for the game engine, and the device facts it reads. */
public interface ThirdpartyHelper {

	void thirdpartyPlatformResponse(int platformMessageCode, String msgData, int msgID);

	String getValroZaIMEI();

	/** Version code, version name and Android release, in that order. */
	String[] getVersion();

	/** Screen size in pixels. */
	String getDisplayMetrics();
}
