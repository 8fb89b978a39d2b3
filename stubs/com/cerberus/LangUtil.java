// Stand-in for the game engine's Java runtime helper com.cerberus.LangUtil, which is not served by any
// registry: only the member that the game calls, written from its callers.
package com.cerberus;

public class LangUtil{
	// A whole number in decimal, with an optional sign; text that is not one gives 0.
	public static int parseInt(String t_str){
		try{
			return Integer.parseInt(t_str);
		}catch(NumberFormatException t_e){
			return 0;
		}
	}
}
