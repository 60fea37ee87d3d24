/*
 * Flips five card images to show the player's result. Each image first runs the to_middle
 * animation. When it ends, the "cards" array from the launching intent is shuffled, the first five
 * names have their suit swapped for the other suit of the same colour, and the matching drawables
 * from Cards.resources are shown while from_middle plays. The activity listens to both animations,
 * and the next button is made visible only once the reveal has run. Back and onTryAgain both start
 * Home and close this screen.
 */
package com.kh.cards;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

public class Result extends Activity implements Animation.AnimationListener {
	boolean isBackOfCardShowing = true;
	/**
	 * Set after the first reveal; stops later ends of animation1 from shuffling and redrawing the
	 * cards again.
	 */
	boolean executed = false;

	Animation animation1;
	Animation animation2;
	ImageView img1;
	ImageView img2;
	ImageView img3;
	ImageView img4;
	ImageView img5;
	ImageView img6;
	
	Intent intnt;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);
		
		TextView txt = (TextView) findViewById(R.id.message);
		Home.setColor(txt);
		
		Typeface custom_font = Typeface.createFromAsset(getAssets(),"fonts/JLSSpaceGothicR_NC.otf");
		((TextView) findViewById(R.id.message)).setTypeface(custom_font);
		
		
		// get cards 
		intnt = getIntent();
		
		// animations
		animation1 = AnimationUtils.loadAnimation(this, R.anim.to_middle);
		animation1.setAnimationListener(this);
		animation2 = AnimationUtils.loadAnimation(this, R.anim.from_middle);
		animation2.setAnimationListener(this);
		
		// card images
		img1 = (ImageView) findViewById(R.id.one);
		
		// All five images share animation1, so onAnimationEnd gets the same object whichever image
		// ended; executed keeps the reveal to a single run.
		img1.setAnimation(animation1);
		animation1.start();
		
		img2 = (ImageView) findViewById(R.id.two);
		
		img2.setAnimation(animation1);
		animation1.start();
		
		img3 = (ImageView) findViewById(R.id.three);
		
		img3.setAnimation(animation1);
		animation1.start();
		
		img4 = (ImageView) findViewById(R.id.four);
		
		img4.setAnimation(animation1);
		animation1.start();
		
		img5 = (ImageView) findViewById(R.id.five);
		
		img5.setAnimation(animation1);
		animation1.start();
		
	}
	
	@Override
	public void onBackPressed() {
        // super.onBackPressed finishes this activity; Home is then started so that back leads to
        // the start screen.
        super.onBackPressed();
        Intent intnt = new Intent(this, Home.class);
		startActivity(intnt);
		finish();
    }
	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Only the end of animation1 starts the reveal; animation2 ending also calls here and is
		// ignored.
		if (animation == animation1 && executed == false){
			// The extra's array is shuffled in place, and shuffle needs at least six entries.
			String[] cards =  shuffle(intnt.getStringArrayExtra("cards"));
			
			// The drawable key is the suit-swapped name, so a dealt king_heart is shown as
			// king_diamond.
			img1.setImageResource(Cards.resources.get(resultName(cards[0])));
			img1.clearAnimation();
			img1.setAnimation(animation2);
			img1.startAnimation(animation2);
			
			img2.setImageResource(Cards.resources.get(resultName(cards[1])));
			img2.clearAnimation();
			img2.setAnimation(animation2);
			img2.startAnimation(animation2);
			
			img3.setImageResource(Cards.resources.get(resultName(cards[2])));
			img3.clearAnimation();
			img3.setAnimation(animation2);
			img3.startAnimation(animation2);
			
			img4.setImageResource(Cards.resources.get(resultName(cards[3])));
			img4.clearAnimation();
			img4.setAnimation(animation2);
			img4.startAnimation(animation2);
			
			img5.setImageResource(Cards.resources.get(resultName(cards[4])));
			img5.clearAnimation();
			img5.setAnimation(animation2);
			img5.startAnimation(animation2);
			
			Button nextBtn = (Button) findViewById(R.id.nextButton);
			// The next button appears only after the cards turn over.
			nextBtn.setVisibility(View.VISIBLE);
			
			executed = true;
		}
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	// swaps each suit for the other suit of the same colour
	public String resultName(String name){
		// A name holding none of the four suit words comes back unchanged, because the final
		// replace finds nothing; heart is tested first, so only it is swapped when a name holds
		// more than one suit word.
		String temp = name;
		if (name.contains("heart")){
			temp = temp.replace("heart", "diamond");
		}else if (name.contains("diamond")){
			temp = temp.replace("diamond", "heart");
		}else if (name.contains("spade")){
			temp = temp.replace("spade", "club");
		}else{
			temp = temp.replace("club", "spade");
		}
		return temp;
	}
	
	public void onTryAgain(View view){
		Intent intnt = new Intent(this, Home.class);
		startActivity(intnt);
		finish();
	}
	
	/**
	 * Swaps two random positions 200 times in the given array and returns that same array; indices
	 * run 0 to 5, so a shorter array throws ArrayIndexOutOfBoundsException and entries past index
	 * 5 never move.
	 */
	public String[] shuffle(String[] array){
		Random r4 = new Random();
		Random r5 = new Random();
		
		for (int i = 0; i < 200; i++) {
            int index1 = r4.nextInt(6);
            int index2 = r5.nextInt(6);

            String temp = array[index1];
            array[index1] = array[index2];
            array[index2] = temp;
        }
		
		return array;
	}
	
}
