/*
 * Loads asset images into c_Image frame strips and draws them onto the shared g__canvas with one
 * shared Paint. g_SetColor replaces that Paint's filter, so a tint holds for every later draw
 * until it is set again. g_PushMatrix, g_PopMatrix and g_Scale change the canvas transform that
 * every draw passes through.
 */
package com.RalleZo.RubberChicken;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import java.io.IOException;
import java.io.InputStream;

class bb_graphics{
	// Where the frames are drawn: BBGameActivity sets it once, over its frame bitmap, before p_OnCreate.
	static Canvas g__canvas=null;
	static Paint g__paint=new Paint(Paint.FILTER_BITMAP_FLAG);
	// The default font is fixed-width: every character is one glyph this wide.
	static final int g__glyphWidth=7;
	public static c_Image g_LoadImage(String t_path,int t_frameCount,int t_flags){
		Bitmap t_bitmap=g__load(t_path);
		// Splits the width evenly: a 75-pixel strip of 10 frames gives 7-pixel frames, and the 5
		// leftover columns are dropped.
		return g__frames(t_bitmap,t_bitmap.getWidth()/t_frameCount,t_bitmap.getHeight(),t_frameCount,t_flags);
	}
	public static c_Image g_LoadImage2(String t_path,int t_frameWidth,int t_frameHeight,int t_frameCount,int t_flags){
		return g__frames(g__load(t_path),t_frameWidth,t_frameHeight,t_frameCount,t_flags);
	}
	static Bitmap g__load(String t_path){
		try(InputStream t_in=BBGameActivity.g__activity.getAssets().open(t_path)){
			return BitmapFactory.decodeStream(t_in);
		}catch(IOException t_e){
			throw new RuntimeException("Can't load image "+t_path,t_e);
		}
	}
	// Frames stand side by side, left to right. Flags 1 puts the handle at the centre.
	static c_Image g__frames(Bitmap t_bitmap,int t_width,int t_height,int t_count,int t_flags){
		c_Image t_image=new c_Image();
		t_image.frames=new Bitmap[t_count];
		for(int t_i=0;t_i<t_count;t_i=t_i+1){
			t_image.frames[t_i]=Bitmap.createBitmap(t_bitmap,t_i*t_width,0,t_width,t_height);
		}
		if((t_flags&1)!=0){
			// A 4x4 frame gets handle 2,2, so drawing it at x,y centres it there; without flags 1
			// the handle stays 0,0, the top-left corner.
			t_image.handleX=t_width/2.0f;
			t_image.handleY=t_height/2.0f;
		}
		return t_image;
	}
	public static int g_Cls(float t_r,float t_g,float t_b){
		g__canvas.drawRGB((int)t_r,(int)t_g,(int)t_b);
		return 0;
	}
	public static int g_PushMatrix(){
		g__canvas.save();
		return 0;
	}
	public static int g_PopMatrix(){
		g__canvas.restore();
		return 0;
	}
	public static int g_Scale(float t_x,float t_y){
		g__canvas.scale(t_x,t_y);
		return 0;
	}
	public static int g_SetColor(float t_r,float t_g,float t_b){
		// LightingColorFilter multiplies each channel by the colour over 255, so 255,255,255
		// leaves the image unchanged and 0,255,0 turns white pixels pure green.
		g__paint.setColorFilter(new LightingColorFilter(Color.rgb((int)t_r,(int)t_g,(int)t_b),0));
		return 0;
	}
	public static int g_DrawImage(c_Image t_image,float t_x,float t_y,int t_frame){
		g__canvas.drawBitmap(t_image.frames[t_frame],t_x-t_image.handleX,t_y-t_image.handleY,g__paint);
		return 0;
	}
	// Rotation is in degrees, counter-clockwise on screen.
	public static int g_DrawImage2(c_Image t_image,float t_x,float t_y,float t_rotation,float t_scaleX,float t_scaleY,int t_frame){
		g__canvas.save();
		g__canvas.translate(t_x,t_y);
		// Canvas.rotate turns clockwise with y pointing down, so the angle is negated. The order
		// translate, rotate, scale turns and scales the frame about its handle.
		g__canvas.rotate(-t_rotation);
		g__canvas.scale(t_scaleX,t_scaleY);
		g__canvas.drawBitmap(t_image.frames[t_frame],-t_image.handleX,-t_image.handleY,g__paint);
		g__canvas.restore();
		return 0;
	}
	public static float g_TextWidth(String t_text){
		// For example, "abc" measures 3*7 = 21.
		return t_text.length()*g__glyphWidth;
	}
}
