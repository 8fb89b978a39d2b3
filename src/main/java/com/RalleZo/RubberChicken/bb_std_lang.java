package com.RalleZo.RubberChicken;

class bb_std_lang{
	// Stops the program with the message.
	public static void error(String t_message){
		throw new RuntimeException(t_message);
	}
	// The characters from t_from up to t_to, the bounds kept within the string.
	public static String slice(String t_str,int t_from,int t_to){
		int t_length=t_str.length();
		t_from=Math.max(0,Math.min(t_from,t_length));
		t_to=Math.max(t_from,Math.min(t_to,t_length));
		return t_str.substring(t_from,t_to);
	}
}
