package com.torvodor.yoop.zdbvender.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;

/**
 * Compound view whose text and image children come from the seachbutton layout.
 */
public class SeachButton extends FrameLayout {

	private ImageView image_right; 
	private RelativeLayout rel_main; 
	private TextView    text_middel;
	private TextView    text_left;
	private Context     _context;
	
	public SeachButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		_context =   context;
		// The layout is inflated with no parent, so its root's layout_ attributes are not applied;
		// it is then added as the frame's child. The children are reached only through rel_main.
		rel_main = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.seachbutton, null);
		addView(rel_main);
		
		 if( rel_main != null ) {
			 text_left   = (TextView)  rel_main.findViewById(R.id.seachbutton_left_text);
			 text_middel = (TextView)  rel_main.findViewById(R.id.seachbutton_middel_text);
			 image_right = (ImageView) rel_main.findViewById(R.id.seachbutton_right_image); 
		 }
	}
	
	private void init()
	{
		
	}
}
