package com.RalleZo.RubberChicken;

import android.graphics.Bitmap;

class c_Image{
	static int m_DefaultFlags=0;
	Bitmap[] frames=null;
	// The point of a frame that lands on the x,y it is drawn at.
	float handleX=0.0f;
	float handleY=0.0f;
	public final int p_Width(){
		return frames[0].getWidth();
	}
}
