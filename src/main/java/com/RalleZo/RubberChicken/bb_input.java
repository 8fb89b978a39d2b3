package com.RalleZo.RubberChicken;

import android.view.MotionEvent;

class bb_input{
	// Per finger: the times it went down since the last p_OnUpdate, and where it last was.
	static int[] g__hits=new int[32];
	static float[] g__x=new float[32];
	static float[] g__y=new float[32];
	// Takes the game view's touch events.
	static void g__touch(MotionEvent t_event){
		for(int t_i=0;t_i<t_event.getPointerCount();t_i=t_i+1){
			int t_id=t_event.getPointerId(t_i);
			if(t_id<32){
				g__x[t_id]=t_event.getX(t_i);
				g__y[t_id]=t_event.getY(t_i);
			}
		}
		int t_action=t_event.getActionMasked();
		int t_id=t_event.getPointerId(t_event.getActionIndex());
		if((t_action==MotionEvent.ACTION_DOWN || t_action==MotionEvent.ACTION_POINTER_DOWN) && t_id<32){
			g__hits[t_id]+=1;
		}
	}
	public static int g_TouchHit(int t_index){
		return g__hits[t_index];
	}
	public static float g_TouchX(int t_index){
		return g__x[t_index];
	}
	public static float g_TouchY(int t_index){
		return g__y[t_index];
	}
}
