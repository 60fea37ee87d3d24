/*
 * Shows six cards named by the string array extra "cards", lets the user flip each one to a card
 * back in two animated halves, and moves on to DetectCard once all six are flipped. onCreate fills
 * the static name-to-drawable map, sets each ImageView from it, and installs one touch listener
 * per card. A finger lift on an unflipped card starts the shared first-half animation and records
 * that card in tempView. onAnimationEnd then swaps the card's image, starts the second half and
 * marks its slot in isTouchComplete. Only one first half can run at a time, and when the last slot
 * is marked onNext forwards the same array and finishes.
 */
package com.kh.cards;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

public class Cards extends Activity implements Animation.AnimationListener {
    ImageView one;
    ImageView two;
    ImageView three;
    ImageView four;
    ImageView five;
    ImageView six;
    /**
     * Only the listener on card two changes this button's visibility; its starting state comes
     * from the layout.
     */
    Button nextButton; 
    /**
     * Intent that started this activity, kept so onNext can forward its "cards" extra unchanged.
     */
    Intent intnt;

    /**
     * First-half and second-half flip animations, loaded once in onCreate and shared by all six
     * cards.
     */
    Animation animation1;
    Animation animation2;
    /**
     * Card whose first half is running; null means no flip is in progress, which is the condition
     * every touch listener checks before starting one.
     */
    ImageView tempView = null;
    /**
     * Static, so it is shared by every instance and outlives the activity; keys are rank_suit
     * names such as "queen_heart", values are drawable ids.
     */
    public static HashMap<String , Integer> resources= new HashMap<String , Integer>();
    
    /**
     * Slot i belongs to cards one to six in order; it turns true when that card's first half ends,
     * not when it is tapped, and nothing in this class resets it.
     */
    boolean isTouchComplete[]={false,false,false,false,false,false};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cards);
        
        Home.setColor((TextView) findViewById(R.id.message));
        
        // The font is loaded from the app's assets on each creation and applied only to the
        // message text.
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/JLSSpaceGothicR_NC.otf");          
        ((TextView) findViewById(R.id.message)).setTypeface(custom_font); 
        
        // Any exception thrown while filling the map is caught and ignored, and onCreate carries
        // on with whatever entries were put.
        try {
            this.setHashMap();
        } catch(Exception e) {}
         
        this.intnt=getIntent();
        one = (ImageView)findViewById(R.id.one);
        two = (ImageView) findViewById(R.id.two);
        three = (ImageView)findViewById(R.id.three);
        four = (ImageView) findViewById(R.id.four);
        five = (ImageView)findViewById(R.id.five);
        six = (ImageView) findViewById(R.id.six);
        nextButton= (Button) findViewById(R.id.nextButton);
        
        // Precondition: the extra holds at least six names, each a key of resources; a missing key
        // makes get return null, and unboxing that for setImageResource throws
        // NullPointerException. Positions map in order, cards[0] to one through cards[5] to six.
        String [] cards= intnt.getStringArrayExtra("cards");
                
        one.setImageResource(resources.get(cards[0]));     
        two.setImageResource(resources.get(cards[1]));        
        three.setImageResource(resources.get(cards[2]));        
        four.setImageResource(resources.get(cards[3]));        
        five.setImageResource(resources.get(cards[4]));        
        six.setImageResource(resources.get(cards[5]));
        
        animation1 = AnimationUtils.loadAnimation(this, R.anim.to_middle_fast);
        // With this activity registered on both animations, onAnimationEnd is called for each half
        // and tells them apart by object identity.
        animation1.setAnimationListener(this);  
        animation2 = AnimationUtils.loadAnimation(this, R.anim.from_middle_fast);
        animation2.setAnimationListener(this);  
        
        // All six listeners share one pattern: act on finger lift only, skip cards already
        // flipped or any tap while a flip is under way, and record the tapped view in tempView so
        // onAnimationEnd knows which card to swap.
        one.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch(event.getAction()){
            case MotionEvent.ACTION_DOWN: {
                break;
                }
            case MotionEvent.ACTION_UP: {                
                // Example: after card three's first half ends, tempView is null again, so tapping
                // card one starts its flip even while card three's second half is still playing.
                if(isTouchComplete[0]==false && tempView==null){
                    one.setAnimation(animation1);                
                        one.startAnimation(animation1);                          
                        // tempView is a single slot; it stays set until this card is swapped.
                        tempView = one;
                    }
                break;
                }
            }
            // Returning true for every event, including ACTION_DOWN, claims the gesture so that
            // the later ACTION_UP is delivered to this listener.
            return true;
            }
        });
        
        two.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()){
                case MotionEvent.ACTION_DOWN: {
                    break;
                    }
                case MotionEvent.ACTION_UP: {  
                    if(isTouchComplete[1]==false && tempView==null){
                    two.setAnimation(animation1);                
                    two.startAnimation(animation1);
                    tempView = two;                       
                    }
                    
                    // On a lift this shows nextButton only when all six slots are already true;
                    // the flip started just above is not counted, because its slot is set only in
                    // onAnimationEnd.
                    if(findTouch()) nextButton.setVisibility(Button.VISIBLE);
                    
                    break;
                    }
                }
                return true;
            }
            });
        
        three.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()){
                case MotionEvent.ACTION_DOWN: {
                    break;
                    }
                case MotionEvent.ACTION_UP: {  
                    if(isTouchComplete[2]==false && tempView==null){
                    three.setAnimation(animation1);                
                    three.startAnimation(animation1);
                    tempView = three;                       
                    }
                    break;
                    }
                }
                return true;
            }
            });
        
        four.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()){
                case MotionEvent.ACTION_DOWN: {
                    break;
                    }
                case MotionEvent.ACTION_UP: {  
                    if(isTouchComplete[3]==false && tempView==null){
                    four.setAnimation(animation1);                
                    four.startAnimation(animation1);
                    tempView = four;                       
                    }
                    break;
                    }
                }
                return true;
            }
            });
        
        five.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()){
                case MotionEvent.ACTION_DOWN: {
                    break;
                    }
                case MotionEvent.ACTION_UP: {  
                    if(isTouchComplete[4]==false && tempView==null){
                    five.setAnimation(animation1);                
                    five.startAnimation(animation1);
                    tempView = five;                       
                    }
                    break;
                    }
                }
                return true;
            }
            });
        
        six.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()){
                case MotionEvent.ACTION_DOWN: {
                    break;
                    }
                case MotionEvent.ACTION_UP: {  
                    if(isTouchComplete[5]==false && tempView==null){
                    six.setAnimation(animation1);                
                    six.startAnimation(animation1);
                    tempView = six;                       
                    }
                    break;
                    }
                }
                return true;
            }
            });
        
    }
    /**
     * Stops at the first false slot; with cards one to five flipped it checks all six and returns
     * false, and it returns true once the sixth is marked.
     */
    public boolean findTouch(){
        for(int i=0;i<isTouchComplete.length;i++){
            if(isTouchComplete[i]==false) return false;
        }
        return true;
    }
    /**
     * Puts 52 entries, thirteen ranks for each of four suits, keyed by lowercase rank word and
     * singular suit name. Because the map is static, a second onCreate re-puts the same keys with
     * the same ids, so its size stays 52.
     */
    public void setHashMap() {
        resources.put("ace_club",R.drawable.ace_club );
        resources.put("two_club",R.drawable.two_club );
        resources.put("three_club",R.drawable.three_club );         
        resources.put("four_club",R.drawable.four_club );
        resources.put("five_club",R.drawable.five_club );
        resources.put("six_club",R.drawable.six_club );
        resources.put("seven_club",R.drawable.seven_club );         
        resources.put("eight_club", R.drawable.eight_club);
        resources.put("nine_club",R.drawable.nine_club );
        resources.put("ten_club",R.drawable.ten_club );
        resources.put("jack_club",R.drawable.jack_club );         
        resources.put("queen_club",R.drawable.queen_club );        
        resources.put("king_club",R.drawable.king_club );
        
        resources.put("ace_diamond",R.drawable.ace_diamond );
        resources.put("two_diamond",R.drawable.two_diamond );
        resources.put("three_diamond",R.drawable.three_diamond );         
        resources.put("four_diamond",R.drawable.four_diamond );
        resources.put("five_diamond",R.drawable.five_diamond );
        resources.put("six_diamond",R.drawable.six_diamond );
        resources.put("seven_diamond",R.drawable.seven_diamond );         
        resources.put("eight_diamond", R.drawable.eight_diamond);
        resources.put("nine_diamond",R.drawable.nine_diamond );
        resources.put("ten_diamond",R.drawable.ten_diamond );
        resources.put("jack_diamond",R.drawable.jack_diamond );         
        resources.put("queen_diamond",R.drawable.queen_diamond );        
        resources.put("king_diamond",R.drawable.king_diamond );
        
        resources.put("ace_heart",R.drawable.ace_heart  );
        resources.put("two_heart",R.drawable.two_heart  );
        resources.put("three_heart",R.drawable.three_heart  );         
        resources.put("four_heart",R.drawable.four_heart  );
        resources.put("five_heart",R.drawable.five_heart  );
        resources.put("six_heart",R.drawable.six_heart  );
        resources.put("seven_heart",R.drawable.seven_heart  );         
        resources.put("eight_heart", R.drawable.eight_heart );
        resources.put("nine_heart",R.drawable.nine_heart  );
        resources.put("ten_heart",R.drawable.ten_heart  );
        resources.put("jack_heart",R.drawable.jack_heart  );         
        resources.put("queen_heart",R.drawable.queen_heart  );        
        resources.put("king_heart",R.drawable.king_heart  );
        
        resources.put("ace_spade",R.drawable.ace_spade  );
        resources.put("two_spade",R.drawable.two_spade  );
        resources.put("three_spade",R.drawable.three_spade  );         
        resources.put("four_spade",R.drawable.four_spade  );
        resources.put("five_spade",R.drawable.five_spade  );
        resources.put("six_spade",R.drawable.six_spade  );
        resources.put("seven_spade",R.drawable.seven_spade  );         
        resources.put("eight_spade", R.drawable.eight_spade );
        resources.put("nine_spade",R.drawable.nine_spade  );
        resources.put("ten_spade",R.drawable.ten_spade  );
        resources.put("jack_spade",R.drawable.jack_spade  );         
        resources.put("queen_spade",R.drawable.queen_spade  );        
        resources.put("king_spade",R.drawable.king_spade  );
    }      
    /**
     * Opens DetectCard with the same "cards" array, slides it in, and finishes this activity so
     * Back does not return here. The view argument is never read, which lets onAnimationEnd call
     * it with null.
     */
    public void onNext(View view) {
        Intent intent_next= new Intent(this , DetectCard.class);
        intent_next.putExtra("cards", intnt.getStringArrayExtra("cards"));
        startActivity(intent_next);         
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
        finish();
        return;
    }
    public void onAnimationStart(Animation animation) {
        return;        
    }
    /**
     * Runs for both halves, but only the end of animation1 does work. tempView is non-null there,
     * because each listener sets it right after starting animation1.
     */
    public void onAnimationEnd(Animation animation) {
        if (animation == animation1) {
            // Matching is by view id; the six blocks run one after another rather than as else-if,
            // and each fires for the card whose id equals tempView's.
            if (tempView.getId()== one.getId())        
            {
                // The image is swapped between the two halves, so the second half plays on the bg
                // drawable.
                one.setImageResource(R.drawable.bg);
                one.clearAnimation();
                one.setAnimation(animation2);                
                one.startAnimation(animation2);   
                // Marking the slot here rather than on tap is what lets findTouch below count this
                // card as done.
                isTouchComplete[0]=true;                
            }
            if (tempView.getId()== two.getId())        
            {
                two.setImageResource(R.drawable.bg);
                two.clearAnimation();
                two.setAnimation(animation2);
                two.startAnimation(animation2);
                isTouchComplete[1]=true;
            }
            if (tempView.getId()== three.getId())        
            {
                three.setImageResource(R.drawable.bg);
                three.clearAnimation();
                three.setAnimation(animation2);
                three.startAnimation(animation2);
                isTouchComplete[2]=true;
            }
            if (tempView.getId()== four.getId())        
            {
                four.setImageResource(R.drawable.bg);
                four.clearAnimation();
                four.setAnimation(animation2);
                four.startAnimation(animation2);
                isTouchComplete[3]=true;
            }
            if (tempView.getId()== five.getId())        
            {
                five.setImageResource(R.drawable.bg);
                five.clearAnimation();
                five.setAnimation(animation2);
                five.startAnimation(animation2);
                isTouchComplete[4]=true;
            }
            if (tempView.getId()== six.getId())        
            {
                six.setImageResource(R.drawable.bg);
                six.clearAnimation();
                six.setAnimation(animation2);
                six.startAnimation(animation2);
                isTouchComplete[5]=true;
            }
            // Clearing the slot re-enables taps on the other cards while this card's second half
            // still runs.
            tempView = null;
            // Example: when the sixth card's first half ends, all six slots are true and onNext
            // leaves for DetectCard without waiting for that card's second half.
            if (findTouch()) {
                onNext(null);
            }
        }           
    }
    public void onAnimationRepeat(Animation animation) {}

    

    /**
     * Converts dp to pixels with the system display density and truncates toward zero: at density
     * 1.5, 285 gives 427 and -285 gives -427.
     */
    public static int dpToPx(int dp)
  {
    DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
    int px = (int) (dp * (displayMetrics.density));       
    return px;
  }
}
