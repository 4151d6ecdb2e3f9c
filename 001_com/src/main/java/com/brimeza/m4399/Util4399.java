/*
 * Reads the game key from application metadata through ThirdTool, returning null when no context
 * is given.
 */
package com.brimeza.m4399;

import android.content.Context;

import com.util.ThirdTool;

public class Util4399 {
	
	private static final String M4399_GAME_KEY="4399_game_key";
	
	public static String getGameKey(Context context){
		if(null==context){
			return null;
		}
		return ThirdTool.getMetaDataFromApplication(context,
				M4399_GAME_KEY, "");
	}
	
}
