/*
 * Shows a start screen with a multicoloured, custom-font title and four bouncing suit images, and
 * opens the Cards screen when any of them is tapped. Each tap runs getCards to build six shuffled
 * card names, passes them as the "cards" string-array extra, then finishes this screen so it is
 * not left behind on the back stack. getCards forms three pairs of one rank, each pair holding one
 * red and one black suit. setColor and getRandomColor are static and are also called from Result,
 * both drawing on the shared colors array. A banner ad is requested last, and any exception from
 * it is printed and ignored.
 */
package com.kh.cards;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Random;

public class Home extends Activity {
	/**
	 * Palette for setColor; each character of a title gets one of these six colours at random, and
	 * neighbouring characters may repeat a colour.
	 */
	public static int[] colors = new int[] {
	    Color.RED,Color.WHITE, Color.YELLOW,Color.BLUE,Color.CYAN,Color.BLACK};
    AdView adView;
	
	/**
	 * Face ranks; getCards draws three of these four, or three of the nine number ranks in cards2,
	 * never mixing the two lists in one deal.
	 */
	public String[] cards1 ={"jack","queen","king","ace"};
	public String[] cards2 ={"two","three","four","five","six","seven","eight","nine","ten"};

	
	/**
	 * Holds the last result of getCards; each click handler overwrites it just before sending it.
	 */
	String[] selectedCards;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

        TextView message=(TextView) findViewById(R.id.message);
        setColor(message);
        Typeface custom_font = Typeface.createFromAsset(getAssets(),"fonts/JLSSpaceGothicR_NC.otf");
        message.setTypeface(custom_font);
        
		Animation animCycle = AnimationUtils.loadAnimation(this, R.anim.bounce);
		Animation animCycle1 = AnimationUtils.loadAnimation(this, R.anim.bounce1);
		AnimationUtils.loadAnimation(this, R.anim.textanim);

		final ImageView spadeImage = (ImageView) findViewById(R.id.spade);
		final ImageView clubImage = (ImageView) findViewById(R.id.club);
		final ImageView heartImage = (ImageView) findViewById(R.id.heart);
		final ImageView diamondImage = (ImageView) findViewById(R.id.diamond);
		
		// Spade and club bounce with one animation, heart and diamond with the other.
		spadeImage.startAnimation(animCycle);
		clubImage.startAnimation(animCycle);
		heartImage.startAnimation(animCycle1);
		diamondImage.startAnimation(animCycle1);
		
		animCycle1.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				
			}
		});
		
		// All four suit images do the same thing, so which suit is tapped has no effect on the
		// cards dealt.
		spadeImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// get shuffled values 
				selectedCards = getCards();
				
				Intent intent_next = new Intent(Home.this, Cards.class);
				intent_next.putExtra("cards", selectedCards);
				
				startActivity(intent_next);
				overridePendingTransition(R.anim.slide_in_right,
                        R.anim.slide_out_right);
				finish();
			}
		});
		clubImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// get shuffled values 
				selectedCards = getCards();
				
				Intent intent_next = new Intent(Home.this, Cards.class);
				intent_next.putExtra("cards", selectedCards);
				
				startActivity(intent_next);
				overridePendingTransition(R.anim.slide_in_right,
                        R.anim.slide_out_right);
				finish();
			}
		});
		heartImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// get shuffled values 
				selectedCards = getCards();
				
				Intent intent_next = new Intent(Home.this, Cards.class);
				intent_next.putExtra("cards", selectedCards);
				
				startActivity(intent_next);
				overridePendingTransition(R.anim.slide_in_right,
                        R.anim.slide_out_right);
				finish();
			}
		});
		diamondImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// get shuffled values 
				selectedCards = getCards();
				
				Intent intent_next = new Intent(Home.this, Cards.class);
				intent_next.putExtra("cards", selectedCards);
				
				startActivity(intent_next);
				overridePendingTransition(R.anim.slide_in_right,
                        R.anim.slide_out_right);
				finish();
			}
		});
		// The ad code is wrapped so that a missing banner view or a failed request cannot stop the
		// screen from opening.
		try {
			adView = (AdView) this.findViewById(R.id.adView);
			AdRequest adr = new AdRequest.Builder().build();

			adView.loadAd(adr);
        }catch (Exception ex) {
            ex.printStackTrace();
        }
	}
	
	/**
	 * Returns six names of the form rank_suit, made of three distinct ranks from one deck, each
	 * rank appearing once in red and once in black, in random order.
	 */
	public String[] getCards(){
		String[] result = new String[6];
		
		// pick a deck: cards1 or cards2
		ArrayList<String> tempCard = new ArrayList<String>();
		ArrayList<String> tempcardType1 = new ArrayList<String>();
		ArrayList<String> tempcardType2 = new ArrayList<String>();
		Random choose = new Random();
		// 0 picks the four face ranks and 1 the nine number ranks, each with chance one half.
		int dek = choose.nextInt(2);
		String[] cards;

		if (dek == 0) cards = cards1;
		else cards = cards2;
		
		for (int i=0; i<cards.length; i++){
			tempCard.add(cards[i]);
		}
		
	
		// red suits in one list, black suits in the other
		tempcardType2.add(Type.club.toString());
		// tempcardType1 collects the red suits and tempcardType2 the black ones, two in each.
		tempcardType1.add(Type.heart.toString());
		tempcardType2.add(Type.spade.toString());
		tempcardType1.add(Type.diamond.toString());
		Random r1 = new Random();
		// Each draw is removed from tempCard, so the three pairs always have different ranks. Even
		// the smaller list of four leaves a rank for each of the three draws.
		String firstCardPair = tempCard.remove(r1.nextInt(tempCard.size()));
		String secondCardPair = tempCard.remove(r1.nextInt(tempCard.size()));
		String thirdCardPair = tempCard.remove(r1.nextInt(tempCard.size()));
		// The first red and first black suit are drawn at random; the suit left in each list then
		// goes to the third pair through remove(0), since only one element remains.
		String firstTypePair = tempcardType1.remove(new Random().nextInt(tempcardType1.size()));
		String secondTypePair = tempcardType2.remove(new Random().nextInt(tempcardType2.size()));
		String thirdTypePair = tempcardType1.remove(0);
		String fourthTypePair = tempcardType2.remove(0);
	
		// The first two ranks share the same red and black suit, and the third rank gets the other
		// two; for example ranks king, ace, jack with heart and spade drawn give king_heart,
		// king_spade, ace_heart, ace_spade, jack_diamond, jack_club.
		String firstCard = firstCardPair+"_"+firstTypePair;
		String secondCard = firstCardPair+"_"+secondTypePair;
		String thirdCard = secondCardPair+"_"+firstTypePair;
		String fourthCard = secondCardPair+"_"+secondTypePair;
		String fifthCard = thirdCardPair+"_"+thirdTypePair;
		String sixthCard = thirdCardPair+"_"+fourthTypePair;
		
		result[0] = firstCard;
		result[1] = secondCard;
		result[2] = thirdCard;
		result[3] = fourthCard;
		result[4] = fifthCard;
		result[5] = sixthCard;
		
		// shuffle results
		Random r4 = new Random();
		Random r5 = new Random();
		
		// 100 swaps of two random positions; when both indices are equal a swap does nothing, so
		// the order may still match the one built above.
		for (int i = 0; i < 100; i++) {
            int index1 = r4.nextInt(6);
            int index2 = r5.nextInt(6);

            String temp = result[index1];
            result[index1] = result[index2];
            result[index2] = temp;
        }
		return result;
	}
	/**
	 * Rebuilds the view's current text as a SpannableString with one ForegroundColorSpan per
	 * character, so it must run after the text is set; empty text gets no spans.
	 */
	public static void setColor(TextView message) {
		String colorfulText = message.getText().toString();
		Spannable span = new SpannableString(colorfulText);

		int len = colorfulText.length();
		for (int ii = 0; ii < len; ii++) {
			span.setSpan(new ForegroundColorSpan(getRandomColor()), ii, ii + 1,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		message.setText(span);

	}

	/**
	 * Makes a new Random on each call and returns the colour at an index from 0 to colors.length -
	 * 1.
	 */
	public static int getRandomColor() {
		Random rnd = new Random();
		return colors[rnd.nextInt(colors.length)];
	}
	
}
