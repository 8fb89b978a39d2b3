/*
 * Base app whose hooks BBGameActivity calls, each doing nothing and returning 0; m_App_new
 * registers the instance as bb_app.g__app.
 */
package com.RalleZo.RubberChicken;

class c_App{
	public final c_App m_App_new(){
		bb_app.g__app=this;
		return this;
	}
	public int p_OnCreate(){
		return 0;
	}
	public int p_OnUpdate(){
		return 0;
	}
	public int p_OnRender(){
		return 0;
	}
	public int p_OnSuspend(){
		return 0;
	}
	public int p_OnResume(){
		return 0;
	}
	public int p_OnBack(){
		return 0;
	}
}
