package com.RalleZo.RubberChicken;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import java.util.Arrays;

// The launcher activity: one game view filling the screen, and the game loop on the main looper.
public class BBGameActivity extends Activity{
	static BBGameActivity g__activity=null;
	View view=null;
	// Each frame is rendered here, then shown by the view.
	Bitmap frame=null;
	boolean created=false;
	boolean suspended=false;
	final Handler handler=new Handler(Looper.getMainLooper());
	final Runnable loop=new Runnable(){
		public void run(){
			p_Frame();
		}
	};

	@Override
	protected void onCreate(Bundle t_state){
		super.onCreate(t_state);
		g__activity=this;
		view=new View(this){
			@Override
			protected void onDraw(Canvas t_canvas){
				if(frame!=null){
					t_canvas.drawBitmap(frame,0.0f,0.0f,null);
				}
			}
			@Override
			public boolean onTouchEvent(MotionEvent t_event){
				bb_input.g__touch(t_event);
				return true;
			}
		};
		setContentView(view);
		new c_RubberChicken().m_RubberChicken_new();
	}

	// Waits for the view's size, creates the game once, then updates and renders every frame.
	final void p_Frame(){
		if(!created && view.getWidth()>0){
			frame=Bitmap.createBitmap(view.getWidth(),view.getHeight(),Bitmap.Config.ARGB_8888);
			bb_graphics.g__canvas=new Canvas(frame);
			created=true;
			bb_app.g__app.p_OnCreate();
		}
		if(created){
			bb_app.g__app.p_OnUpdate();
			Arrays.fill(bb_input.g__hits,0);
			bb_app.g__app.p_OnRender();
			view.invalidate();
		}
		handler.postDelayed(loop,1000/bb_app.g__updateRate);
	}

	@Override
	protected void onResume(){
		super.onResume();
		if(suspended){
			suspended=false;
			bb_app.g__app.p_OnResume();
		}
		handler.post(loop);
	}

	@Override
	protected void onPause(){
		super.onPause();
		handler.removeCallbacks(loop);
		if(created){
			suspended=true;
			bb_app.g__app.p_OnSuspend();
		}
	}

	@Override
	public void onBackPressed(){
		if(created){
			bb_app.g__app.p_OnBack();
		}
	}
}
